package meldatro.eventconnectsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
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
import java.util.List;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.TestSupport;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.server.ReplacementServer;

/** Activity feed, event updates, push registration, chat, theme switch and show more/less. */
@RunWith(RobolectricTestRunner.class)
public class SdkBaseTest {

    private ReplacementServer server;
    private EcPreferencesManager prefs;

    @Before
    public void setUp() {
        server = TestSupport.server();
        prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.clearUser();
        prefs.seteventId("2001");
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setCurrentThemeName("");
        List<SidePanel> items = new ArrayList<>();
        items.add(item("updates", "Updates"));
        NavigationMenuManager.getInstance().setNavigationMenuItemList(items);
    }

    private void loginAnna() {
        prefs.setAccessToken("tok-anna-501");
        prefs.setUserProfileId("501");
        prefs.setUserEmailId("anna@example.com");
        prefs.setUserName("Anna Meyer");
    }

    private static SidePanel item(String key, String value) {
        SidePanel item = new SidePanel();
        item.key = key;
        item.value = value;
        return item;
    }

    @Test
    public void activityFeedListsTheEventsActivities() {
        loginAnna();
        ActivityFeed activity = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        ViewGroup list = activity.findViewById(meldatro.emaxio.R.id.activity_feed_list);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        TextView title = list.getChildAt(0).findViewById(meldatro.emaxio.R.id.activity_feed_title);
        assertEquals("Carla Diaz joined Data at events", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(meldatro.emaxio.R.id.activity_feed_progress).getVisibility());
    }

    @Test
    public void activityFeedOfAnUnknownEventFailsToAnEmptyList() {
        loginAnna();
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
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.update_link).getVisibility());
        first.findViewById(R.id.update_link).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://localhost:8089/pages/registration.html", next.getDataString());
    }

    @Test
    public void pushRegistrationAfterApplozicLoginStoresTheCleverTapId() throws Exception {
        loginAnna();
        EcBaseActivity activity = Robolectric.buildActivity(EcBaseActivity.class).setup().get();
        activity.registerUserToApplozic();
        String cleverTapId = CleverTapAPI.getInstance(activity).getCleverTapID();
        TestSupport.waitFor(() -> cleverTapId.equals(storedCleverTapId("501")));
    }

    private String storedCleverTapId(String accountId) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("attendees")) {
                JsonObject a = e.getAsJsonObject();
                if (accountId.equals(a.get("accountId").getAsString()) && a.has("cleverTapId")) {
                    return a.get("cleverTapId").getAsString();
                }
            }
        }
        return null;
    }

    @Test
    public void chatFromTheDrawerOpensTheConversationScreen() {
        loginAnna();
        HomeFeedManager.getInstance().mFeedResponseDto.status = "031";
        NavigationMenuManager.getInstance().setupMenuItemList().set(0, item("chat", "Chat"));
        EmaxioBaseActivity activity = Robolectric.buildActivity(EmaxioBaseActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        ViewGroup drawerList = activity.findViewById(R.id.navigationList);
        drawerList.getChildAt(1).performClick();
        assertEquals(ConversationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themeSwitchStoresTheThemeAndRelaunchesThroughTheSplash() {
        loginAnna();
        EmaxioBaseActivity activity = Robolectric.buildActivity(EmaxioBaseActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_view).getVisibility());
        activity.findViewById(R.id.switchTheme).performClick();

        assertEquals("dark_theme", PreferenceManager.getInstance(activity).getCurrentThemeName());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        Activity relaunched = Robolectric.buildActivity(EmaxioBaseActivity.class).setup().get();
        assertEquals(R.style.ParticipantsCustomStyleDark, (int) shadowOf(relaunched).callGetThemeResId());
    }

    @Test
    public void longDescriptionShowsMoreAndLessAndAReusedShortRowIsPlain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShowMoreShowLessTextViewUtil view = new ShowMoreShowLessTextViewUtil(activity, null);
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 200) {
            longText.append("Sessions and talks. ");
        }
        view.setCompleteText(longText.toString(), false);
        assertEquals(longText.substring(0, 150) + "... more", view.getText().toString());
        view.performClick();
        assertEquals(longText + "less", view.getText().toString());
        view.performClick();
        assertEquals(longText.substring(0, 150) + "... more", view.getText().toString());

        view.setCompleteText("A short one", false);
        view.performClick();
        assertEquals("A short one", view.getText().toString());
        assertFalse(view.isClickable());
    }
}
