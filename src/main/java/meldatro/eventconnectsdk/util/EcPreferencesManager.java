/*
 * Keeps the signed-in user's session data, event selection and one-time help-screen flags in one
 * private SharedPreferences file. Each getter and setter pair shares a single key constant.
 * getInstance creates one instance lazily and every later call returns it. All writes go through
 * one Editor created in the constructor: most call apply(), which persists asynchronously, while a
 * few call commit(), which blocks until written. clearUser resets the per-user subset of keys.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.normelor.common.BaseManager;

/**
 * Singleton that wraps the SharedPreferences getters and setters.
 */
public class EcPreferencesManager extends BaseManager {

    /**
     * Name of the preferences file. Changing it makes every value stored under the old name
     * unreachable.
     */
    private static final String FILE_NAME = "com.meldatro.eventconnect.preferences";
    private SharedPreferences mPrefs;
    /**
     * Single Editor reused by every setter. Each put is followed at once by apply or commit, so no
     * edit is left pending between calls.
     */
    private SharedPreferences.Editor mEdit;

    private static final String TEMP_OTP = "temp_otp";
    private static final String USER_PROFILE_ID = "user_profile_id";
    private static final String USER_PROFILE_IMAGE = "user_profile_image";
    private static final String USER_NAME = "user_profile_name";
    private static final String USER_EMAIL_ID = "user_email_id";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String MOBILE_NUMBER_VERIFIED = "mobile_number_verified";
    private static final String START_DATE_OF_EVENT = "start_date_of_event";
    private static final String EVENT_ID = "event_id";
    private static final String ORGANIZOR_ID = "organizor_id";
    private static final String PROFILE_CREATED_SUCCESSFULLY
            = "profile_created_successfully";


    private static final String ACCOUNT_VERIFICATION = "account_verification";
    private static final String HELP_SCREEN_DISCUSSION_FRAGMENT = "help_screen_discussion_fragment";
    private static final String HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION = "help_screen_feed_create_session";
    private static final String HELP_SCREEN_MEMBERS_LIST_FRAGMENT = "help_screen_members_fragment";
    private static final String HELP_SCREEN_CREATE_SESSION_FRAGMENT = "help_screen_create_session_fragment";
    private static final String HELP_SCREEN_SIDE_MENU = "help_screen_menu";
    private static final String SELECTED_TRACK_NAME = "selected_track_name";

    private static final String APP_IMAGE = "app_image";
    private static final String WELCOMEVIDEO = "welcome_video";
    private static final String HELP_SCREEN = "help_screen";

    /**
     * Public so callers can refer to the same key. getCurrentPage falls back to
     * VERIFICATION_CODE_SCREEN when nothing was stored.
     */
    public static final String CURRENT_PAGE = "current_page";

    public static final int VERIFICATION_CODE_SCREEN = 1;

    private static EcPreferencesManager sEcPreferencesManager;

    /**
     * Only the first call's Context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static EcPreferencesManager getInstance(Context context) {
        if (sEcPreferencesManager == null) {
            sEcPreferencesManager = new EcPreferencesManager(context);
        }
        return sEcPreferencesManager;
    }

    /**
     * Only the SharedPreferences obtained through the application context is kept, not the Context
     * passed in.
     */
    private EcPreferencesManager(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(
                FILE_NAME,
                Context.MODE_PRIVATE
        );
        mEdit = mPrefs.edit();
    }

    private EcPreferencesManager() {
    }

