// Stand-in for Twitter Kit's SessionManager (used by Digits): holds the active sign-in session, here always none.
package com.twitter.sdk.android.core;

public class SessionManager {

    public void clearActiveSession() {
    }
}
