/*
 * Fetches the event's participant list for the UI through one shared instance. getPeopleList and
 * getPeopleLoggedIntoTheAppList build the same JSON body from the stored access token and event
 * id. That happens on a background thread, and then the request is posted through
 * ParticipantListConnectionManager on the main thread. The two differ only in the success
 * listener, which filters the parsed response before the caller's Callback sees it.
 * getPeopleLoggedIntoApplist reads local contacts instead of calling the server.
 */
package meldatro.eventconnectsdk.participants;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicommons.people.contact.Contact;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.participants.io.ParticipantListConnectionManager;
import meldatro.eventconnectsdk.participants.io.dto.ParticipantRequestDto;
import meldatro.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AttendeeManager extends BaseManager {

    private static final String TAG = AttendeeManager.class.getSimpleName();

    /**
     * The single shared instance, created lazily by getInstance and cleared by cleanUp.
     */
    private static AttendeeManager sAttendeeManager;

    /**
     * The last response handled by getSuccessListener, already without the current user's entry.
     * The logged-in-only path never sets it.
     */
    public ParticipantResponseDto attendeeListResponse;

    private AttendeeManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and create two
     * managers.
     */
    public static synchronized AttendeeManager getInstance() {
        if (sAttendeeManager == null) {
            sAttendeeManager = new AttendeeManager();
        }
        return sAttendeeManager;
    }

    public void getPeopleList(final Context context, final String tag, final Callback<ParticipantResponseDto> peopleListCallback) {


        // Reading preferences and serializing run off the main thread. onPostExecute then runs on
        // the main thread, where the Volley request is queued.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                ParticipantRequestDto dto = new ParticipantRequestDto();
                dto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                dto.eventId = EcPreferencesManager.getInstance(context).getEventId();

                Gson gson = new Gson();
                String json = gson.toJson(dto);

                Log.d(TAG, json);

                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                ParticipantListConnectionManager connectionManager = new ParticipantListConnectionManager();
                // The tag is set on the Volley request, so a caller can cancel its pending
                // requests by that same tag.
                connectionManager.fetchPeopleList(context, json,
                        getSuccessListener(peopleListCallback, context),
                        getErrorListener(peopleListCallback), tag);
            }
        }.execute();

    }


    /**
     * Sends the same request as getPeopleList, but its success listener keeps only attendees with
     * a lastLoggedIn value and leaves attendeeListResponse alone.
     */
    public void getPeopleLoggedIntoTheAppList(final Context context, final String tag, final Callback<ParticipantResponseDto> peopleListCallback) {


        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                ParticipantRequestDto dto = new ParticipantRequestDto();
                dto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                dto.eventId = EcPreferencesManager.getInstance(context).getEventId();

                Gson gson = new Gson();
                String json = gson.toJson(dto);

                Log.d(TAG, json);

                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                ParticipantListConnectionManager connectionManager = new ParticipantListConnectionManager();
                connectionManager.fetchPeopleList(context, json,
                        getPeopleLoggedIntotheAppSuccessListener(peopleListCallback),
                        getErrorListener(peopleListCallback), tag);
            }
        }.execute();

    }


    /**
     * Reads contacts from the local chat contact store instead of the server, without the
     * logged-in user, and hands them to the callback on the main thread.
     */
    public void getPeopleLoggedIntoApplist(final Context context, final String tag, final Callback<List<Contact>> listCallback) {

        // Started on the thread pool executor, so it can run alongside other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        new AsyncTask<Void, Void, List<Contact>>() {
            @Override
            protected List<Contact> doInBackground(Void... params) {
                AppContactService contactService = new AppContactService(context);
                List<Contact> contacts = contactService.getAllContactListExcludingLoggedInUser();
                android.util.Log.d(TAG, "Size " + contacts.size());

                return contacts;
            }

            @Override
            protected void onPostExecute(List<Contact> contacts) {
                super.onPostExecute(contacts);
                listCallback.onSuccess(contacts);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Every network or HTTP failure reaches the caller as onError, with the VolleyError wrapped in
     * MeldatroError.
     */
    private Response.ErrorListener getErrorListener(final Callback<ParticipantResponseDto> peopleListCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                peopleListCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<ParticipantResponseDto> getSuccessListener(final Callback<ParticipantResponseDto> peopleListCallback, final Context context) {
        return new Response.Listener<ParticipantResponseDto>() {
            @Override
            public void onResponse(ParticipantResponseDto peopleResponseDto) {
                Log.d(TAG, "" + peopleResponseDto.attendee);
                // Stored before the removal below. Because it is the same object, the stored
                // response also ends up without the current user.
                attendeeListResponse = peopleResponseDto;
                List<ParticipantResponseDto.Attendee> attendeeList = peopleResponseDto.attendee;
                if (attendeeList != null && !attendeeList.isEmpty()) {
                    // Leave the current user out of the list
                    for (ParticipantResponseDto.Attendee attendee : attendeeList) {
                        // Example: attendees with profileIds p1, p2 and p3 and a stored profile id
                        // of p2 leave p1 and p3. Only the first match is removed.
                        if (attendee.profileId.equals(EcPreferencesManager.getInstance(context).getUserProfileId())) {
                            attendeeList.remove(attendee);
                            // Stops right after the removal, because continuing the for-each over
                            // the changed list could throw ConcurrentModificationException.
                            break;
                        }
                    }
                }
                peopleListCallback.onSuccess(peopleResponseDto);
            }
        };
    }


    private Response.Listener<ParticipantResponseDto> getPeopleLoggedIntotheAppSuccessListener(final Callback<ParticipantResponseDto> peopleListCallback) {
        return new Response.Listener<ParticipantResponseDto>() {
            @Override
            public void onResponse(ParticipantResponseDto peopleResponseDto) {

                List<ParticipantResponseDto.Attendee> attendeeList = peopleResponseDto.attendee != null ? peopleResponseDto.attendee : new ArrayList<ParticipantResponseDto.Attendee>();
                // A null attendee list is taken as an empty one.
                Log.d(TAG, "Attendee list size:-- " + attendeeList.size());
                // Iterating a CopyOnWriteArrayList walks a snapshot, so removing from it inside
                // the loop cannot throw ConcurrentModificationException.
                CopyOnWriteArrayList<ParticipantResponseDto.Attendee> tempList = new CopyOnWriteArrayList<>(attendeeList);
                for (ParticipantResponseDto.Attendee attendee : tempList
                        ) {

                    // Example: attendee A with lastLoggedIn set and attendee B with null leave
                    // only A. The adapter uses the same null test to choose Chat over Invite.
                    if (attendee.lastLoggedIn == null) {
                        tempList.remove(attendee);
                    }
                }

                // The response's list is replaced by the filtered copy, so the callback sees only
                // attendees who have a lastLoggedIn value.
                peopleResponseDto.attendee = tempList;

                peopleListCallback.onSuccess(peopleResponseDto);
            }
        };
    }

    @Override
    public void cleanUp() {
        // Drops the singleton, so the next getInstance call builds a fresh manager whose
        // attendeeListResponse is null.
        sAttendeeManager = null;
    }


}
