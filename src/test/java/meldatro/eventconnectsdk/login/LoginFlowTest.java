/*
 * Walks the SDK's login flows under Robolectric: email entry, help and skip, activation by mailed
 * code, PIN login, PIN reset, post-login redirects, logout from the drawer, and older screens.
 * Each test starts with no stored user and drives screens by typing into EditTexts and clicking
 * buttons. It then either polls for the next started intent with nextStarted or checks the test
 * server's data. Mailed codes come from the server's mail log and attendee records from its
 * attendees array. Private helpers at the end wrap typing, text reading, dialog lookup and
 * polling.
 */
package meldatro.eventconnectsdk.login;

import static meldatro.emaxio.TestSupport.waitFor;
import static meldatro.emaxio.media.MediaTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normelor.common_dto.SidePanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import meldatro.emaxio.TestSupport;
import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.NavigationMenuManager;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.login.ui.EnterPinActivity;
import meldatro.eventconnectsdk.login.ui.ForgotPinActivity;
import meldatro.eventconnectsdk.login.ui.InactiveUserDialogFragment;
import meldatro.eventconnectsdk.login.ui.LoginActivity;
import meldatro.eventconnectsdk.login.ui.ResetPinActivity;
import meldatro.eventconnectsdk.login.ui.SignUpActivity;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.login.ui.VerificationMobileActivity;
import meldatro.eventconnectsdk.login.ui.VerifyOtpFragment;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;
import meldatro.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * The feed is matched by its class-name string; the class itself is not imported here.
     */
    private static final String FEED = "meldatro.emaxio.FeedActivity";
    private Application app;
    private EcPreferencesManager prefs;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        prefs = EcPreferencesManager.getInstance(app);
        // Clearing the user before each test keeps a token or email stored by an earlier test from
        // changing which screen a flow reaches.
        prefs.clearUser();
    }

    @Test
    public void emailEntryBranchesOnTheServersAnswer() {
        UserInputActivity activity = open("login", "agenda_screen");
        // An empty address and one without a domain are rejected on the screen with an error text.
        submit(activity, "");
        assertEquals("Please enter email address", text(activity, R.id.emailid_error_text));
        submit(activity, "anna@");
        assertEquals("Please enter valid email address", text(activity, R.id.emailid_error_text));

        // For an address the server does not know, the screen opens the inactive-user dialog under
        // the "dialog" fragment tag.
        submit(activity, "nobody@example.com");
        waitFor(() -> dialog(activity) instanceof InactiveUserDialogFragment);

        // A fresh screen keeps the lookup under "dialog" from finding the inactive-user dialog
        // still held by the first one; an account not yet activated gets the verification-code
        // dialog instead.
        UserInputActivity other = open("login", "agenda_screen");
        submit(other, "ben@example.com");
        waitFor(() -> dialog(other) instanceof VerifyOtpFragment);

        // An active account goes on to PIN entry; the source and redirect extras are passed along
        // and the email is stored in the preferences.
        submit(activity, "anna@example.com");
        Intent next = nextStarted();
        assertEquals(EnterPinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("source"));
        assertEquals("agenda_screen", next.getStringExtra("redirect"));
        assertEquals("anna@example.com", prefs.getUserEmailId());

        // With no active network, the submit stops at a toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        submit(activity, "anna@example.com");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginHelpNamesTheAppAndSkipOpensTheFeed() {
        UserInputActivity activity = open(null, null);
        // The hint text opens a help alert whose message includes the app's name resource.
        activity.findViewById(R.id.user_hint_text).performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login Help!", shadowOf(help).getTitle().toString());
        assertTrue(shadowOf(help).getMessage().toString().contains(app.getString(R.string.app_name)));

        // Skip opens the feed directly and tags the intent with source_skip "skip_login".
        activity.findViewById(R.id.skip_text).performClick();
        Intent next = nextStarted();
        assertEquals(FEED, next.getComponent().getClassName());
        assertEquals("skip_login", next.getStringExtra("source_skip"));
    }

    @Test
    public void mailedCodeActivatesTheAccountAndANewPinLogsIn() {
        UserInputActivity activity = open("login", null);
        submit(activity, "ben@example.com");
        // The fragment's view exists only once it has been created, so both conditions are awaited
        // before its fields are read.
        waitFor(() -> dialog(activity) instanceof VerifyOtpFragment && dialog(activity).getView() != null);
        View form = dialog(activity).getView();

        form.findViewById(R.id.resend_otp_text).performClick();
        // Resending sends a new mail, so the code read later must come from the newest mail, not
        // the first one.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("A new verification code"));

        // "0000" is a wrong code here: the server rejects it and the dialog shows its error text,
        // while the new PIN typed next stays in place for the retry.
        type(form, R.id.verify_otp_edt_txt, "0000");
        type(form, R.id.verify_otp_pin_edt_txt, "2468");
        form.findViewById(R.id.verify_otp_btn).performClick();
        waitFor(() -> "Invalid verification code".equals(text(form, R.id.verify_otp_error_txt)));

        type(form, R.id.verify_otp_edt_txt, mailedCode("ben@example.com"));
        form.findViewById(R.id.verify_otp_btn).performClick();
        assertEquals(FEED, nextStarted().getComponent().getClassName());
        assertEquals("Ben Okafor", prefs.getUserName());
        // The server keeps the PIN as an MD5 hash, so the expected value is computed with the same
        // helper the app uses.
        assertEquals(EcUtility.generateMD5("2468"), attendee("ben@example.com").get("pinMd5").getAsString());
    }

    @Test
    public void pinLoginStoresTheProfileOrSaysInvalidUser() {
        prefs.setUserEmailId("anna@example.com");
        EnterPinActivity activity = Robolectric.buildActivity(EnterPinActivity.class,
                new Intent(app, EnterPinActivity.class).putExtra("source", "login")).setup().get();
        // The stored email is prefilled into the username field.
        assertEquals("anna@example.com", text(activity, R.id.username_edt_txt));

        activity.findViewById(R.id.forgot_password_test).performClick();
        Intent forgot = nextStarted();
        assertEquals(ForgotPinActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("login", forgot.getStringExtra("source"));
        View signUp = activity.findViewById(R.id.signup_user_text);
        // isShown is true only if the view and all its ancestors are visible, so the sign-up link
        // really is on screen.
        assertTrue(signUp.isShown());
        signUp.performClick();
        assertEquals(SignUpActivity.class.getName(), nextStarted().getComponent().getClassName());

        type(activity, R.id.password_edt_txt, "9999");
        activity.findViewById(R.id.login_btn).performClick();
        // A wrong PIN shows an alert titled "Invalid User" and starts nothing.
        waitFor(() -> "Invalid User".equals(alertTitle()));

        type(activity, R.id.password_edt_txt, "1234");
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals(FEED, nextStarted().getComponent().getClassName());
        assertEquals("tok-anna-501", prefs.getAccessToken());
        // Login also copies the name into the "normelor_prefs" file. The chat user id lands in the
        // "applozic" preferences asynchronously, hence the poll on the next line.
        assertEquals("Anna Meyer", app.getSharedPreferences("normelor_prefs", 0).getString("user_name", null));
        waitFor(() -> "501".equals(app.getSharedPreferences("applozic", 0).getString("user_id", null)));
    }

    @Test
    public void forgotPinMailsACodeThatResetsThePin() {
        ForgotPinActivity forgot = Robolectric.buildActivity(ForgotPinActivity.class,
                new Intent(app, ForgotPinActivity.class).putExtra("source", "login")).setup().get();
        type(forgot, R.id.create_pin_edt_txt, "anna@example.com");
        forgot.findViewById(R.id.create_pin_btn).performClick();
        Intent resetIntent = nextStarted();
        assertEquals(ResetPinActivity.class.getName(), resetIntent.getComponent().getClassName());
        assertEquals("login", resetIntent.getStringExtra("source"));

        ResetPinActivity reset = Robolectric.buildActivity(ResetPinActivity.class, resetIntent).setup().get();
        // The reset screen's background must be this opaque ARGB color.
        assertEquals(0xFF1D1D2E, ((ColorDrawable) reset.findViewById(R.id.reset_pin_layout).getBackground()).getColor());
        // Submitting with both fields empty shows both error texts.
        reset.findViewById(R.id.reset_done_button).performClick();
        assertEquals(View.VISIBLE, reset.findViewById(R.id.reset_password_otp_error_txt).getVisibility());
        assertEquals(View.VISIBLE, reset.findViewById(R.id.reset_password_pin_error_txt).getVisibility());

        type(reset, R.id.reset_password_otp_edittext, "0000");
        type(reset, R.id.reset_password_new_pin_edittext, "5555");
        reset.findViewById(R.id.reset_done_button).performClick();
        // A wrong code gets an alert titled "Error" whose message names the cause.
        waitFor(() -> "Error".equals(alertTitle()));
        assertEquals("Invalid verification code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With the mailed code, the reset logs the user in, stores the new PIN's hash on the
        // server and registers the chat user.
        type(reset, R.id.reset_password_otp_edittext, mailedCode("anna@example.com"));
        reset.findViewById(R.id.reset_done_button).performClick();
        assertEquals(FEED, nextStarted().getComponent().getClassName());
        assertEquals("tok-anna-501", prefs.getAccessToken());
        assertEquals(EcUtility.generateMD5("5555"), attendee("anna@example.com").get("pinMd5").getAsString());
        waitFor(() -> "501".equals(app.getSharedPreferences("applozic", 0).getString("user_id", null)));

        // Offline, the done button shows a toast, and no progress dialog is left showing.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        reset.findViewById(R.id.reset_done_button).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void afterLoginTheRedirectPicksTheScreen() {
        Activity activity = open("login", null);
        String[][] routes = {{"activity_feed_screen", "meldatro.emaxio.feed.ui.ActivityFeed"},
                {"agenda_screen", "meldatro.emaxio.feed.ui.AgendaActivity"},
                {"chat_listing_screen", "com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity"},
                {"participants_screen", "meldatro.emaxio.feed.ui.ParticipantsListActivity"},
                {"speakers_screen", "meldatro.emaxio.feed.ui.ParticipantsDetailActivity"}, {null, FEED}};
        for (String[] route : routes) {
            // The login listener is called directly. Each redirect key maps to one screen class,
            // and a null redirect falls back to the feed.
            EcLoginManager.getInstance().mUserLoginListener.launchLoginSuccessScreen(activity, "login", route[0]);
            Intent next = nextStarted();
            assertEquals(route[1], next.getComponent().getClassName());
        }
        // The app-level login callback also opens the feed.
        EcLoginManager.getInstance().mAppCallbackListener.onLoginSuccess(app);
        assertEquals(FEED, nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawerClearsTheUserAndReturnsToLogin() {
        prefs.setAccessToken("tok-anna-501");
        prefs.setUserName("Anna Meyer");
        app.getSharedPreferences("applozic", 0).edit().putString("user_id", "501").commit();
        SidePanel logout = new SidePanel();
        logout.key = "logout";
        logout.value = "Logout";
        NavigationMenuManager.getInstance().setNavigationMenuItemList(Collections.singletonList(logout));
        // ResetPinActivity serves as the host because it is an EcBaseActivity with the drawer
        // built from the single logout entry set above.
        EcBaseActivity activity = Robolectric.buildActivity(ResetPinActivity.class).setup().get();

        Intent next = tap(activity, activity.findViewById(R.id.navigationList), "Logout");
        assertEquals(UserInputActivity.class.getName(), next.getComponent().getClassName());
        // Logout leaves the token and name as empty strings, whereas the chat user id is removed
        // from its preferences file altogether.
        assertEquals("", prefs.getAccessToken());
        assertEquals("", prefs.getUserName());
        assertNull(app.getSharedPreferences("applozic", 0).getString("user_id", null));
    }

    @Test
    public void deprecatedScreensDoWhatTheirCodeDoes() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.emailid_edt_txt, "anna@example.com");
        signUp.findViewById(R.id.signup_button).performClick();
        // Signing up with an address that already has an account shows an alert titled "Account
        // Already Exists".
        waitFor(() -> "Account Already Exists".equals(alertTitle()));

        prefs.setUserEmailId("anna@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.password_edt_txt, "1234");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(FEED, nextStarted().getComponent().getClassName());
        // The older login screen finishes itself after starting the feed.
        assertTrue(login.isFinishing());

        prefs.setAccessToken("tok-anna-501");
        ActivityController<VerificationMobileActivity> controller = Robolectric.buildActivity(VerificationMobileActivity.class).setup();
        type(controller.get(), R.id.mobile_number_edt_txt, "+91 98450 22222");
        // Recreating the screen after typing checks that the number survives the configuration
        // change before the code is requested.
        Activity mobile = controller.recreate().get();
        mobile.findViewById(R.id.send_otp_btn).performClick();
        waitFor(() -> "A verification code has been sent to +91 98450 22222".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The server stores the number exactly as typed, spaces included.
        assertEquals("+91 98450 22222", attendee("anna@example.com").get("mobileNumber").getAsString());
    }

    private UserInputActivity open(String source, String redirect) {
        // Null source or redirect values are still put into the intent as extras.
        Intent intent = new Intent(app, UserInputActivity.class).putExtra("source", source).putExtra("redirect", redirect);
        return Robolectric.buildActivity(UserInputActivity.class, intent).setup().get();
    }

    private static void submit(Activity activity, String email) {
        type(activity, R.id.emailid_edt_txt, email);
        activity.findViewById(R.id.signup_button).performClick();
    }

    /**
     * Both verification dialogs are support-library fragments registered under the tag "dialog".
     */
    private static android.support.v4.app.Fragment dialog(UserInputActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String alertTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null unless an alert is currently showing, so a dismissed earlier alert cannot
        // satisfy a waitFor on a title.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps the
        // first non-null result for the caller.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The code of the last mail to that address, as the server's log shows it. */
    private String mailedCode(String email) {
        // Keeps only the digits of the mail text, so this works only while the code is the sole
        // run of digits in the mail.
        return server.lastMail(email).replaceAll("\\D", "");
    }

    private JsonObject attendee(String email) {
        for (JsonElement e : server.data().getAsJsonArray("attendees")) {
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Throwing AssertionError makes a missing attendee a plain test failure rather than a
        // NullPointerException at the caller.
        throw new AssertionError("no attendee " + email);
    }
}
