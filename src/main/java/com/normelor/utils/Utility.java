/*
 * Static helpers: a connectivity check, reading an asset file as text, an API-level check, and
 * reformatting server dates for display. None of them keeps state between calls, and the date
 * formatters are created fresh on each call rather than shared.
 */
package com.normelor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utility {

    private static final String TAG = Utility.class.getSimpleName();
    /** Date format of the server's session dates. */
    private static final String SERVER_DATE_FORMAT = "MM-dd-yyyy";
    private static final String DISPLAY_DATE_FORMAT = "dd MMM yyyy";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the system gives no ConnectivityManager, when there is no active
        // network, or when the active network is not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The whole text of an asset file, or null when it can't be read. */
    public static String getStringFromAssets(Context context, String assetPath) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps multi-byte UTF-8 characters whole, even when a
            // 4096-byte read splits them.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.d(TAG, "asset not read: " + assetPath);
            return null;
        }
    }

    public static boolean hasHoneycomb() {
        // Honeycomb is API level 11, so this is true on that level and every later one.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** "MM-dd-yyyy" → "dd MMM yyyy"; other input comes back unchanged. */
    public static String convertDateToString(String date) {
        if (date == null) {
            // A null date gives an empty string instead of an exception.
            return "";
        }
        try {
            // Locale.US keeps month names in English on any device. Strict parsing rejects
            // out-of-range parts, so a month of 13 comes back unchanged instead of rolling into
            // the next year.
            SimpleDateFormat in = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
            in.setLenient(false);
            return new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.US).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
