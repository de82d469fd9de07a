/*
 * Builds the endpoint URL from a string resource and queues a Volley POST whose body is an already
 * serialized JSON string. The reply is handed to GsonRequest together with
 * ForgotPasswordResponseDto.class as the class to produce.
 */
package meldatro.eventconnectsdk.gcm.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.eventconnectsdk.util.UrlUtility;

public class ClevertapConnectionManager {

    private static final String TAG = ClevertapConnectionManager.class.getSimpleName();

    public void sendClevertapId(Context context, String requestDto, Response.Listener<ForgotPasswordResponseDto> listener, Response.ErrorListener errorListener, String tag) {


        GsonRequest<ForgotPasswordResponseDto> sendClevertapIdRequest = new GsonRequest<>(context, Request.Method.POST, constructSendClevertapIdUrl(context),
                ForgotPasswordResponseDto.class, null, requestDto, listener, errorListener);

        // Tagging groups requests in the Volley queue so that all requests sharing this tag can be
        // cancelled together; ClevertapManager passes its class name.
        sendClevertapIdRequest.setTag(tag);
        VolleyManager
                .getInstance(context).getRequestQueue().add(sendClevertapIdRequest);
    }

    /**
     * Passes the send_clevertap_id string resource through UrlUtility.getFinalUrl and logs the
     * result under TAG before returning it.
     */
    public String constructSendClevertapIdUrl(Context context) {
        String url =  UrlUtility.getFinalUrl(context, context.getString(R.string.send_clevertap_id));
        Log.d(TAG, url);
        return url;
    }

}
