/*
 * Builds request URLs by appending a path directly to the base URL string resource, with no
 * separator added.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;

import meldatro.eventconnectsdk.R;

public class UrlUtility {

    public static final boolean DEBUG = false;

    public static String getFinalUrl(Context context, String path) {

        String baseUrl =
                context.getString(R.string.base_url_live_emaxio);

        return String.format("%s%s", baseUrl, path);
    }

}
