/*
 * Tests the splash screen's route to the first screen, and the tutorial. Before each test, setUp
 * resets the server, clears the cached config, and leaves the user signed out with the tutorial
 * not yet seen. Tests then edit app 67's config on the server before start builds the splash.
 * start waits for the config, then steps the looper clock to show that the next screen starts
 * between 2.9 s and 3.1 s later, and returns that screen's class name. The route depends on the
 * walkthrough list, the access token and the application type. A missing config keeps the splash
 * waiting until the server serves it again.
 */
package meldatro.emaxio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.TestSupport;
import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.server.ReplacementServer;

/** Splash, config and the first screen; the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Kept so tests can edit app 67's config and reset the data mid-test.
     */
    private ReplacementServer server;
    private EcPreferencesManager prefs;
    /**
     * The splash built by the latest call to start, read by splashShows and the assertions.
     */
    private SplashScreenActivity splash;

    @Before
    public void setUp() {
        server = TestSupport.server();
        ConfigManager.getInstance().configuration = null;
        prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        // The empty token counts as signed out: with it the splash routes to login, while a set
        // token routes to the feed.
        prefs.setAccessToken("");
        // Tutorial not yet seen. Pressing skip in the tutorial sets it to true.
        prefs.setHelpScreenVisibility(false);
    }

    private JsonObject config() {
        // Returns the server's live JSON, so changes apply to the next config fetch.
        return server.data().getAsJsonObject("apps").getAsJsonObject("67");
    }

    /** The organiser adds a walkthrough to the app's config. */
    private void addWalkthrough() {
        JsonArray pages = new JsonArray();
        for (String title : new String[]{"Welcome", "Meet people"}) {
            JsonObject page = new JsonObject();
            page.addProperty("title", title);
            page.addProperty("type", "image");
            // The image names come from the title lengths, 7 and 11, which gives each page its own
            // file.
            page.addProperty("url", "http://localhost:8089/images/" + title.length() + ".png");
            pages.add(page);
        }
        config().add("walkthroughList", pages);
    }

    /** Launches the app; returns the screen started 3 s after the config arrived. */
    private String start() {
        // Cleared so the wait below sees this launch's config, not one cached by an earlier launch
        // in the same test.
        ConfigManager.getInstance().configuration = null;
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TestSupport.waitFor(() -> ConfigManager.getInstance().configuration != null);
        // 2900 ms must pass with no screen started, and 3100 ms with one started, which brackets
        // the 3 s delay after the config arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private boolean splashShows(int viewId) {
        // Which views exist depends on the splash layout that splashScreenType selects.
        return splash.findViewById(viewId) != null;
    }

    @Test
    public void firstStartShowsTheSplashImageThenTheTutorial() {
        addWalkthrough();
        assertEquals(TutorialScreensActivity.class.getName(), start());
        assertTrue(splashShows(R.id.splash_img));
        assertEquals(View.GONE, splash.findViewById(R.id.progress_bar).getVisibility());
        // The config's event id and logo address are stored in preferences during start.
        assertEquals("2001", prefs.getEventId());
        assertEquals(config().get("appLogoUrl").getAsString(), prefs.getAppImageUrl());
    }

    @Test
    public void gradientSplashAndNoWalkthroughGoToLogin() {
        // Changes the splash layout. With no walkthrough in the config, the route goes straight to
        // login.
        config().addProperty("splashScreenType", "withBackroundColor");
        assertEquals(UserInputActivity.class.getName(), start());
        assertTrue(splashShows(R.id.network_image_view));
    }

    @Test
    public void aSignedInUserGoesToTheFeedOrTheEventsList() {
        prefs.setAccessToken("tok-anna-501");
        assertEquals(FeedActivity.class.getName(), start());
        // Same token, but the multiple application type routes to the events list. The second
        // start clears and refetches the config.
        config().addProperty("applicationType", "multiple");
        assertEquals(EventslistingActivity.class.getName(), start());
    }

    @Test
    public void aConfigErrorKeepsTheSplashSpinningUntilTheConfigArrives() throws Exception {
        // Without app 67 the config request fails, so configuration stays null.
        server.data().getAsJsonObject("apps").remove("67");
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        long answered = System.currentTimeMillis() + 1500;
        // Waits 1.5 s of real time for the failing answer without advancing the looper clock. The
        // 5 s step below then runs well past the usual 3 s delay.
        TestSupport.waitFor(() -> System.currentTimeMillis() > answered);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(ConfigManager.getInstance().configuration);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress_bar).getVisibility());

        // The reset brings app 67 back. Each round moves the clock 1 s so a later request can
        // succeed. peek leaves the intent queued for the assertion below.
        server.reset();
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertEquals(UserInputActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorialPagesThroughTheWalkthroughAndSkipOpensTheFeed() {
        addWalkthrough();
        // Turns the class name from start into an intent that builds the tutorial.
        Intent next = new Intent().setClassName(RuntimeEnvironment.getApplication(), start());
        TutorialScreensActivity tutorial = Robolectric.buildActivity(TutorialScreensActivity.class, next).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.container);
        TextView skip = tutorial.findViewById(R.id.skip_text);
        // The adapter appears only once the walkthrough has been loaded, so the wait comes before
        // counting pages.
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Skip", skip.getText().toString());
        pager.setCurrentItem(1);
        // On the last page the skip label changes to "Continue", and the toolbar shows that page's
        // title.
        assertEquals("Continue", skip.getText().toString());
        assertEquals("Meet people", ((android.widget.Toolbar) tutorial.findViewById(R.id.toolbar)).getTitle().toString());

        skip.performClick();
        assertTrue(prefs.isHelpScreenVisibilityShown());
        assertEquals(FeedActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        // A second launch with the tutorial marked seen and still no token goes to login instead
        // of the tutorial.
        assertEquals(UserInputActivity.class.getName(), start());
    }
}
