package com.normelor.communication;

import android.content.Context;

import com.normelor.common_dto.SidePanel;

/**
 * The listeners through which the SDK screens hand navigation back to the host app.
 */
public class BaseCommunicationManager {

    public interface EmaxioAppCallbackListener {

        /**
         * May return null when there is no screen to open; callers have to check.
         */
        Class<?> getClassForKey(SidePanel navItem, Context context);

        void launchAgendaScreen(Context context);

        void launchAppSplashScreen(Context context);

        void launchFeedScreen(Context context, String source);
    }

    public interface UserLoginListener {

        void launchLoginSuccessScreen(Context context, String source, String redirect);
    }
}
