/*
 * Builds and enqueues the two profile POST requests. Each method wraps a JSON body the caller has
 * already serialized in a GsonRequest, which parses the response into the given DTO class and
 * reports through the supplied Volley listeners. The request is then tagged and added to the
 * request queue from VolleyManager. Endpoint URLs come from string resources passed through
 * UrlUtility.getFinalUrl. The class holds no state, so UserManager creates a new instance for each
 * call.
 */
package meldatro.eventconnectsdk.user.io;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.eventconnectsdk.util.UrlUtility;

public class UserConnectionManager {

	private static final String TAG = UserConnectionManager.class.getSimpleName();

	public void fetchparticipantProfile(final Context context, final String requestBody, final Response.Listener<ViewProfileResponseDto> viewProfileResponseSuccessListener, final Response.ErrorListener viewProfileResponseErrorListener, final String tag) {

		// Both request builders pass null in the same argument position, together with the body
		// string prepared by UserManager.
		GsonRequest<ViewProfileResponseDto> requestToFetchParticipantProfile = new GsonRequest<ViewProfileResponseDto>(context, Request.Method.POST, fetchParticipantProfileUrl(context), ViewProfileResponseDto.class, null, requestBody, viewProfileResponseSuccessListener, viewProfileResponseErrorListener);
		//Setting Tag
		requestToFetchParticipantProfile.setTag(tag);
		// The request is only queued here; Volley invokes the listeners later, not before this
		// method returns.
		VolleyManager.getInstance(context).getRequestQueue().add(requestToFetchParticipantProfile);
		Log.d(TAG, ""+requestBody );
	}

	public String fetchParticipantProfileUrl(Context context){

		String url = UrlUtility.getFinalUrl(context, context.getString(R.string.participant_profile));
		// Fully qualified because android.util.Log is the Log imported in this file.
		com.normelor.utils.Log.d(TAG, url);
		return url;
	}

	public void createProfile(final Context context, final String requestBody, final Response.Listener<CreateProfileResponseDto> createProfileResponseSuccessListener, final Response.ErrorListener createProfileResponseErrorListener, final String tag){

		GsonRequest<CreateProfileResponseDto> requestTocreateProfile = new GsonRequest<>(context, Request.Method.POST, constructCreateProfileUrl(context),CreateProfileResponseDto.class, null, requestBody, createProfileResponseSuccessListener, createProfileResponseErrorListener);
		//Setting Tag
		requestTocreateProfile.setTag(tag);
		VolleyManager.getInstance(context).getRequestQueue().add(requestTocreateProfile);
	}


	/**
	 * Built from the update_profile string resource. createProfile uses this URL, and
	 * UserManager.updateProfileOfUser reaches it through createProfile.
	 */
	public String constructCreateProfileUrl(Context context){

		String url = UrlUtility.getFinalUrl(context, context.getString(R.string.update_profile));
		com.normelor.utils.Log.d(TAG, url);
		return url;
	}
}
