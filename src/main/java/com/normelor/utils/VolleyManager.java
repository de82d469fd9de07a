package com.normelor.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley RequestQueue of the application.
 */
public class VolleyManager {

    private static VolleyManager sInstance;
    private final Context mAppContext;
    private final RequestQueue mRequestQueue;

    private VolleyManager(Context appContext) {
        mAppContext = appContext;
        // newRequestQueue starts the queue's worker threads.
        mRequestQueue = Volley.newRequestQueue(appContext);
    }

    public static synchronized VolleyManager getInstance(Context context) {
        // Only the application context is kept, so no Activity passed in is held.
        Context appContext = context.getApplicationContext();
        // a new Application (a new process, or a new test) gets its own queue
        if (sInstance == null || sInstance.mAppContext != appContext) {
            if (sInstance != null) {
                // the old application's answers are dropped rather than delivered to the new one
                sInstance.mRequestQueue.cancelAll(request -> true);
                sInstance.mRequestQueue.stop();
            }
            sInstance = new VolleyManager(appContext);
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Cancels only the requests with this tag; cancelled requests deliver no answer.
     */
    public void cancelRequest(String tag) {
        mRequestQueue.cancelAll(tag);
    }
}
