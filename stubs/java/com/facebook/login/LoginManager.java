// Stand-in for Facebook's LoginManager: login comes back cancelled (sign-in not available here) unless a test set an account.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    private static final int REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();
    private static String testAccount;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** For tests: the Graph "me" JSON (id, first_name, last_name, …) of the account a login signs in; null for none. */
    public static void setTestAccount(String profileJson) {
        testAccount = profileJson;
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                AccessToken token = AccessToken.getCurrentAccessToken();
                if (resultCode == Activity.RESULT_OK && token != null) {
                    // The result carries no token or granted permissions, unlike the SDK's
                    // LoginResult.
                    callback.onSuccess(new LoginResult());
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    // The result comes back through the fragment's onActivityResult, as after the SDK's login screen.
    public void logInWithReadPermissions(final Fragment fragment, Collection<String> permissions) {
        // The permissions are ignored here.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int resultCode = Activity.RESULT_CANCELED;
                if (testAccount != null) {
                    AccessToken.setCurrentAccessToken(new AccessToken(testAccount));
                    resultCode = Activity.RESULT_OK;
                }
                fragment.onActivityResult(REQUEST_CODE, resultCode, null);
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
