// Stand-in for LinkedIn's LISessionManager: init reports an auth error (sign-in not available here) unless a test set an account.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {
    private static final LISessionManager INSTANCE = new LISessionManager();
    private static String testAccount;
    String signedInProfile;

    public static LISessionManager getInstance(Context context) {
        return INSTANCE;
    }

    /** For tests: the profile JSON (id, firstName, lastName, emailAddress, …) of the account to sign in; null for none. */
    public static void setTestAccount(String profileJson) {
        testAccount = profileJson;
        INSTANCE.signedInProfile = null;
    }

    /**
     * Answers at once, unlike the SDK, which signs in through the LinkedIn app.
     */
    public void init(Activity activity, Scope scope, AuthListener listener, boolean showGoToAppStoreDialog) {
        if (testAccount == null) {
            listener.onAuthError(new LIAuthError("LinkedIn sign-in is not available here"));
        } else {
            signedInProfile = testAccount;
            listener.onAuthSuccess();
        }
    }
}
