/*
 * Keeps one process-wide holder for the signed-in user's profile data and turns profile fetch and
 * update calls into JSON POST requests. Each public call builds its request body on an AsyncTask
 * background thread, reading the event id (and, for updates, the access token) from
 * EcPreferencesManager. In onPostExecute it hands the body to a new UserConnectionManager, along
 * with listeners that pass the Volley result to the caller's Callback: onSuccess with the
 * response, or onError with the VolleyError wrapped in MeldatroError. A successful fetch also
 * stores the response in mViewProfileResponseDtoResponse, so later getInstance callers can read
 * the last fetched profile.
 */
package meldatro.eventconnectsdk.user;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.user.io.UserConnectionManager;
import meldatro.eventconnectsdk.user.io.dto.CreateProfileRequestDto;
import meldatro.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.eventconnectsdk.user.io.dto.FacebookResponseDTO;
import meldatro.eventconnectsdk.user.io.dto.LinkedInResponse;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileDto;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

public class UserManager {

	/**
	 * Created lazily by getInstance and set back to null by clearUser. The next getInstance after
	 * a clear builds a fresh instance whose DTO fields start empty.
	 */
	private static UserManager sUserManager;
	private static final String TAG = UserManager.class.getSimpleName();
	/**
	 * Starts as an empty object rather than null, so readers before the first fetch see null
	 * status and profile. Each successful fetch replaces it as a whole.
	 */
	public ViewProfileResponseDto mViewProfileResponseDtoResponse = new ViewProfileResponseDto();
	public LinkedInResponse linkedInResponse;
	public FacebookResponseDTO facebookResponseDTO;

	public CreateProfileRequestDto createProfileRequestDto = new CreateProfileRequestDto();


	/**
	 * Synchronized on the class, the same lock clearUser takes, so a clear can't slip in between
	 * the null check and the creation.
	 */
	public static synchronized UserManager getInstance() {
		if (sUserManager == null) {
			sUserManager = new UserManager();
		}
		return sUserManager;
	}

	/**
	 * Drops the signed-in user's cached profile, LinkedIn/Facebook data and profile request on logout.
	 */
	public static synchronized void clearUser() {
		// Only the static reference is dropped; a caller still holding the old instance keeps its
		// data.
		sUserManager = null;
	}




	/**
	 * Used to fetch participant details like profile, session and speaker details.
	 *
	 * @param accountId
	 */
	public void fetchParticipantDetails(final Context context, final String tag, final String accountId, final Callback<ViewProfileResponseDto> viewProfileCallback) {

		// Serialization runs in doInBackground, and the request is queued from onPostExecute,
		// which AsyncTask runs on the main thread.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				ViewProfileDto viewProfileDto = new ViewProfileDto();
				viewProfileDto.accountId = accountId;
				viewProfileDto.eventId = EcPreferencesManager.getInstance(context).getEventId();

				Gson gson = new Gson();
				String requestBody = gson.toJson(viewProfileDto);
				Log.d(TAG, requestBody );
				return requestBody;
			}

			@Override
			protected void onPostExecute(String requestBody) {
				super.onPostExecute(requestBody);
				UserConnectionManager connectionManager = new UserConnectionManager();
				// The tag is set on the Volley request, so callers can cancel the request by tag.
				connectionManager.fetchparticipantProfile(context, requestBody, getUserProfileSuccessListener(viewProfileCallback), getUserProfileErrorListener(viewProfileCallback), tag);
			}
		}.execute();
	}


	private Response.ErrorListener getUserProfileErrorListener(final Callback<ViewProfileResponseDto> viewProfileCallback){
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				viewProfileCallback.onError(new MeldatroError(error));
			}
		};

	}

	private Response.Listener<ViewProfileResponseDto> getUserProfileSuccessListener(final Callback<ViewProfileResponseDto> viewProfileCallback){

		return new Response.Listener<ViewProfileResponseDto>() {
			@Override
			public void onResponse(ViewProfileResponseDto response) {
				// Stored before the callback fires, so the callback can already read it through
				// the singleton.
				mViewProfileResponseDtoResponse = response;
				viewProfileCallback.onSuccess(response);
			}
		};
	}



	/**
	 * @param  createProfileRequestDto - ProfileRequest object
	 */
	public void updateProfileOfUser(final Context context, final CreateProfileRequestDto createProfileRequestDto, final String tag, final Callback<CreateProfileResponseDto> updateProfileCallback) {

		new AsyncTask<Void, Void, String>() {

			// Writes into the caller's own DTO, replacing any accessToken and eventId it carried.
			// This parameter shadows the createProfileRequestDto field, which this method leaves
			// untouched.
			@Override
			protected String doInBackground(Void... params) {

				//Updating the accessToken and EventId
				createProfileRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
				createProfileRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
				Gson gson = new Gson();
				return gson.toJson(createProfileRequestDto);
			}

			@Override
			protected void onPostExecute(String requestBody) {
				super.onPostExecute(requestBody);
				UserConnectionManager connectionManager = new UserConnectionManager();
				connectionManager.createProfile(context, requestBody, getUpdateProfileSuccessListener(updateProfileCallback), getUpdateProfileErrorListener(updateProfileCallback), tag);
			}
		}.execute();

	}

	private Response.ErrorListener getUpdateProfileErrorListener(final Callback<CreateProfileResponseDto> createProfileResponseFailureListener){
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				createProfileResponseFailureListener.onError(new MeldatroError(error));
			}
		};
	}

	private Response.Listener<CreateProfileResponseDto> getUpdateProfileSuccessListener(final Callback<CreateProfileResponseDto> createProfileResponseSuccessListener){
		return new Response.Listener<CreateProfileResponseDto>() {
			@Override
			public void onResponse(CreateProfileResponseDto response) {
				// Unlike the fetch path, nothing is cached here; the response goes only to the
				// callback.
				createProfileResponseSuccessListener.onSuccess(response);
			}
		};
	}
}
