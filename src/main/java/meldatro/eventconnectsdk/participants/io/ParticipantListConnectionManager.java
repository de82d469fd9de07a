/*
 * Sends the participant list request. It wraps the JSON body in a POST GsonRequest whose response
 * is parsed into ParticipantResponseDto, then adds it to the shared Volley request queue. The
 * given listeners receive the parsed result or the error.
 */
package meldatro.eventconnectsdk.participants.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.eventconnectsdk.util.UrlUtility;

public class ParticipantListConnectionManager {

    private static final String TAG = ParticipantListConnectionManager.class.getSimpleName();

    public void fetchPeopleList(Context context, String json, Response.Listener<ParticipantResponseDto> successListener, Response.ErrorListener errorListener, String tag) {

        GsonRequest<ParticipantResponseDto> gsonRequest = new GsonRequest<ParticipantResponseDto>(
                context,
                Request.Method.POST, constructPeopleListUrl(context), ParticipantResponseDto.class,
                null, json, successListener,
                errorListener);

        // Volley can cancel every request that carries this tag in one call.
        gsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);

    }

    public String constructPeopleListUrl(Context context) {

        // The path comes from a string resource, and UrlUtility turns it into the full address.
        // The result is logged.
        String url = UrlUtility.getFinalUrl(context, context.getString(R.string.peopel_list));
        Log.d(TAG,  url);
        return url;

    }
}
