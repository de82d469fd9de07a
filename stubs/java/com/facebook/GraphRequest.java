// Stand-in for the Facebook SDK's GraphRequest: the "me" request answers from the signed-in account, without network.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Ignored here, so the whole stored profile comes back, not only the requested fields.
     */
    public void setParameters(Bundle parameters) {
    }

    void run() {
        JSONObject me = accessToken != null ? accessToken.profile : null;
        callback.onCompleted(me, new GraphResponse());
    }
}
