// Stand-in for CleverTap's ActivityLifecycleCallback: analytics are not sent from here, so there is nothing to track.
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {

    public static void register(Application application) {
    }
}
