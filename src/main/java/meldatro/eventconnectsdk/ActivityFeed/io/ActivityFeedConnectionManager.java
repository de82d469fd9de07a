/*
 * Sends the activity feed request as a Gson-backed Volley POST to the activity_feed path, with the
 * URL resolved by UrlUtility. It carries the caller's JSON body, and the reply is parsed into
 * ActivityFeedResponseDto and passed to the given listeners. The request is tagged and added to
 * the shared Volley request queue, which runs it.
 */
package meldatro.eventconnectsdk.ActivityFeed.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.util.UrlUtility;

public class ActivityFeedConnectionManager {

    /**
     * POSTs the JSON body to the activity feed path; the tag lets callers cancel the request.
     */
    public void fetchHomeFeedList(Context context, String requestBody, Response.Listener<ActivityFeedResponseDto> listener,
                                  Response.ErrorListener errorListener, String tag) {
        GsonRequest<ActivityFeedResponseDto> request = new GsonRequest<>(context, Request.Method.POST,
                UrlUtility.getFinalUrl(context, context.getString(R.string.activity_feed)),
                ActivityFeedResponseDto.class, null, requestBody, listener, errorListener);
        // The tag is set before the request is queued, so cancelling by that tag on the queue also
        // covers this request.
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
}
