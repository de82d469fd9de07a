/*
 * Queues POST requests on the shared Volley queue for two endpoints, the home feed and the
 * participant list by type. Each URL is built from a string resource through EmaxioUrlUtility and
 * logged. The JSON body arrives already serialized from the caller. Each request is given the DTO
 * class for its response along with the success and error listeners it reports to.
 */
package meldatro.emaxio.feed.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class HomeFeedConnectionManager {

    public static final String TAG = HomeFeedConnectionManager.class.getSimpleName();

    public void fetchHomeFeedResponseFromUrl(final Context context, String homeFeedRequest, final Response.Listener<HomeFeedResponseDto> homeFeedRequestSuccessListener,final Response.ErrorListener homeFeedRequestFailureListener, String tag) {
        GsonRequest<HomeFeedResponseDto> homeFeedRequestDtoGsonRequest = new GsonRequest<>(context, Request.Method.POST,constructHomeFeedUrl(context),
                HomeFeedResponseDto.class, null, homeFeedRequest, homeFeedRequestSuccessListener, homeFeedRequestFailureListener);
        VolleyManager.getInstance(context).getRequestQueue().add(homeFeedRequestDtoGsonRequest);
        // Only the home feed request gets a tag, so only it can be cancelled by tag on the queue.
        homeFeedRequestDtoGsonRequest.setTag(tag);
    }

    /**
     * Built again on each call, so a change in what EmaxioUrlUtility returns applies to the next
     * request.
     */
    private String constructHomeFeedUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.home_feed));
        Log.d(TAG, url);
        return  url;
    }

    /**
     * Same pattern as the home feed request, but no tag is set, so this request cannot be
     * cancelled by tag.
     */
    public void fetchPartcipantsDetails(final Context context, String participantsDetailsRequest, final Response.Listener<ParticipantsDetailsResponseDto> participantsDetailsResponseListener,final Response.ErrorListener participantsDetailsErrorListener) {
        GsonRequest<ParticipantsDetailsResponseDto> participantsDetailsRequestGsonRequest = new GsonRequest<>(context, Request.Method.POST, constructParticipantsDetailsUrl(context),
                ParticipantsDetailsResponseDto.class, null, participantsDetailsRequest, participantsDetailsResponseListener, participantsDetailsErrorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(participantsDetailsRequestGsonRequest);
    }

    private String constructParticipantsDetailsUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.participant_list_by_type));
        Log.d(TAG, url);
        return  url;
    }
}
