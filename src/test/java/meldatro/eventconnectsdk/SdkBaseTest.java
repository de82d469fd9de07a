/*
 * Exercises SDK screens and the app's base activity against the shared test server: activity feed,
 * event updates, PIN login followed by push-id upload, theme switching, and the collapsible
 * description view. setUp clears the stored user, fixes the event id to "2001" and resets the
 * theme name, so each test starts from the same stored state. The login helper then writes a
 * token, profile id, email and name for tests that need a signed-in user. Network-backed screens
 * are checked by polling with TestSupport.waitFor until their lists, progress views or the server
 * data change.
 */
package meldatro.eventconnectsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normelor.common_dto.SidePanel;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.TestSupport;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.eventconnectsdk.login.ui.EnterPinActivity;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.sessions.ui.SessionsListAdapter;
import meldatro.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.server.ReplacementServer;

/** Activity feed, event updates, push registration after the chat login, theme switch and show more/less. */
@RunWith(RobolectricTestRunner.class)
public class SdkBaseTest {

    /**
     * The same server whose JSON data tests read back, such as the attendees array scanned by
     * storedCleverTapId.
     */
    private ReplacementServer server;
    private EcPreferencesManager prefs;

    @Before
    public void setUp() {
        server = TestSupport.server();
        prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.clearUser();
        prefs.seteventId("2001");
        // The empty theme name is the starting point the theme test relies on: one switch click
        // must turn it into "dark_theme".
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setCurrentThemeName("");
    }

    /**
     * Puts a signed-in user with profile id "501" straight into the preferences, skipping the
     * login screens.
     */
    private void loginAnna() {
        prefs.setAccessToken("tok-anna-501");
        prefs.setUserProfileId("501");
        prefs.setUserEmailId("anna@example.com");
        prefs.setUserName("Anna Meyer");
    }

    @Test
    public void activityFeedListsTheEventsActivities() {
        loginAnna();
        ActivityFeed activity = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        ViewGroup list = activity.findViewById(meldatro.emaxio.R.id.activity_feed_list);
        // Rows are added asynchronously; event "2001" in the server data yields exactly two
        // activities.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        TextView title = list.getChildAt(0).findViewById(meldatro.emaxio.R.id.activity_feed_title);
        assertEquals("Carla Diaz joined Data at events", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(meldatro.emaxio.R.id.activity_feed_progress).getVisibility());
    }

    @Test
    public void activityFeedOfAnUnknownEventFailsToAnEmptyList() {
        loginAnna();
        // The server data holds no activities for this event id, so the request fails; the screen
        // must still hide its progress view and show no rows.
        prefs.seteventId("9999");
        ActivityFeed activity = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        View progress = activity.findViewById(meldatro.emaxio.R.id.activity_feed_progress);
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(0, ((ViewGroup) activity.findViewById(meldatro.emaxio.R.id.activity_feed_list)).getChildCount());
    }

    @Test
    public void eventUpdatesShowDescriptionImageAndLink() {
        EventUpdatesActivity activity = Robolectric.buildActivity(EventUpdatesActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.event_updates_list);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("Registration opens at 8 am",
                ((TextView) first.findViewById(R.id.update_description)).getText().toString());
        // The second update carries no link, so its link view is hidden; only the first update's
        // link is clicked.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.update_link).getVisibility());
        // The click starts an ACTION_VIEW intent carrying the update's URL, leaving the page to
        // whatever handles that action.
        first.findViewById(R.id.update_link).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://localhost:8089/pages/registration.html", next.getDataString());
    }

    @Test
    public void pinLoginRegistersChatThenSendsTheCleverTapIdWithTheToken() throws Exception {
        prefs.setUserEmailId("anna@example.com");
        EnterPinActivity activity = Robolectric.buildActivity(EnterPinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnterPinActivity.class).putExtra("source", "login")).setup().get();
        ((EditText) activity.findViewById(R.id.password_edt_txt)).setText("1234");
        activity.findViewById(R.id.login_btn).performClick();
        // The ID is read once up front. PIN check, chat registration and push-id upload then run
        // asynchronously, and the chain ends with the server storing this value on the attendee
        // whose account id is "501".
        String cleverTapId = CleverTapAPI.getInstance(activity).getCleverTapID();
        TestSupport.waitFor(() -> cleverTapId.equals(storedCleverTapId("501")));
    }

    private String storedCleverTapId(String accountId) {
        // The scan holds the server's lock because waitFor keeps calling it while login requests
        // may still be writing the attendees array.
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("attendees")) {
                JsonObject a = e.getAsJsonObject();
                // An attendee without a cleverTapId yet is skipped, so the method returns null
                // until the upload lands and waitFor keeps polling.
                if (accountId.equals(a.get("accountId").getAsString()) && a.has("cleverTapId")) {
                    return a.get("cleverTapId").getAsString();
                }
            }
        }
        return null;
    }

    @Test
    public void themeSwitchStoresTheThemeAndRelaunchesThroughTheSplash() {
        loginAnna();
        SidePanel updates = new SidePanel();
        updates.key = "updates";
        updates.value = "Updates";
        // The drawer builds its items from NavigationMenuManager, so one "updates" entry is
        // registered before the activity is created.
        NavigationMenuManager.getInstance().setNavigationMenuItemList(Collections.singletonList(updates));
        EmaxioBaseActivity activity = Robolectric.buildActivity(EmaxioBaseActivity.class).setup().get();
        // Opening settings shows the navigation view, which holds the theme switch clicked next.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_view).getVisibility());
        activity.findViewById(R.id.switchTheme).performClick();

        assertEquals("dark_theme", PreferenceManager.getInstance(activity).getCurrentThemeName());
        // The app does not recreate the current activity; it relaunches through the splash screen,
        // read here from the application shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // A fresh activity reads the stored theme name at creation and applies the dark style.
        Activity relaunched = Robolectric.buildActivity(EmaxioBaseActivity.class).setup().get();
        assertEquals(R.style.ParticipantsCustomStyleDark, (int) shadowOf(relaunched).callGetThemeResId());
    }

    @Test
    public void longDescriptionShowsMoreAndLessAndAReusedShortRowIsPlain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder longText = new StringBuilder();
        // At least 200 characters of repeated sentence, well past the 150-character cut-off
        // checked below.
        while (longText.length() < 200) {
            longText.append("Sessions and talks. ");
        }
        List<SessionsListDto.Session> sessions = new ArrayList<>();
        sessions.add(new SessionsListDto.Session());
        sessions.add(new SessionsListDto.Session());
        sessions.get(0).description = longText.toString();
        sessions.get(1).description = "A short one";
        SessionsListAdapter adapter = new SessionsListAdapter(sessions, 0, null);
        SessionsListAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        ShowMoreShowLessTextViewUtil view = row.descTextView;
        // Collapsed, the text is the first 150 characters plus "... more"; expanded, it is the
        // full text plus "less"; each click toggles between the two.
        assertEquals(longText.substring(0, 150) + "... more", view.getText().toString());
        view.performClick();
        assertEquals(longText + "less", view.getText().toString());
        view.performClick();
        assertEquals(longText.substring(0, 150) + "... more", view.getText().toString());

        // The row is left expanded before being rebound to the short description, so the next
        // assertion shows that binding resets the expanded state.
        view.performClick();
        adapter.onBindViewHolder(row, 1);
        assertFalse(view.isShowingAll());
        view.performClick();
        // A text under the cut-off gets no suffix and the view is no longer clickable, so the
        // click just above changes nothing.
        assertEquals("A short one", view.getText().toString());
        assertFalse(view.isClickable());
    }
}
