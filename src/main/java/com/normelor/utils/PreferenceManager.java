/*
 * Wraps one private SharedPreferences file for the library and hands out one instance per
 * application context, rebuilding it when a different application context is passed in. Each
 * setter writes one key with apply, and clearUser removes the three user keys in a single edit.
 */
package com.normelor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own preference store: the logged-in user's name, email, phone and the chosen theme.
 */
public class PreferenceManager {

    /**
     * Changing this name points the library at a new, empty preference file, and values stored
     * under the old name are no longer read.
     */
    private static final String PREF_NAME = "normelor_prefs";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE_NO = "phone_no";
    private static final String KEY_THEME_NAME = "current_theme_name";

    private static PreferenceManager sInstance;
    private final Context mAppContext;
    private final SharedPreferences mPreferences;

    private PreferenceManager(Context appContext) {
        mAppContext = appContext;
        // MODE_PRIVATE makes the file readable only by this app.
        mPreferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Comparing against the stored application context rebuilds the instance when a different
        // Application object is passed, as VolleyManager does.
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new PreferenceManager(appContext);
        }
        return sInstance;
    }

    /** Removes the stored user (the theme stays). */
    public void clearUser(Context context) {
        // One editor and one apply, so the three removals are written together.
        mPreferences.edit().remove(KEY_USER_NAME).remove(KEY_EMAIL).remove(KEY_PHONE_NO).apply();
    }

    public String getCurrentThemeName() {
        // Returns the default when no theme name has been stored.
        return mPreferences.getString(KEY_THEME_NAME, "");
    }

    public void setCurrentThemeName(String themeName) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following read sees the new value, but a failed disk write is not reported.
        mPreferences.edit().putString(KEY_THEME_NAME, themeName).apply();
    }

    public void setUserName(String userName) {
        mPreferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public void setPhoneNo(String phoneNo) {
        mPreferences.edit().putString(KEY_PHONE_NO, phoneNo).apply();
    }

    public void setEmail(String email) {
        mPreferences.edit().putString(KEY_EMAIL, email).apply();
    }
}
