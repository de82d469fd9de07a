/*
 * Registration runs in a thread-pool AsyncTask. The GCM register call and the CleverTap id read
 * happen in the background. onPostExecute then runs on the main thread and sends that id, with the
 * access token read before the task started, through ClevertapManager. Any exception during
 * registration yields null and ends the flow with no server call. The server's reply or error is
 * only logged.
 */
package meldatro.eventconnectsdk.gcm;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.normelor.utils.Log;

import meldatro.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.eventconnectsdk.gcm.io.ClevertapManager;
import meldatro.eventconnectsdk.gcm.io.ClevertapResgisterDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/**
 * Registers the device for push with GCM, then sends the device's CleverTap id with the user's access
 * token to the server. Does nothing while no user is logged in.
 */
public class GCMRegistrationUtils {

    private static final String TAG = GCMRegistrationUtils.class.getSimpleName();
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private final Context mContext;

    public GCMRegistrationUtils(Context context) {
        // Only the application context is kept, so the background task holds no reference to the
        // calling activity.
        mContext = context.getApplicationContext();
    }

    public void setUpGcmNotification() {
        final String accessToken = EcPreferencesManager.getInstance(mContext).getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queueing it
        // behind them on the serial executor.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // This is a blocking network call, hence the background thread. If it throws,
                    // the CleverTap id is never read.
                    GoogleCloudMessaging.getInstance(mContext).register(SENDER_ID);
                    return CleverTapAPI.getInstance(mContext).getCleverTapID();
                } catch (Exception e) {
                    // no push service here: try again on the next login
                    Log.d(TAG, "" + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String cleverTapId) {
                if (cleverTapId == null) {
                    return;
                }
                ClevertapResgisterDto dto = new ClevertapResgisterDto();
                dto.cleverTapId = cleverTapId;
                // The token captured before the task started is sent, even if the preferences
                // change while the task runs.
                dto.accessToken = accessToken;
                ClevertapManager.getInstance().sendCleverTapidToServer(mContext, dto, new Callback<ForgotPasswordResponseDto>() {
                    @Override
                    public void onSuccess(ForgotPasswordResponseDto response) {
                        Log.d(TAG, "" + response.message);
                    }

                    @Override
                    public void onError(MeldatroError error) {
                        Log.d(TAG, "" + error);
                    }
                });
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
