/*
 * Fetches the event's home activity feed and caches the latest result. getHomeFeedList builds a
 * request from the stored access token and event id and turns it into JSON with Gson on a pool
 * thread. Then, on the main thread, it passes that body to ActivityFeedConnectionManager together
 * with a success listener and an error listener, both built here around the caller's callback. All
 * callers share one instance, created lazily by getInstance, so homeFeedResponse is shared state
 * across them.
 */
package meldatro.eventconnectsdk.ActivityFeed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.eventconnectsdk.ActivityFeed.io.ActivityFeedConnectionManager;
import meldatro.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedRequestDto;
import meldatro.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

public class ActivityFeedManager extends BaseManager {
    public static final String TAG = ActivityFeedManager.class.getSimpleName();
    /**
     * Holds the most recent successful feed response and is null until the first success; a failed
     * request leaves the previous value in place.
     */
    public ActivityFeedResponseDto homeFeedResponse;
    private static ActivityFeedManager sActivityFeedManager;

    /**
     * Synchronized so that two threads making the first call at the same moment still end up with
     * one shared instance.
     */
    public static synchronized ActivityFeedManager getInstance() {
        if (sActivityFeedManager == null) {
            sActivityFeedManager = new ActivityFeedManager();
        }
        return sActivityFeedManager;
    }

    @Override
    public void cleanUp() {

    }

    public void getHomeFeedList(final Context context, final String tag,
                                final Callback<ActivityFeedResponseDto> activityFeedResponseDtoCallback) {

        // THREAD_POOL_EXECUTOR lets the preference reads and the serialization run alongside other
        // AsyncTasks instead of queueing behind them on the default serial executor.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                ActivityFeedRequestDto homeFeedRequestDto = new ActivityFeedRequestDto();
                homeFeedRequestDto.accessToken = EcPreferencesManager.getInstance(context)
                        .getAccessToken();
                homeFeedRequestDto.eventId = EcPreferencesManager.getInstance(context)
                        .getEventId();
                Gson gson = new Gson();
                return gson.toJson(homeFeedRequestDto);
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                ActivityFeedConnectionManager connectionManager = new ActivityFeedConnectionManager();
                connectionManager.fetchHomeFeedList(context,
                        requestBody,
                        getHomeFeedSuccessListener(activityFeedResponseDtoCallback),
                        getHomeFeedErrorListener(activityFeedResponseDtoCallback),
                        tag);
                // The request body carries the access token, so it is not logged
                Log.d(TAG, "HomeFeed");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private Response.ErrorListener getHomeFeedErrorListener(final Callback<ActivityFeedResponseDto> feedResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, whether network, timeout or server error, reaches the
                // caller as one MeldatroError.
                feedResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<ActivityFeedResponseDto> getHomeFeedSuccessListener(final Callback<ActivityFeedResponseDto> feedResponseDtoCallback){
        return new Response.Listener<ActivityFeedResponseDto>() {
            @Override
            public void onResponse(ActivityFeedResponseDto response) {
                // The cache is written before the callback runs, so the callback can already read
                // homeFeedResponse.
                homeFeedResponse = response;
                feedResponseDtoCallback.onSuccess(response);
            }
        };
    }
}
