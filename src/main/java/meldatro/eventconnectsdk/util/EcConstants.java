/*
 * Holds the string and int keys shared across the SDK: menu item keys, server response codes and
 * messages, intent and bundle extras, feed card types and participant types. It also has a long
 * toast helper. Fields in the nested interfaces are implicitly public static final constants, so
 * they can appear as switch case labels. Several groups mix ints and strings, so callers must
 * compare each key using its own type.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.widget.Toast;

public class EcConstants {

    public static final String BASE_PACKAGE_NAME = "com.meldatro.eventconnect";

    public static final String LOGIN_RESPONSE_INVALID_USER
            = "Please enter valid emailid and pin";

    /**
     * Shows the message for Toast.LENGTH_LONG. EcUtility.createToastMessage is the short-duration
     * counterpart.
     */
    public static void ShowToastMessage(Context context, String toastMessage) {
        Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * HOME, SWITCH_EVENTS, EDIT_PROFILE, VERIFY_MOBILE and UPDATES are ints while the others are
     * strings, so numeric and string menu keys are matched by different comparisons.
     */
    public interface NavigationMenuItemKeys {

        int HOME = 101;
        String FEED = "feed";
        int SWITCH_EVENTS = 103;
        String EVENT_DETAILS = "event_details";
        int EDIT_PROFILE = 104;
        int VERIFY_MOBILE = 105;
        int UPDATES = 110;
        String SHARE_APP = "share";
        String LOGOUT = "logout";
        /**
         * Menu keys are matched by their string values, not by the constant names: SESSIONS is
         * "agenda" and NOTIFICATIONS is "updates".
         */
        String SESSIONS = "agenda";
        String PARTICIPANTS = "participants";
        String NOTIFICATIONS = "updates";
        String VENUE = "venue";
        String CHAT = "chat";
        String BROCHURE = "brochures";
        String CONTACT = "contact";
        String TERMS_AND_CONDITONS = "tnc";
        String AWARDS = "awards";
        /**
         * YOUTUBE and MEDIA both hold "media", so a string comparison against either one matches
         * the same menu item.
         */
        String YOUTUBE = "media";
        String FLOOR_PLAN = "floorPlan";
        String ABOUT = "about";
        String PHOTOS = "photos";
        String TWITTER = "twitter";
        String SPONSORERS = "sponsors";
        String WEBVIEW = "webViewList";
        String MEDIA = "media";
        String SPEAKERS = "speakers";
        String TWITTER_SEARCH_FEED = "twitterSearchFeed";
        String GROUP_LIST_DATA = "groupListData";

        /**
         * Same string as IntentKeys.PARTICIPANTS_TYPE_KEY, so the menu key and the intent extra
         * name coincide.
         */
        String PARTICIPANTS_TYPE = "participants_type";
    }

    /**
     * Codes are zero-padded strings and must be compared with equals, not parsed as numbers.
     * LOCATION_REQUEST_CODE is an int, unlike the rest.
     */
    public interface ResponseCodes {

        String INACTIVE_USER = "001";
        String USER_ACCOUNT_DOES_NOT_EXITS = "002";
        /**
         * USER_ACCOUNT_ALREADY_EXISTS and ACCOUNT_ALREADY_EXISTS share "003", so either name
         * matches the same response.
         */
        String USER_ACCOUNT_ALREADY_EXISTS = "003";
        String ACCOUNT_ALREADY_EXISTS = "003";
        String LOGGED_IN_SUCCESSFULLY = "005";
        String PIN_UPDATED_SUCCESFULLY = "010";
        String FORGOT_PASSWORD_EMAIL_ID_SENT_SUCCESSFULLY = "013";
        String RESET_PASSWORD_PIN_UPDATED_SUCCESSFULLY = "014";
        String EVENT_CONNECT_ENABLED = "031";
        String EVENT_CONNECT_REQUEST_SENT = "032";
        String EVENT_CONNECT_DISABLED = "030";
        String JOINED_SESSION_SUCCESSFULLY = "045";
        int LOCATION_REQUEST_CODE = 100;

    }

    public interface ResponseMessages {
        String INACTIVE_USER_MESSAGE
                = "Ticket not found. " + "Please check email id";
        String USER_ACCOUNT_DOES_NOT_EXISTS_MESSAGE
                = "Account is created. " +
                "Please activate account";
        String USER_ACCOUNT_ALREADY_EXISTS_MESSAGE
                = "Account is already created. Please login";
        String SESSION_CREATED = "Session created successfully";

        /**
         * Held as the string "false", not a boolean, so it can only be compared as text.
         */
        String SHOW_CONTACT_NUMBER = "false";
    }

    /**
     * All four flags hold false, so branching on any of them takes the same path.
     */
    public interface AccountStatus {
        boolean ACCOUNT_NOT_VERIFIED = false;
        boolean ACCOUNT_VERIFIED = false;
        boolean ACCOUNT_VERIFICATION_IN_PROGRESS = false;
        boolean PROFILE_CREATED_SUCCESSFULLY = false;
    }

    public interface ConfigurationScreenKeys {
        String FEED_SCREEN = "vertical_feed";
        String HORIZONTAL_SCREEN = "horizontal_feed";
    }

    public interface IntentKeys {
        String EVENT_ID_KEY = "event_id";
        String FROM_SIGNUP_SCREEN = "from_sign_up_screen";
        String REDIRECT = "redirect";
        String LOGIN = "login";
        String ITEM_VIEW_POSITION = "position";
        String IS_NOT_OWNER_OF_THE_EVENT = "no";
        String SIGNUP_SCREEN = "sign_up";
        String SESSION_MONTH_VIEW_PAGER_POSITION = "month_position";
        String WORK_EXPERIENCE_POSITION = "work_exp_position";
        String AGENDA_SCREEN = "agenda_screen";
        String SPEAKERS_SCREEN = "speakers_screen";
        String CHAT_LISTING_SCREEN = "chat_listing_screen";
        String SESSION_ID = "session_id";
        String PARTICIPANTS_SCREEN = "participants_screen";

        String SOCIAL_LOGIN = "social_login";
        String FROM_SOCIAL_LOGIN_ACTIVITY = "from_social_login_activity";
        String FROM_TUTORIAL_SCREEN = "from_tutorial_screen";
        String SOURCE = "source";
        String PARTICIPANTS_REPRESENTATION_NAME = "participants_representation_name";
        String PARTICIPANTS_TYPE_KEY = "participants_type";
        String GROUP_LIST_INDEX_KEY = "indexKey";
        String GROUP_LIST_INDEX_VALUE = "indexValue";
        String APP_IMAGE = "app_image";
        String SKIP_LOGIN = "skip_login";
        String SOURCE_SKIP = "source_skip";
        String FROM_NOTIFICATION_RECEIVER = "from_notification_receiver_screen";
        String ACTIVITY_FEED_SCREEN = "activity_feed_screen";
    }

    /**
     * Int view types starting at 1000. Each value must stay distinct for the card types to be told
     * apart.
     */
    public interface FeedTypes {
        int FEATURES_CARD = 1000;
        int EVENT_DETAILS_CARD = 1001;
        int EVENT_UPDATES_CARD = 1002;
        int PARTCIPANTS_CARD = 1003;
    }

    public interface ServerType {
        String STAGING = "staging";
        String LIVE = "live";
    }

    public interface ParticipantTypes {
        String ATTENDEES = "attendees";
        String SPEAKERS = "speakers";
        String SPONSORS = "sponsors";
        String EXHIBITORS = "exhibitors";
        String VOLUNTEERS = "volunteers";
        String ADMINS = "admins";
        String COORDINATORS = "coordinators";
        String ARTISTS = "artists";
        String MODERATORS = "moderators";
        /**
         * Holds "participants", the same string as NavigationMenuItemKeys.PARTICIPANTS.
         */
        String Participants = "participants";
    }

    public interface Bundlekeys {
        String URL_KEY = "url";
        String TITTLE = "title";
        String TWITTER_SEARCH_FEED_KEY = "twitter_search_feed_key";
        String YOUTUBE_ID = "youtube_id";
    }

}
