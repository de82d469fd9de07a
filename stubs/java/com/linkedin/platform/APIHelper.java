// Stand-in for the LinkedIn SDK's APIHelper: a profile request answers with the signed-in account, without network.
package com.linkedin.platform;

import android.content.Context;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

public class APIHelper {
    private static final APIHelper INSTANCE = new APIHelper();

    public static APIHelper getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The url is ignored: every request gets the signed-in profile.
     */
    public void getRequest(Context context, String url, ApiListener listener) {
        String profile = LISessionManager.getInstance(context).signedInProfile;
        if (profile == null) {
            listener.onApiError(new LIApiError("not signed in to LinkedIn"));
        } else {
            listener.onApiSuccess(new ApiResponse(profile));
        }
    }
}
