// Stand-in for the Facebook SDK's AccessToken: the signed-in account (only a test can sign one in, see LoginManager).
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessToken {
    private static AccessToken current;
    final JSONObject profile;

    public AccessToken(String profileJson) {
        try {
            profile = new JSONObject(profileJson);
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
