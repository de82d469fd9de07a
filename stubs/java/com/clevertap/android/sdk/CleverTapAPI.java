// Stand-in for CleverTap's CleverTapAPI: events are only logged, nothing is sent; the CleverTap id is made locally.
package com.clevertap.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.Map;
import java.util.UUID;

public class CleverTapAPI {
    private static final String TAG = "CleverTap";
    private static CleverTapAPI instance;
    private Context context;
    public final EventHandler event = new EventHandler();
    public final ProfileHandler profile = new ProfileHandler();

    /**
     * This never throws the declared exceptions, unlike the library, which throws when account
     * keys or permissions are missing.
     */
    public static synchronized CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public String getCleverTapID() {
        SharedPreferences prefs = context.getSharedPreferences("clevertap", Context.MODE_PRIVATE);
        String id = prefs.getString("clevertap_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clevertap_id", id).apply();
        }
        return id;
    }

    public static class EventHandler {
        public void push(String eventName) {
            Log.d(TAG, "event " + eventName);
        }
    }

    public static class ProfileHandler {
        public void push(Map<String, Object> profile) {
            Log.d(TAG, "profile " + profile);
        }
    }
}
