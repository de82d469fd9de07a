/*
 * Robolectric tests of FeedActivity against a local replacement server. setUp starts the server,
 * clears the user, selects the event, turns off the welcome video, empties the cached feed and
 * blocks until the configuration is fetched, so every test starts from the same state. Each test
 * opens the feed with an access token, waits for cards, taps views by their text and checks the
 * resulting Intent's target class and extras. The token sets the role the server answers for:
 * empty for a guest, an attendee token, or a non-attendee token.
 */
package meldatro.emaxio;

import static meldatro.emaxio.TestSupport.find;
import static meldatro.emaxio.TestSupport.waitFor;
import static meldatro.emaxio.media.MediaTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.MapActivity;
import com.normelor.common_dto.SidePanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.server.AppApi;
import meldatro.server.ReplacementServer;

/** Home feed, welcome video, side drawer, menu routing, event details, venue, share, buy ticket. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private EcPreferencesManager prefs;

    @Before
    public void setUp() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        prefs = EcPreferencesManager.getInstance(app);
        prefs.clearUser();
        prefs.seteventId("2001");
        prefs.setShouldSHowWecomeVideo(false);
        // A new empty feed DTO replaces whatever an earlier test left in the singleton, so status
        // checks read this test's answer.
        HomeFeedManager.getInstance().mFeedResponseDto = new HomeFeedResponseDto();
        // Clearing the configuration first makes the waitFor below wait for a new fetch instead of
        // passing on a value left from an earlier test.
        ConfigManager.getInstance().configuration = null;
        // The callback does nothing; the test detects completion by polling the configuration
        // instead.
        ConfigManager.getInstance().fetchConfig(app, "test", new Callback<Config>() {
            public void onSuccess(Config config) {
            }

            public void onError(MeldatroError error) {
            }
        });
        waitFor(() -> ConfigManager.getInstance().configuration != null);
    }

    /**
     * The token is set before the activity starts so the feed request carries it; the "Buy
     * tickets" card is then used as the sign that the full feed has been drawn.
     */
    private FeedActivity openFeed(String token) {
        prefs.setAccessToken(token);
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        RecyclerView cards = feed.findViewById(R.id.home_feed_recycler_view);
        waitFor(() -> find(cards, "Buy tickets") != null);
        return feed;
    }


    /**
     * Taps the drawer entry with the given text and returns the resulting Intent; the tests expect
     * null where no screen should open.
     */
    private static Intent drawer(Activity activity, String item) {
        return tap(activity, activity.findViewById(R.id.navigationList), item);
    }

    /**
     * Casts to the framework Toolbar, so the activity's R.id.toolbar must be of that class.
     */
    static String title(Activity activity) {
        return ((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Extras come in key/value pairs checked two at a time against String.valueOf of the extra, so
     * a missing extra compares as "null"; the class name only has to end with "." plus the screen
     * name.
     */
    private static void assertScreen(Intent intent, String screen, String... extras) {
        assertTrue(screen + " <- " + intent, intent.getComponent().getClassName().endsWith("." + screen));
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(screen, extras[i + 1], String.valueOf(intent.getExtras().get(extras[i])));
        }
    }

    @Test
    public void homeFeedShowsTheCards() {
        FeedActivity feed = openFeed("tok-anna-501");
        View cards = feed.findViewById(R.id.home_feed_recycler_view);
        assertEquals("Emaxio Summit", title(feed).toString());
        // The status of the cached feed answer: "031" for this token, "030" in the non-attendee
        // test.
        assertEquals("031", HomeFeedManager.getInstance().mFeedResponseDto.status);
        assertNotNull(find(cards, "Emaxio Summit 2017"));
        for (Config.NavigationMenu item : ConfigManager.getInstance().configuration.navigationMenu) {
            assertNotNull(item.value, find(cards, item.value));
        }
        assertNotNull(find(cards, "Lunch is served in Hall B"));
        assertNotNull(find(cards, "2  Attendees"));

        // Tapping the speakers card opens the participants detail screen with the type and
        // representation name as extras.
        assertScreen(tap(feed, cards, "1  Speakers"), "ParticipantsDetailActivity",
                "participants_type", "speakers", "participants_representation_name", "Speakers");
        Intent link = tap(feed, cards, "Open link");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost:8089/pages/registration.html", link.getDataString());
    }

    @Test
    public void aFeedWithoutEventDetailsShowsTheOtherCards() {
        ReplacementServer server = TestSupport.server();
        // The home_feed answer is replaced by a status and message only, so the feed carries no
        // event details; the finally block passes the server to AppApi.register, so the override
        // does not leak into the following tests.
        server.on("home_feed", (request, s) -> ReplacementServer.answer("031", "Event connect is enabled"));
        try {
            prefs.setAccessToken("tok-anna-501");
            FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
            View cards = feed.findViewById(R.id.home_feed_recycler_view);
            // The test waits for "Venue" because "Buy tickets" has to stay absent without event
            // details.
            waitFor(() -> find(cards, "Venue") != null);
            assertNull(find(cards, "Buy tickets"));
        } finally {
            AppApi.register(server);
        }
    }

    @Test
    public void feedOfAnUnknownEventShowsTheError() {
        // Uses an event id the server has no feed for; only the error text is expected in the
        // container.
        prefs.seteventId("9999");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        View content = feed.findViewById(R.id.fragment_container);
        waitFor(() -> find(content, "The feed could not be loaded") != null);
        assertNull(find(content, "Buy tickets"));
    }

    @Test
    public void welcomeVideoIsOfferedOnce() {
        // First run: accepting the prompt starts the video screen and clears the flag. Second run:
        // declining also clears it. Third run: no new dialog appears, so the latest dialog is
        // still the declined one.
        prefs.setShouldSHowWecomeVideo(true);
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Watch the welcome video?", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !prompt.isShowing());
        assertScreen(shadowOf(feed).getNextStartedActivity(), "YouTubePlayerActivity", "youtube_id", "welcome01");
        assertFalse(prefs.shoudlShowWelcomeVideo());

        prefs.setShouldSHowWecomeVideo(true);
        Robolectric.buildActivity(FeedActivity.class).setup();
        AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(later != prompt);
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !later.isShowing());
        assertFalse(prefs.shoudlShowWelcomeVideo());
        Robolectric.buildActivity(FeedActivity.class).setup();
        assertTrue(later == ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sideDrawerShowsTheMenuAndWhoIsSignedIn() {
        // A guest's drawer stays hidden until the settings item is chosen, then lists every
        // side-panel entry and a login entry.
        FeedActivity guest = openFeed("");
        assertEquals(View.GONE, guest.findViewById(R.id.nav_view).getVisibility());
        shadowOf(guest).clickMenuItem(R.id.action_settings);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.nav_view).getVisibility());
        for (SidePanel item : ConfigManager.getInstance().configuration.sidePanel) {
            assertNotNull(item.value, find(guest.findViewById(R.id.navigationList), item.value));
        }
        assertScreen(drawer(guest, "Login to continue"), "UserInputActivity");

        // The drawer header shows the name stored in preferences, and the view-profile intent
        // carries the stored profile id as account_id.
        prefs.setUserName("Anna Meyer");
        prefs.setUserProfileId("501");
        FeedActivity anna = openFeed("tok-anna-501");
        assertNotNull(find(anna.findViewById(R.id.navigationList), "Anna Meyer"));
        anna.findViewById(R.id.view_user_profile_text).performClick();
        assertScreen(shadowOf(anna).getNextStartedActivity(), "ViewProfileActivity", "account_id", "501");
        anna.findViewById(R.id.edit_profile_text).performClick();
        assertScreen(shadowOf(anna).getNextStartedActivity(), "CreateUserProfileActivity");
    }

    /**
     * Each row holds the drawer label, the redirect value a guest's login screen receives, and the
     * screen an attendee reaches.
     */
    private static final String[][] GATED = {
            {"Activity Feed", "activity_feed_screen", "ActivityFeed"},
            {"Agenda", "agenda_screen", "AgendaActivity"},
            {"Chat", "chat_listing_screen", "ConversationActivity"},
            {"Participants", "participants_screen", "ParticipantsListActivity"},
            {"Speakers", "speakers_screen", "ParticipantsDetailActivity"},
            {"Exhibitors", "participants_screen", "ParticipantsDetailActivity"}};

    @Test
    public void gatedItemsAskGuestsToLogin() {
        FeedActivity feed = openFeed("");
        for (String[] item : GATED) {
            assertScreen(drawer(feed, item[0]), "UserInputActivity", "source", "login", "redirect", item[1]);
        }
    }

    @Test
    public void gatedItemsShowLoginHelpToNonAttendees() {
        FeedActivity feed = openFeed("tok-not-an-attendee");
        assertEquals("030", HomeFeedManager.getInstance().mFeedResponseDto.status);
        for (String[] item : GATED) {
            // A non-attendee starts no screen; each tap shows a help dialog, which is closed with
            // its positive button before the next item is tried.
            assertNull(drawer(feed, item[0]));
            AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Login Help!", shadowOf(help).getTitle().toString());
            assertTrue(shadowOf(help).getMessage().toString().contains("Emaxio  is enabled only by event organiser"));
            help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void everyMenuItemOpensItsScreenForAnAttendee() {
        FeedActivity feed = openFeed("tok-anna-501");
        for (String[] item : GATED) {
            assertScreen(drawer(feed, item[0]), item[2]);
        }
        assertScreen(drawer(feed, "Speakers"), "ParticipantsDetailActivity", "participants_type", "speakers");
        assertScreen(drawer(feed, "Exhibitors"), "ParticipantsDetailActivity",
                "participants_type", "exhibitors", "participants_representation_name", "Exhibitors");
        assertScreen(drawer(feed, "Event Details"), "EventsActivity");
        assertScreen(drawer(feed, "Floor Plan"), "WebscreenActivity", "source", "Floor Plan");
        assertScreen(drawer(feed, "Terms"), "TermsAndConditionsActivity", "title", "Terms",
                "url", "http://localhost:8089/pages/tnc.html");
        assertScreen(drawer(feed, "Contact Us"), "TermsAndConditionsActivity", "title", "Contact Us");
        assertScreen(drawer(feed, "Photos"), "ImagesListActivity");
        assertScreen(drawer(feed, "Media"), "MediaActivity");
        assertScreen(drawer(feed, "Brochure"), "BrochureActivity", "title", "Brochure",
                "url", "http://localhost:8089/pages/brochure.pdf");
        assertScreen(drawer(feed, "Sponsors"), "ExpandableImageListActivity", "indexKey", "sponsors", "indexValue", "Sponsors");
        assertScreen(drawer(feed, "Exhibitor Halls"), "ExpandableImageListActivity", "indexKey", "exhibitors");
        assertScreen(drawer(feed, "Awards"), "ExpandableImageListActivity", "indexKey", "awards");
        assertScreen(drawer(feed, "Twitter"), "EmbeddedTimelineActivity");
        assertScreen(drawer(feed, "Tweets"), "TwitterFeedActivity", "twitter_search_feed_key", "#emaxio");
        assertScreen(drawer(feed, "About"), "WebviewActivity", "blog_name", "About");
        assertScreen(drawer(feed, "Blog"), "WebviewActivity", "url", "http://localhost:8089/pages/blog.html");
        assertScreen(drawer(feed, "Updates"), "EventUpdatesActivity");
        assertScreen(drawer(feed, "Venue"), "MapActivity", "latitude", "12.9716", "venue_name", "City Convention Centre");

        // Share is an ACTION_SEND intent, so it is checked by its action and text.
        Intent share = drawer(feed, "Share App");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hey checkout Emaxio app for Android https://play.google.com/store/apps/details?id=meldatro.emaxio",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Logout goes to the login screen and leaves the access token as an empty string.
        assertScreen(drawer(feed, "Logout"), "UserInputActivity");
        assertEquals("", prefs.getAccessToken());
    }

    @Test
    public void venueFromTheHomeGridShowsNameAndCoordinates() {
        FeedActivity feed = openFeed("");
        Intent venue = tap(feed, feed.findViewById(R.id.home_feed_recycler_view), "Venue");
        // MapActivity is started with the tapped Intent, so it reads the same extras.
        Activity map = Robolectric.buildActivity(MapActivity.class, venue).setup().get();
        View screen = map.getWindow().getDecorView();
        assertNotNull(find(screen, "City Convention Centre"));
        assertNotNull(find(screen, "12.9716"));
    }

    @Test
    public void eventDetailsShowTheEventAndTheFullText() {
        FeedActivity feed = openFeed("");
        Intent details = tap(feed, feed.findViewById(R.id.home_feed_recycler_view), "View details");
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class, details).setup().get();
        View content = events.findViewById(R.id.fragment_container);
        waitFor(() -> find(content, "Emaxio Summit 2017") != null);
        assertEquals("Emaxio Summit", title(events).toString());
        assertNotNull(find(content, "2017-03-10 - 2017-03-11"));
        // The description is shortened and ends with an ellipsis; Show more passes the full text,
        // which is compared with the cached feed's description.
        assertTrue(find(content, "Emaxio Summit brings").getText().toString().endsWith("..."));

        Intent more = tap(events, content, "Show more");
        assertScreen(more, "ShowMoreDetailsActivity", "name", "Emaxio Summit 2017",
                "description", HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.textDescription);
        // Going back from the event details starts FeedActivity.
        events.onBackPressed();
        assertScreen(shadowOf(events).getNextStartedActivity(), "FeedActivity");
    }

    @Test
    public void buyingATicketTellsTheUserItIsNotPaid() {
        // Buy tickets starts no screen, either from the feed card or from the event details
        // screen; both show a toast that starts with "Payment not completed".
        FeedActivity feed = openFeed("tok-anna-501");
        assertNull(tap(feed, feed.findViewById(R.id.home_feed_recycler_view), "Buy tickets"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment not completed"));

        // The toast record is reset so the second waitFor only passes on a new toast.
        ShadowToast.reset();
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        View content = events.findViewById(R.id.fragment_container);
        waitFor(() -> find(content, "Buy tickets") != null);
        assertNull(tap(events, content, "Buy tickets"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment not completed"));
    }
}
