package com.normelor.utils;

import android.app.Application;
import android.content.Context;

/**
 * Screen views; no remote analytics here, they are only logged.
 */
public class AnalyticsHelper {

    private static final String TAG = AnalyticsHelper.class.getSimpleName();

    /**
     * Writes only one debug line, "screen: <name>".
     */
    public static void sendScreenName(String screenName, Application application, Context context) {
        Log.d(TAG, "screen: " + screenName);
    }
}
