package meldatro.emaxio.ui;

import static meldatro.emaxio.media.MediaTest.assertHome;
import static meldatro.emaxio.TestSupport.find;
import static meldatro.emaxio.media.MediaTest.open;
import static meldatro.emaxio.media.MediaTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.webkit.WebView;

import com.meldatro.meldatro_payment_sdk.payment.ui.WebviewActivity;
import com.normelor.common_dto.SidePanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.feed.ui.TwitterFeedActivity;
import meldatro.emaxio.media.MediaTest;

/** Issue 7: brochure, floor plan, terms and contact, about, Twitter. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private Config config;

    @Before
    public void setUp() {
        config = MediaTest.loadConfig();
    }

    private static WebView web(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** What a Twitter stand-in timeline was built for (the stand-in keeps it to itself). */
    private static String timeline(ListActivity activity, String field) throws Exception {
        Object adapter = activity.getListAdapter();
        java.lang.reflect.Field f = adapter.getClass().getDeclaredField("timeline");
        f.setAccessible(true);
        Object timeline = f.get(adapter);
        java.lang.reflect.Field g = timeline.getClass().getDeclaredField(field);
        g.setAccessible(true);
        return (String) g.get(timeline);
    }

    @Test
    public void brochureLoadsTheDocumentViewer() {
        Intent intent = new Intent().putExtra("title", "Brochure").putExtra("url", config.brochureUrl);
        BrochureActivity brochure = open(BrochureActivity.class, intent);
        assertEquals("Brochure", title(brochure));
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://localhost:8089/pages/brochure.pdf",
                shadowOf(web(brochure, R.id.progress_bar_webview)).getLastLoadedUrl());
        brochure.onBackPressed();
        assertHome(shadowOf(brochure).getNextStartedActivity());
    }

    @Test
    public void floorPlanShowsTheConfiguredImage() {
        WebscreenActivity floorPlan = open(WebscreenActivity.class, null);
        assertEquals("Floor Plan", title(floorPlan));
        String page = shadowOf(web(floorPlan, R.id.progress_bar_webview)).getLastLoadData().data;
        assertTrue(page.contains("src = \"http://localhost:8089/images/floorplan.png\""));
        floorPlan.onBackPressed();
        assertHome(shadowOf(floorPlan).getNextStartedActivity());
    }

    @Test
    public void termsShowThePageUnderItsTitle() {
        SidePanel tnc = ConfigManager.getInstance().getSidepanelItem("tnc");
        Intent intent = new Intent().putExtra("title", tnc.value).putExtra("url", tnc.url);
        TermsAndConditionsActivity terms = open(TermsAndConditionsActivity.class, intent);
        assertEquals("Terms", title(terms));
        assertEquals("http://localhost:8089/pages/tnc.html",
                shadowOf(web(terms, R.id.progress_bar_webview)).getLastLoadedUrl());
        terms.onBackPressed();
        assertHome(shadowOf(terms).getNextStartedActivity());
    }

    @Test
    public void aboutPagesShowTheirUrl() {
        SidePanel blog = ConfigManager.getInstance().getSidepanelItem("webViewList");
        Intent intent = new Intent().putExtra("blog_name", blog.value).putExtra("url", blog.url);
        WebviewActivity page = open(WebviewActivity.class, intent);
        assertNotNull(find(page.getWindow().getDecorView(), "Blog"));
        assertEquals("http://localhost:8089/pages/blog.html", shadowOf(web(page, R.id.payment_webview)).getLastLoadedUrl());

        BrochureActivity screen = open(BrochureActivity.class, null);
        screen.launchAboutScreen(config.aboutUsUrl);
        Intent about = shadowOf(screen).getNextStartedActivity();
        Activity aboutUs = open(meldatro.eventconnectsdk.ui.AboutUsActivity.class, about);
        WebView view = (WebView) ((android.view.ViewGroup) aboutUs.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals("http://localhost:8089/pages/about.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void twitterTimelinesHoldNoTweetsAndBackGoesHome() throws Exception {
        EmbeddedTimelineActivity user = open(EmbeddedTimelineActivity.class, null);
        assertEquals("emaxio", timeline(user, "screenName"));
        assertEquals(0, user.getListAdapter().getCount());
        user.onBackPressed();
        assertHome(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Intent intent = new Intent().putExtra("twitter_search_feed_key", "#emaxio");
        TwitterFeedActivity search = open(TwitterFeedActivity.class, intent);
        assertEquals("#emaxio", timeline(search, "query"));
        assertEquals(0, search.getListAdapter().getCount());
        search.onBackPressed();
        assertHome(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
