/*
 * Checks the web-content screens reached from the navigation menu. Each one is opened through
 * MediaTest.fromMenu, and its title and the URL or HTML its WebView loaded are read back from the
 * Robolectric shadow. Where back is tested, it must start the home feed. The config loaded in
 * setUp supplies the about-us URL, and every expected address points at the local test server on
 * port 8089.
 */
package meldatro.emaxio.ui;

import static meldatro.emaxio.TestSupport.find;
import static meldatro.emaxio.media.MediaTest.assertHome;
import static meldatro.emaxio.media.MediaTest.fromMenu;
import static meldatro.emaxio.media.MediaTest.open;
import static meldatro.emaxio.media.MediaTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.meldatro.meldatro_payment_sdk.payment.ui.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.feed.ui.TwitterFeedActivity;
import meldatro.emaxio.media.MediaTest;
import meldatro.eventconnectsdk.ui.AboutUsActivity;

/** Brochure, floor plan, terms and contact, about, Twitter. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Loaded fresh before every test, but only aboutPagesShowTheirUrl reads it, for the configured
     * about-us URL.
     */
    private Config config;

    @Before
    public void setUp() {
        config = MediaTest.loadConfig();
    }

    /**
     * The generic findViewById infers WebView from the return type, so a wrong id shows up as a
     * ClassCastException at the caller.
     */
    private static WebView web(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void brochureLoadsTheDocumentViewer() {
        BrochureActivity brochure = fromMenu(BrochureActivity.class, "Brochure");
        assertEquals("Brochure", title(brochure));
        // The PDF is not loaded directly: its URL is percent-encoded and passed as the url
        // parameter of the embedded document viewer, so this string must match that encoding
        // exactly.
        assertEquals("http://docs.google.com/gview?embedded=true&url=http%3A%2F%2Flocalhost%3A8089%2Fpages%2Fbrochure.pdf",
                shadowOf(web(brochure, R.id.progress_bar_webview)).getLastLoadedUrl());
        brochure.onBackPressed();
        assertHome(shadowOf(brochure).getNextStartedActivity());
    }

    @Test
    public void floorPlanShowsTheConfiguredImage() {
        WebscreenActivity floorPlan = fromMenu(WebscreenActivity.class, "Floor Plan");
        assertEquals("Floor Plan", title(floorPlan));
        // The floor plan is shown as HTML built in memory rather than a loaded URL, so the test
        // reads the data handed to loadDataWithBaseURL and looks for the image's src attribute
        // inside it.
        String page = shadowOf(web(floorPlan, R.id.progress_bar_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("src = \"http://localhost:8089/images/floorplan.png\""));
        floorPlan.onBackPressed();
        assertHome(shadowOf(floorPlan).getNextStartedActivity());
    }

    @Test
    public void termsShowThePageUnderItsTitle() {
        TermsAndConditionsActivity terms = fromMenu(TermsAndConditionsActivity.class, "Terms");
        assertEquals("Terms", title(terms));
        assertEquals("http://localhost:8089/pages/tnc.html",
                shadowOf(web(terms, R.id.progress_bar_webview)).getLastLoadedUrl());
        terms.onBackPressed();
        assertHome(shadowOf(terms).getNextStartedActivity());
    }

    @Test
    public void aboutPagesShowTheirUrl() {
        // This screen comes from the payment SDK and uses its own WebView id, payment_webview; its
        // title is searched for anywhere in the decor view instead of through title().
        WebviewActivity page = fromMenu(WebviewActivity.class, "Blog");
        assertNotNull(find(page.getWindow().getDecorView(), "Blog"));
        assertEquals("http://localhost:8089/pages/blog.html", shadowOf(web(page, R.id.payment_webview)).getLastLoadedUrl());

        FeedActivity home = MediaTest.home();
        // The about screen is started by the feed's launchAboutScreen with the configured URL, and
        // its WebView has no id of its own: it is the first child added to fragment_container.
        home.launchAboutScreen(config.aboutUsUrl);
        Activity aboutUs = open(AboutUsActivity.class, shadowOf(home).getNextStartedActivity());
        WebView view = (WebView) ((android.view.ViewGroup) aboutUs.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals("http://localhost:8089/pages/about.html", shadowOf(view).getLastLoadedUrl());
    }

    /** The Twitter stand-in holds no tweets: the user sees an empty list, and back opens the home feed. */
    private static void assertEmptyTimeline(ListActivity timeline) {
        assertEquals(View.VISIBLE, timeline.getListView().getVisibility());
        assertEquals(0, timeline.getListView().getCount());
        timeline.onBackPressed();
        // The home intent is read from the application's shadow rather than the timeline
        // activity's.
        assertHome(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void twitterTimelinesHoldNoTweetsAndBackGoesHome() {
        // Both timeline screens, the embedded one under "Twitter" and the feed one under "Tweets",
        // go through the same empty-list and back checks.
        assertEmptyTimeline(fromMenu(EmbeddedTimelineActivity.class, "Twitter"));
        assertEmptyTimeline(fromMenu(TwitterFeedActivity.class, "Tweets"));
    }
}
