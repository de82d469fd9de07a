// Stand-in for Digits (phone-number sign-in): sign-in is not available here, so there is never an active session.
package com.digits.sdk.android;

import com.twitter.sdk.android.core.SessionManager;

public class Digits {
    private static final SessionManager SESSION_MANAGER = new SessionManager();

    public static SessionManager getSessionManager() {
        return SESSION_MANAGER;
    }
}
