/*
 * Sends the config request through the app's shared Volley queue. fetchConfig posts the JSON body
 * to a URL built from a string resource and lets GsonRequest parse the response into Config, which
 * then reaches the listeners passed in.
 */
package meldatro.emaxio.config.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;
import meldatro.eventconnectsdk.util.UrlUtility;

public class ConfigConnectionManager {
    private static final String TAG = ConfigConnectionManager.class.getSimpleName();
    public void fetchConfig(Context context, String jsonString, String requestTag, Response.Listener<Config> configSuccessListener, Response.ErrorListener configFailureListener) {
        GsonRequest<Config> configGsonRequest = new GsonRequest<>(context,
                Request.Method.POST,
                constructConfigUrl(context),
                Config.class,
                null,
                jsonString,
                configSuccessListener,
                configFailureListener);
        // The tag lets the caller cancel this request through the queue by the same tag.
        configGsonRequest.setTag(requestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(configGsonRequest);
    }

    private String constructConfigUrl(Context context) {
        // The endpoint path comes from the get_app_config string resource, and UrlUtility turns it
        // into the full URL.
        String finalUrl = UrlUtility.getFinalUrl(context,context.getString(R.string.get_app_config));
        Log.d(TAG, ""+finalUrl);
        return finalUrl;
    }


}
