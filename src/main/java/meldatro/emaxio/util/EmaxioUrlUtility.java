/*
 * Joins the base URL string resource and the given path with no separator, so the path must supply
 * its own leading slash.
 */
package meldatro.emaxio.util;

import android.content.Context;

import meldatro.emaxio.R;

public class EmaxioUrlUtility {

    public static final boolean DEBUG = false;

    public static String getFinalUrl(Context context, String url) {
        String baseUrl = context.getString(R.string.base_url_live_emaxio);

        return String.format("%s%s", baseUrl, url);
    }
}
