/*
 * Tests the media screens and holds helpers that other test classes import. The helpers load app
 * 67's config, build an activity and idle the main looper, open a screen from the home feed's side
 * drawer, and tap a row by its text. tap finds the first visible text view that starts with the
 * given text. It clicks the nearest ancestor that has a click listener and reads the started
 * intent from the activity's shadow. The tests edit the server's media data and refetch the config
 * to cover the tab layout and the single-list layouts. They also check that the photo preview's
 * title follows the pager, and check the video list and player.
 */
package meldatro.emaxio.media;

import static meldatro.emaxio.TestSupport.find;
import static meldatro.emaxio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.TestSupport;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.media.ui.ImagesListActivity;
import meldatro.emaxio.media.ui.ImagesPreviewActivity;
import meldatro.emaxio.media.ui.MediaActivity;
import meldatro.emaxio.media.ui.YouTubePlayerActivity;
import meldatro.emaxio.media.ui.YouTubeVideosListActivity;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/** Media tabs, photos grid and preview, videos list and player. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /** Fetches app 67's config from the (reset) replacement server through the app's ConfigManager. */
    public static Config loadConfig() {
        // The reset comes first, so the config is built from the unedited data.
        TestSupport.server();
        return fetchConfig();
    }

    static Config fetchConfig() {
        // Clearing the cached config lets the wait below tell this fetch's answer from an older
        // one. Without it the wait would return at once with the old config.
        ConfigManager.getInstance().configuration = null;
        // The callbacks do nothing; the result is read from the singleton's configuration field
        // instead.
        ConfigManager.getInstance().fetchConfig(RuntimeEnvironment.getApplication(), "test", new Callback<Config>() {
            public void onSuccess(Config config) {
            }

            public void onError(MeldatroError error) {
            }
        });
        // The field stays null while the server has no app 67, and then waitFor fails after 10 s.
        waitFor(() -> ConfigManager.getInstance().configuration != null);
        return ConfigManager.getInstance().configuration;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs tasks posted during setup, so views filled by posted work exist before the caller
        // inspects them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** The home feed, where the user picks from the side drawer. */
    public static FeedActivity home() {
        EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setShouldSHowWecomeVideo(false);
        return open(FeedActivity.class, null);
    }

    /** Picks the drawer item on the home feed (EmaxioBaseActivity.handleMenuClick) and opens the screen it starts. */
    public static <T extends Activity> T fromMenu(Class<T> screen, String item) {
        FeedActivity home = home();
        // Searches the drawer's list rather than the fragment container, because the item text
        // lives there.
        Intent intent = tap(home, home.findViewById(R.id.navigationList), item);
        // Checks the drawer item starts the expected class before building that screen from the
        // intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Taps the row that shows the text; returns the screen that opens. */
    public static Intent tap(Activity activity, String text) {
        return tap(activity, activity.findViewById(R.id.fragment_container), text);
    }

    public static Intent tap(Activity activity, View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // The matched text view often has no listener of its own, so the click goes to the row
        // that holds it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Gives null when the click starts nothing. ConfigListsTest relies on this to check a row
        // with no action.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String title(Activity activity) {
        return activity.getActionBar().getTitle().toString();
    }

    public static void assertHome(Intent intent) {
        assertEquals("meldatro.emaxio.FeedActivity", intent.getComponent().getClassName());
    }

    @Before
    public void setUp() {
        // Each test begins with a config freshly fetched from the reset server.
        loadConfig();
    }

    @Test
    public void mediaShowsPhotoAndVideoTabs() {
        MediaActivity media = fromMenu(MediaActivity.class, "Media");
        assertEquals("Media", title(media));
        // The TabLayout's first child is the strip of tab views. Its children 0 and 1 are the two
        // tabs.
        ViewGroup tabs = (ViewGroup) ((TabLayout) media.findViewById(R.id.media_tabs)).getChildAt(0);
        assertEquals("Photos", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Videos", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The photos grid's first row holds two cells.
        assertEquals(2, ((ViewGroup) ((ViewGroup) media.findViewById(R.id.images_recycler_view)).getChildAt(0)).getChildCount());

        tabs.getChildAt(1).performClick();
        // Switching to the videos tab takes the photos grid out of the hierarchy, so the lookup
        // returns null.
        assertNull(media.findViewById(R.id.images_recycler_view));
        Intent play = tap(media, "Panel talk");
        assertEquals(YouTubePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("panel02", play.getStringExtra("youtube_id"));
        // Back starts the home feed; the next line checks the started class.
        media.onBackPressed();
        assertHome(shadowOf(media).getNextStartedActivity());
    }

    @Test
    public void mediaWithOneKindShowsThatListAlone() {
        // This is the server's live JSON, so edits take effect on the next config fetch.
        JsonObject media = TestSupport.server().data().getAsJsonObject("apps").getAsJsonObject("67").getAsJsonObject("media");
        // The removed value is kept so the second half can put it back.
        JsonElement videoIds = media.remove("youtubeIds");
        // Refetched because the screens read the cached config, not the server.
        fetchConfig();
        MediaActivity photos = fromMenu(MediaActivity.class, "Media");
        assertNull(photos.findViewById(R.id.media_tabs));
        assertNotNull(photos.findViewById(R.id.images_recycler_view));

        // Second half: only video ids are left, so the videos list shows with no tabs.
        media.remove("imageIds");
        media.add("youtubeIds", videoIds);
        fetchConfig();
        MediaActivity videos = fromMenu(MediaActivity.class, "Media");
        assertNull(videos.findViewById(R.id.media_tabs));
        assertNotNull(find(videos.findViewById(R.id.fragment_container), "Welcome"));
    }

    @Test
    public void photoGridOpensThePreviewWhoseTitleFollowsThePage() {
        ImagesListActivity photos = fromMenu(ImagesListActivity.class, "Photos");
        assertEquals("Photos", title(photos));
        ViewGroup row = (ViewGroup) ((ViewGroup) photos.findViewById(R.id.images_recycler_view)).getChildAt(0);
        assertEquals(2, row.getChildCount());
        // Tapping the second cell of the first row passes position 1 to the preview.
        row.getChildAt(1).performClick();
        Intent preview = shadowOf(photos).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra("position", -1));

        ImagesPreviewActivity pager = open(ImagesPreviewActivity.class, preview);
        // The title follows the photo on the current page: page 1 shows "Keynote", and page 0,
        // after the switch below, shows "Opening".
        assertEquals("Keynote", title(pager));
        WebView page = pager.findViewById(R.id.progress_bar_webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("photo2.png"));
        ((ViewPager) pager.findViewById(R.id.container)).setCurrentItem(0);
        assertEquals("Opening", title(pager));
        // Looked up again after the page change, so the check reads the page that is now current.
        page = pager.findViewById(R.id.progress_bar_webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("photo1.png"));
    }

    @Test
    public void videoListOpensThePlayerWithTheVideo() {
        // Opened directly, with no intent, rather than through the drawer.
        YouTubeVideosListActivity list = open(YouTubeVideosListActivity.class, null);
        assertEquals("Videos", title(list));
        assertNotNull(find(list.findViewById(R.id.fragment_container), "Panel talk"));
        Intent play = tap(list, "Welcome");
        assertEquals("welcome01", play.getStringExtra("youtube_id"));

        YouTubePlayerActivity player = open(YouTubePlayerActivity.class, play);
        assertNotNull(find(player.findViewById(R.id.youtube_player_view), "YouTube video welcome01"));
        // Back from the list starts the home feed as well.
        list.onBackPressed();
        assertHome(shadowOf(list).getNextStartedActivity());
    }
}