    public void setAccessToken(String accessToken) {
        mEdit.putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getAccessToken() {
        // String getters return "" when the key is absent, so an unset value can't be told apart
        // from a stored empty string.
        return mPrefs.getString(ACCESS_TOKEN, "");
    }

    public void setUserProfileImage(String userProfileImage) {
        mEdit.putString(USER_PROFILE_IMAGE, userProfileImage).apply();
    }

    public String getUserProfileImage() {
        return mPrefs.getString(USER_PROFILE_IMAGE, "");
    }

    public String getUserName() {
        return mPrefs.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        mEdit.putString(USER_NAME, userName).apply();
    }

    public String getUserProfileId() {
        return mPrefs.getString(USER_PROFILE_ID, "");
    }

    public void setUserProfileId(String userProfileId) {
        mEdit.putString(USER_PROFILE_ID, userProfileId).apply();
    }

    public void setUserEmailId(String userEmailId) {
        mEdit.putString(USER_EMAIL_ID, userEmailId).apply();
    }

    public String getUserEmailId() {
        return mPrefs.getString(USER_EMAIL_ID, "");
    }

    /**
     * Boolean getters default to false when the key was never written.
     */
    public boolean getMobileNumberVerified() {
        return mPrefs.getBoolean(MOBILE_NUMBER_VERIFIED, false);
    }

    public void setMobileNumberVerified(boolean mobileNumberVerified) {
        mEdit.putBoolean(MOBILE_NUMBER_VERIFIED, mobileNumberVerified).apply();
    }

    public void seteventId(String eventId) {
        mEdit.putString(EVENT_ID, eventId).apply();
    }

    public void setStartDateOfEvent(String startDateOfEvent) {
        // commit() writes synchronously, so the start date is on disk before this returns, unlike
        // the apply() setters.
        mEdit.putString(START_DATE_OF_EVENT, startDateOfEvent).commit();
    }

    public String getStartDateOfEvent() {
        return mPrefs.getString(START_DATE_OF_EVENT, "");
    }

    public String getEventId() {
        return mPrefs.getString(EVENT_ID, "");
    }

    public boolean getAccountVerificaionInProgress() {

        return mPrefs.getBoolean(ACCOUNT_VERIFICATION, false);
    }

    public void setAccountVerificationProgress(boolean isAccountToBeVerified) {
        // Also uses commit(), so it blocks until the flag is persisted.
        mEdit.putBoolean(ACCOUNT_VERIFICATION, isAccountToBeVerified).commit();
    }

    public boolean profileCreatedSuccessfully() {
        return mPrefs.getBoolean(PROFILE_CREATED_SUCCESSFULLY, false);
    }

    public void setProfileCreatedSuccessfully(boolean isProfileCreated) {
        mEdit.putBoolean(PROFILE_CREATED_SUCCESSFULLY, isProfileCreated).commit();
    }

    public void setCurrentPage(int currentPage) {
        mEdit.putInt(CURRENT_PAGE, currentPage).apply();
    }

    public int getCurrentPage() {
        // Defaults to VERIFICATION_CODE_SCREEN (1) when no page was saved.
        return mPrefs.getInt(CURRENT_PAGE, VERIFICATION_CODE_SCREEN);
    }

    public void setTempOtp(String otp) {
        mEdit.putString(TEMP_OTP, otp).apply();
    }

    public String getTempOtp() {
        return mPrefs.getString(TEMP_OTP, "");
    }

    public void setHelpScreenSideMenuVisibility(boolean isHelpScreenVisibile) {
        mEdit
                .putBoolean(HELP_SCREEN_SIDE_MENU, isHelpScreenVisibile)
                .apply();
    }

    public boolean helpScreenSideMenuVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_SIDE_MENU, false);
    }

    public void setfeedFragmentCreateSessionScreenVisibility(boolean isHelpScreenVisibile) {
        mEdit
                .putBoolean(HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION, isHelpScreenVisibile)
                .apply();
    }

    public boolean feedFragmentHelpScreenCreateSessionVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION, false);
    }


    public void setDiscussionFragmentHelpScreenVisibility(boolean isHelpScreenVisibile) {
        mEdit
                .putBoolean(HELP_SCREEN_DISCUSSION_FRAGMENT, isHelpScreenVisibile)
                .apply();
    }

    public boolean discussionFragmentHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_DISCUSSION_FRAGMENT, false);
    }


    public void setMembersFragmentHelpScreenVisibility(boolean isHelpScreenVisibile) {
        mEdit
                .putBoolean(HELP_SCREEN_MEMBERS_LIST_FRAGMENT, isHelpScreenVisibile)
                .apply();
    }

    public boolean membersFragmentHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_MEMBERS_LIST_FRAGMENT, false);
    }


    public void setCreateSessionFragmentHelpScreenVisibility(boolean isHelpScreenVisibile) {
        mEdit
                .putBoolean(HELP_SCREEN_CREATE_SESSION_FRAGMENT, isHelpScreenVisibile)
                .apply();
    }

    public boolean createSessionFragmentHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_CREATE_SESSION_FRAGMENT, false);
    }

    public String getOrganisorId() {
        // Unlike the other string getters, this falls back to a fixed non-empty id when none has
        // been stored.
        return mPrefs.getString(ORGANIZOR_ID, "285612");
    }

    public void setOrganizorId(String organizorId) {
        mEdit.putString(ORGANIZOR_ID, organizorId).apply();
    }

    public String getSelectedTrackName() {
        return mPrefs.getString(SELECTED_TRACK_NAME, "");
    }

    public void setSelectedTrackName(String selectedTrackName) {
        mEdit.putString(SELECTED_TRACK_NAME, selectedTrackName).apply();
    }

    public String getAppImageUrl() {
        return mPrefs.getString(APP_IMAGE, "");
    }

    public void setAppImageUrl(String url) {
        mEdit.putString(APP_IMAGE, url).apply();
    }

    public boolean isHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN, false);
    }

    public void setHelpScreenVisibility(boolean isVisibilityShown) {
        mEdit.putBoolean(HELP_SCREEN, isVisibilityShown).apply();
    }

    public boolean shoudlShowWelcomeVideo() {
        // Defaults to true, so the welcome video is reported as due until false is stored through
        // setShouldSHowWecomeVideo.
        return mPrefs.getBoolean(WELCOMEVIDEO, true);
    }

    public void setShouldSHowWecomeVideo(boolean shouldSHowWecomeVideo) {
        mEdit.putBoolean(WELCOMEVIDEO, shouldSHowWecomeVideo).apply();
    }


    @Override
    public void cleanUp() {

    }

    /**
     * Resets user identity, the temporary OTP, the five per-screen help flags, the mobile and
     * profile flags, and the selected track. These keys keep their values: event id, organiser id,
     * account-verification progress, app image, current page, the general HELP_SCREEN flag and the
     * welcome-video flag. Most writes here use apply and some use commit, so some land
     * synchronously and others later.
     */
    public void clearUser() {
        setAccessToken("");
        setUserEmailId("");
        setUserProfileImage("");
        setUserName("");
        // setStartDateOfEvent commits synchronously, so this step blocks until written.
        setStartDateOfEvent("");
        // Passing null to putString removes the key, so getUserProfileId then returns "" like the
        // other cleared strings.
        setUserProfileId(null);
        setTempOtp("");

        setHelpScreenSideMenuVisibility(false);
        setfeedFragmentCreateSessionScreenVisibility(false);
        setMembersFragmentHelpScreenVisibility(false);
        setDiscussionFragmentHelpScreenVisibility(false);
        setCreateSessionFragmentHelpScreenVisibility(false);
        setMobileNumberVerified(false);
        setProfileCreatedSuccessfully(false);
        setSelectedTrackName("");
    }
}
