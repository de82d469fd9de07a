/*
 * Covers viewing and editing profiles against the test server as profile 501 with token
 * tok-anna-501 in event 2001. UserManager's user is cleared before each test, and the Facebook and
 * LinkedIn test accounts are reset after it. viewProfile() opens ViewProfileActivity for an
 * account id and waits for its progress bar to hide; form tests build CreateUserProfileActivity
 * and wait for the full name to load before acting. Results are checked on screen, in preferences
 * and in server.data(). The logout test then logs in as another user through EnterPinActivity to
 * check that LinkedIn data does not carry over.
 */
package meldatro.eventconnectsdk.user;

import static meldatro.emaxio.TestSupport.waitFor;
import static meldatro.emaxio.media.MediaTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.linkedin.platform.LISessionManager;
import com.normelor.common_dto.SidePanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import meldatro.emaxio.TestSupport;
import meldatro.eventconnectsdk.NavigationMenuManager;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.login.ui.EnterPinActivity;
import meldatro.eventconnectsdk.user.io.dto.FacebookResponseDTO;
import meldatro.eventconnectsdk.user.ui.CreateUserProfileActivity;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private ReplacementServer server;
    private EcPreferencesManager prefs;

    @Before
    public void setUp() {
        server = TestSupport.server();
        prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.seteventId("2001");
        prefs.setUserProfileId("501");
        prefs.setAccessToken("tok-anna-501");
        // Clears the user state UserManager keeps, so a stored user or social result from an
        // earlier test cannot reach the form.
        UserManager.clearUser();
    }

    @After
    public void tearDown() {
        // Removes the social test accounts some tests set, so the next test starts with none.
        LoginManager.setTestAccount(null);
        LISessionManager.setTestAccount(null);
    }

    private static Activity viewProfile(String accountId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class).putExtra("account_id", accountId);
        Activity activity = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        // The profile loads in the background; a hidden progress bar marks the end, after success
        // or error, as the 999 case relies on.
        waitFor(() -> activity.findViewById(R.id.progressbar_viewprofile).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void profileShowsDetailsWorkExperienceAndASpeakersSessionsByDate() {
        Activity anna = viewProfile("501");
        assertEquals("Anna Meyer", text(anna, R.id.name));
        assertEquals("+91 98450 11111", text(anna, R.id.contact_number_txt));
        ViewGroup work = anna.findViewById(R.id.work_exp_layout);
        // Two work rows, and the second one's designation is Analyst.
        assertEquals(2, work.getChildCount());
        assertEquals("Analyst", ((TextView) work.getChildAt(1).findViewById(R.id.designation_txt_view)).getText().toString());
        // A profile with no speaker sessions hides that title.
        assertEquals(View.GONE, anna.findViewById(R.id.speaker_sessions_title).getVisibility());

        Activity carla = viewProfile("503");
        // Carla's profile hides the contact number.
        assertEquals(View.GONE, carla.findViewById(R.id.contact_number_txt).getVisibility());
        ViewGroup sessions = carla.findViewById(R.id.speaker_sessions_layout);
        // Date headers and session rows share this layout: child 0 is the header 03-10-2017, child
        // 1 a session under it, and its time text joins date and time.
        assertEquals(4, sessions.getChildCount());
        assertEquals("03-10-2017", ((TextView) sessions.getChildAt(0).findViewById(R.id.date_of_session)).getText().toString());
        assertEquals("Designing the attendee journey", ((TextView) sessions.getChildAt(1).findViewById(R.id.speech_session_name_text)).getText().toString());
        assertEquals("03-10-2017 10:00 AM", ((TextView) sessions.getChildAt(1).findViewById(R.id.speech_session_time_text)).getText().toString());

        // An unknown account shows the error text instead of details.
        assertEquals(View.VISIBLE, viewProfile("999").findViewById(R.id.view_profile_error_text).getVisibility());
    }

    @Test
    public void editedProfileWithAddedWorkExperienceIsSavedAndShown() {
        Activity form = Robolectric.buildActivity(CreateUserProfileActivity.class).setup().get();
        // The form fills from the server, so this waits until the stored name arrives.
        waitFor(() -> "Anna Meyer".equals(text(form, R.id.full_name)));
        ViewGroup rows = form.findViewById(R.id.work_exp_layout);
        assertEquals(2, rows.getChildCount());
        // The first saved row is marked as the current position.
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.is_current_pos)).isChecked());
        ViewGroup tags = form.findViewById(R.id.interest_tags_flowlayout);
        assertEquals(2, tags.getChildCount());
        // Toggles the second interest tag; after saving, eventTags holds t1 and t2.
        tags.getChildAt(1).performClick();

        // Add shows a separate experience form in this activity; the wait ends once its save
        // button exists.
        form.findViewById(R.id.add_exp_btn).performClick();
        waitFor(() -> form.findViewById(R.id.save_exp_btn) != null);
        type(form, R.id.designation_edt_txt, "Founder");
        type(form, R.id.company_edt_txt, "Meyer Events");
        ((CheckBox) form.findViewById(R.id.is_current_chbx)).setChecked(true);
        // Saving returns to the main form, whose work list now has a third row.
        form.findViewById(R.id.save_exp_btn).performClick();
        waitFor(() -> form.findViewById(R.id.work_exp_layout) != null);
        ViewGroup newRows = form.findViewById(R.id.work_exp_layout);
        assertEquals(3, newRows.getChildCount());
        // Row labels count from one, so index 2 shows "3. ".
        assertEquals("3. ", ((TextView) newRows.getChildAt(2).findViewById(R.id.pos_txt)).getText().toString());

        type(form, R.id.full_name, "Anna M. Meyer");
        // Submitting closes the form, stores the new name and image in preferences and starts
        // ViewProfileActivity for 501.
        form.findViewById(R.id.create_profile_btn).performClick();
        waitFor(form::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Anna M. Meyer", prefs.getUserName());
        assertEquals("http://localhost:8089/images/anna.png", prefs.getUserProfileImage());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("account_id"));
        // Attendee 0 in server.data() is Anna's saved record.
        JsonObject anna = server.data().getAsJsonArray("attendees").get(0).getAsJsonObject();
        // The website loaded with the profile is sent back unchanged.
        assertEquals("http://localhost:8089/pages/anna.html", anna.get("website").getAsString());
        assertEquals("[\"t1\",\"t2\"]", anna.get("eventTags").toString());

        Activity again = Robolectric.buildActivity(CreateUserProfileActivity.class).setup().get();
        waitFor(() -> "Anna M. Meyer".equals(text(again, R.id.full_name)));
        ViewGroup saved = again.findViewById(R.id.work_exp_layout);
        // A fresh form reloads from the server: three rows, with the new third row current and the
        // second not.
        assertEquals(3, saved.getChildCount());
        assertTrue(((CheckBox) saved.getChildAt(2).findViewById(R.id.is_current_pos)).isChecked());
        assertFalse(((CheckBox) saved.getChildAt(1).findViewById(R.id.is_current_pos)).isChecked());
    }

    @Test
    public void aStoredFacebookResultKeepsTheWebsiteAndWorkExperience() {
        FacebookResponseDTO facebook = new FacebookResponseDTO();
        facebook.first_name = "Anna";
        facebook.last_name = "Book";
        // A stored Facebook result sets the name, but website and work rows still come from the
        // server.
        UserManager.getInstance().facebookResponseDTO = facebook;
        Activity form = Robolectric.buildActivity(CreateUserProfileActivity.class).setup().get();
        waitFor(() -> "Anna Book".equals(text(form, R.id.full_name)));
        assertEquals("http://localhost:8089/pages/anna.html", text(form, R.id.website));
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.work_exp_layout)).getChildCount());
    }

    @Test
    public void socialLinksReportNotAvailableUnlessAnAccountIsSet() {
        // Gives Anna a stored LinkedIn URL before the form loads.
        server.data().getAsJsonArray("attendees").get(0).getAsJsonObject().addProperty("linkedInProfileUrl", "https://linkedin.example/old");
        Activity form = Robolectric.buildActivity(CreateUserProfileActivity.class).setup().get();
        waitFor(() -> "Anna Meyer".equals(text(form, R.id.full_name)));
        // With no test accounts, both link buttons keep their Link text and the name stays as
        // loaded.
        form.findViewById(R.id.facebook_view).performClick();
        form.findViewById(R.id.linkedin_view).performClick();
        waitFor(() -> true);
        assertEquals("Link Facebook", text(form, R.id.facebook_view));
        assertEquals("Link LinkedIn", text(form, R.id.linkedin_view));
        // Some dialog must have been shown, or getLatestDialog() is null and this throws; it must
        // be closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Anna Meyer", text(form, R.id.full_name));

        // With a LinkedIn test account the tap links at once: label, name and summary change while
        // the website stays the server's.
        LISessionManager.setTestAccount("{\"id\":\"li-9\",\"firstName\":\"Anna\",\"lastName\":\"Linked\",\"headline\":\"Organiser\","
                + "\"publicProfileUrl\":\"https://linkedin.example/anna\",\"pictureUrl\":\"http://localhost:8089/images/li.png\"}");
        form.findViewById(R.id.linkedin_view).performClick();
        assertEquals("LinkedIn Linked", text(form, R.id.linkedin_view));
        assertEquals("Anna Linked", text(form, R.id.full_name));
        assertEquals("Organiser", text(form, R.id.summary));
        assertEquals("http://localhost:8089/pages/anna.html", text(form, R.id.website));

        // Facebook linking ends later, hence the wait; afterwards the request DTO holds both ids,
        // fb-7 and li-9.
        LoginManager.setTestAccount("{\"id\":\"fb-7\",\"first_name\":\"Anna\",\"last_name\":\"Book\"}");
        form.findViewById(R.id.facebook_view).performClick();
        waitFor(() -> "Facebook Linked".equals(text(form, R.id.facebook_view)));
        assertEquals("Anna Book", text(form, R.id.full_name));
        assertEquals("fb-7", UserManager.getInstance().createProfileRequestDto.facebookId);
        assertEquals("li-9", UserManager.getInstance().createProfileRequestDto.linkedinId);
    }

    @Test
    public void logoutDropsTheLinkedInDataOfThePreviousUser() {
        Activity form = Robolectric.buildActivity(CreateUserProfileActivity.class).setup().get();
        waitFor(() -> "Anna Meyer".equals(text(form, R.id.full_name)));
        LISessionManager.setTestAccount("{\"id\":\"li-9\",\"firstName\":\"Anna\",\"lastName\":\"Linked\",\"headline\":\"Organiser\"}");
        // Links LinkedIn as Anna and saves, so li-9 is part of that user's data.
        form.findViewById(R.id.linkedin_view).performClick();
        form.findViewById(R.id.create_profile_btn).performClick();
        waitFor(form::isFinishing);
        // A one-item side menu with a logout entry, which the profile screen's navigation list
        // shows.
        SidePanel logout = new SidePanel();
        logout.key = "logout";
        logout.value = "Logout";
        NavigationMenuManager.getInstance().setNavigationMenuItemList(Collections.singletonList(logout));
        Activity profile = viewProfile("501");
        tap(profile, profile.findViewById(R.id.navigationList), "Logout");
        // Logging out leaves an empty access token.
        assertEquals("", prefs.getAccessToken());

        // The PIN screen uses the stored email with the typed PIN; success stores tok-carla-503.
        prefs.setUserEmailId("carla@example.com");
        EnterPinActivity pin = Robolectric.buildActivity(EnterPinActivity.class).setup().get();
        type(pin, R.id.password_edt_txt, "4321");
        pin.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "tok-carla-503".equals(prefs.getAccessToken()));
        Activity carla = Robolectric.buildActivity(CreateUserProfileActivity.class).setup().get();
        waitFor(() -> "Carla Diaz".equals(text(carla, R.id.full_name)));
        // Carla's form must not show Anna's LinkedIn link.
        assertEquals("Link LinkedIn", text(carla, R.id.linkedin_view));
        carla.findViewById(R.id.create_profile_btn).performClick();
        waitFor(carla::isFinishing);
        // Attendee 2 is Carla; her saved record must not contain li-9 anywhere.
        JsonObject saved = server.data().getAsJsonArray("attendees").get(2).getAsJsonObject();
        assertEquals("Carla Diaz", saved.get("name").getAsString());
        assertFalse(saved.toString().contains("li-9"));
    }

    /**
     * Throws if the id is missing or the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText on an EditText notifies its text watchers, as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
