/*
 * Lazy singleton that sends a ClevertapResgisterDto to the server. The DTO is serialized on a
 * background thread, and the resulting JSON is passed to a new ClevertapConnectionManager. The
 * Volley outcome is then forwarded to the caller's Callback through two adapter listeners. cleanUp
 * drops the stored instance, so the next getInstance call builds a fresh one.
 */
package meldatro.eventconnectsdk.gcm.io;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.google.gson.Gson;

import meldatro.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;

public class ClevertapManager extends BaseManager {
    private static ClevertapManager clevertapManager;
    private static final String TAG = ClevertapManager.class.getSimpleName();

    @Override
    public void cleanUp() {
        clevertapManager = null;
    }


    private ClevertapManager() {
    }

    /**
     * Creates the instance on the first call, or on the first call after cleanUp; later calls
     * return that same object.
     */
    public static final ClevertapManager getInstance() {

        if (clevertapManager == null) {
            clevertapManager = new ClevertapManager();
        }
        return clevertapManager;
    }

    /**
     * JSON is built off the main thread and the request is queued back on it; responseCallback
     * receives exactly one of onSuccess or onError from Volley.
     */
    public void sendCleverTapidToServer(final Context context,final ClevertapResgisterDto cleverTapIdDto, final Callback<ForgotPasswordResponseDto> responseCallback) {


        // THREAD_POOL_EXECUTOR runs serialization in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {

                // The body carries the access token, so it is not logged
                Gson gson = new Gson();
                return gson.toJson(cleverTapIdDto);
            }

            @Override
            protected void onPostExecute(String requestBody) {

                super.onPostExecute(requestBody);

                // A fresh connection manager is built for each send; it holds no fields, so no
                // state carries over between sends.
                ClevertapConnectionManager clevertapConnectionManager = new ClevertapConnectionManager();
                // Using TAG as the request tag places every send from this manager in one group
                // for cancellation.
                clevertapConnectionManager.sendClevertapId(context, requestBody, getSuccessListener(responseCallback)
                        , getErrorListener(responseCallback), TAG);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Wraps the Volley error so callers only see MeldatroError.
     */
    private Response.ErrorListener getErrorListener(final Callback<ForgotPasswordResponseDto> responseCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Passes the parsed response through unchanged. No status check is done here, so a reply with
     * any status value reaches onSuccess.
     */
    private Response.Listener<ForgotPasswordResponseDto> getSuccessListener(final Callback<ForgotPasswordResponseDto> responseCallback) {
        return new Response.Listener<ForgotPasswordResponseDto>() {
            @Override
            public void onResponse(ForgotPasswordResponseDto response) {


                responseCallback.onSuccess(response);
            }
        };
    }


}
