/*
 * Groups the string constants shared by the app into nested interfaces. Each interface field is
 * implicitly public, static and final. Callers compare these values against configuration strings
 * with equals, so the exact spelling and case of each value matters.
 */
package meldatro.emaxio.util;

public class EmaxioConstants {

    public interface Features {

        String NOTIFICATIONS = "Notifications";
        String AGENDA = "Agenda";
        String PARTICIPANTS = "Participants";
        String TWITTER_TIMELINE = "Twitter";

    }



    public interface ImageScaleType {
        /**
         * These values are spelled as the android:scaleType attribute values used in layout XML.
         */
        String FIT_END = "fitEnd";
        String FIT_START = "fitStart";
        String CENTER_CROP = "centerCrop";
        String FIT_XY = "fitXY";
        String FIT_CENTER = "fitCenter";
        String CENTER_INSIDE = "centerInside";
        String CENTER = "center";

    }





    public interface BundleKeys {

        String MODULE_KEY = "module_key";

    }


    public interface AppConstantKeys {

        /**
         * The values are the strings "no" and "yes", not booleans, so they are compared as text.
         */
        String enableUserCreateSession = "no";
        String enableTracks = "yes";
    }


    public interface HomeScreenType {
        String VERTICAL_FEED = "vertical_feed";
    }


    public interface ParticipantsConfig {
        String GRID = "grid";
        String ROWS = "rows";
    }


    public interface EventTypes{
        String SINGLE ="single";
        String MULTIPLE = "multiple";
    }

    public interface SplashScreenType{
        String WITHOUT_GRADIENT_COLOR ="withoutGradient";
        String WITH_BACKGROUND_COLOR ="withBackroundColor";
    }
}
