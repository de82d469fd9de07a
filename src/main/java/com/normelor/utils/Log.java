package com.normelor.utils;

/**
 * Debug logging of the library; goes to android.util.Log.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        // android.util.Log rejects a null message, so it is written as the text "null".
        android.util.Log.d(tag, msg == null ? "null" : msg);
    }
}
