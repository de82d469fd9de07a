/*
 * Builds and sends session requests for the current event and hands each result to a caller's
 * Callback. It covers creating a session, listing sessions, one session's details, joining a
 * session, the caller's own sessions and tracks. Each public method follows the same path: copy
 * the stored access token and event id into a request DTO, turn it into JSON with Gson in an
 * AsyncTask, then in onPostExecute pass that JSON to a new SessionConnectionManager along with a
 * success and an error listener built here. Error listeners wrap the VolleyError in a
 * MeldatroError. Only the sessions-list fetch changes shared state: it replaces mSessions and
 * groups its sessions into official and unofficial maps.
 */
package meldatro.eventconnectsdk.sessions;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.google.gson.Gson;

import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.io.SessionConnectionManager;
import meldatro.eventconnectsdk.sessions.io.dto.JoinSessionRequestDto;
import meldatro.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.MySessionsDto;
import meldatro.eventconnectsdk.sessions.io.dto.MySessionsRequestDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionCreateResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionCreationDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailRequestDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionTracksDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListRequestDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SessionManager extends BaseManager {

    /**
     * Log tag; used only by the two size logs in the sessions-list success listener.
     */
    private static final String TAG = SessionManager.class.getSimpleName();

    /**
     * Single shared instance. It is created lazily by getInstance and set back to null by cleanUp.
     */
    private static SessionManager sSessionManager;

    /**
     * Last sessions list received. It starts as an empty DTO, so it is not null before the first
     * fetch. Each successful fetchSessionsList replaces the whole object rather than merging into
     * it.
     */
    public SessionsListDto mSessions;

    private SessionManager() {

        mSessions = new SessionsListDto();
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a separate instance.
     * After cleanUp, the next call builds a fresh manager whose mSessions is empty again.
     */
    public static synchronized SessionManager getInstance() {

        if (sSessionManager == null) {
            sSessionManager = new SessionManager();
        }
        return sSessionManager;
    }

    /**
     * Writes the stored access token and event id into the caller's own sessionCreationDto,
     * overwriting any values it had, before it is serialized. The result or failure reaches
     * sessionCreationCallback through the two listeners built below.
     */
    public void createSession(final Context context, final SessionCreationDto sessionCreationDto, final String tag, final Callback<SessionCreateResponseDto> sessionCreationCallback) {

        // The token and event id are read on the calling thread when the call is made. A later
        // change to the stored values does not affect this request.
        sessionCreationDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        sessionCreationDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        // Gson serialization runs in doInBackground. The network call is started only in
        // onPostExecute, once the JSON string exists.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                Gson gson = new Gson();
                return gson.toJson(sessionCreationDto);
            }

            @Override
            protected void onPostExecute(String jsonBody) {
                super.onPostExecute(jsonBody);

                // A new connection manager is made per request. Note the argument order here: the
                // listeners come before tag, while the detail, join and tracks calls pass tag
                // before the listeners.
                SessionConnectionManager connectionManager = new SessionConnectionManager();

                connectionManager.createSession(
                        context,
                        jsonBody,
                        getSuccessListener(sessionCreationCallback),
                        getErrorListener(sessionCreationCallback),
                        tag);
            }

        }.execute();
    }

    /**
     * Wraps any Volley failure in an MeldatroError for the create-session callback.
     */
    private Response.ErrorListener getErrorListener(final Callback<SessionCreateResponseDto> sessionCreationCallback) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                sessionCreationCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * The success listener for createSession forwards the parsed response unchanged. Nothing is
     * cached.
     */
    private Response.Listener<SessionCreateResponseDto> getSuccessListener(final Callback<SessionCreateResponseDto> sessionCreationCallback) {

        return new Response.Listener<SessionCreateResponseDto>() {
            @Override
            public void onResponse(SessionCreateResponseDto response) {

                sessionCreationCallback.onSuccess(response);
            }
        };
    }

    /**
     * Lists the sessions of the stored event. The request holds only the token and event id, and
     * the callback receives the response after it has been grouped by the success listener below.
     */
    public void fetchSessionsList(final Context context, final String tag, final Callback<SessionsListDto> sessionsListCallback) {

        final SessionsListRequestDto sessionsListRequestDto = new SessionsListRequestDto();
        sessionsListRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        sessionsListRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                Gson gson = new Gson();
                return gson.toJson(sessionsListRequestDto);
            }

            @Override
            protected void onPostExecute(String jsonBody) {
                super.onPostExecute(jsonBody);

                SessionConnectionManager connectionManager = new SessionConnectionManager();

                connectionManager.fetchSessionslist(
                        context,
                        jsonBody,
                        getSessionsListFetchSuccessListener(sessionsListCallback),
                        getSessionsListFetchErrorListener(sessionsListCallback),
                        tag);
            }
        }.execute();
    }

    private Response.ErrorListener getSessionsListFetchErrorListener(final Callback<SessionsListDto> sessionsListCallback) {

        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                sessionsListCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Besides reporting success, this listener is the only place that sets mSessions outside the
     * constructor. As an inner class, it writes to the manager that made the request, even if
     * cleanUp has since dropped that instance.
     */
    private Response.Listener<SessionsListDto> getSessionsListFetchSuccessListener(final Callback<SessionsListDto> sessionsListCallback) {

        return new Response.Listener<SessionsListDto>() {
            @Override
            public void onResponse(SessionsListDto response) {
                // mSessions and response are now the same object, so the official and unofficial
                // maps filled below are also visible through mSessions.
                mSessions = response;

                Map<String, List<SessionsListDto.Session>> sessionsMap = mSessions.session;

                // Split the sessions of each date into official and unofficial ones
                if (sessionsMap != null && !sessionsMap.isEmpty()) {
                    // The keys are copied to an array once, and both passes below walk that same
                    // array. The official pass and the unofficial pass therefore see the same keys
                    // in the same order.
                    Object[] keys = sessionsMap.keySet().toArray();
                    for(Object key : keys){
                        List<SessionsListDto.Session> sessionList = sessionsMap.get(key);
                        // Stays null until an official session is found, so a key with no official
                        // sessions is never added to officialSessions. Example: a key holding
                        // sessions typed "official", "Official" and null gets one session in
                        // officialSessions and two in unOfficialSessions.
                        List<SessionsListDto.Session> officialSessions = null;
                        for(SessionsListDto.Session session : sessionList){
                            // A session with no type counts as unofficial. The comparison is
                            // case-sensitive, so only the exact string "official" counts.
                            if("official".equals(session.type)){
                                if(officialSessions == null)
                                    officialSessions = new ArrayList<SessionsListDto.Session>();
                                officialSessions.add(session);
                            }
                        }
                        // The key is cast to String because sessionsMap is declared with String
                        // keys. The same key is used in both grouped maps, so a caller can look up
                        // one key in either map.
                        if(officialSessions != null){
                            response.officialSessions.put((String)key,officialSessions);
                        }
                    }

                    // This is the mirror of the first pass. Every session with a type other than
                    // exactly "official", including a null type, goes here. Each session therefore
                    // lands in exactly one of the two maps.
                    for(Object key : keys){
                        List<SessionsListDto.Session> sessionList = sessionsMap.get(key);
                        List<SessionsListDto.Session> unOfficialSessions = null;
                        for(SessionsListDto.Session session : sessionList){
                            if(!"official".equals(session.type)){
                                if(unOfficialSessions == null)
                                    unOfficialSessions = new ArrayList<SessionsListDto.Session>();
                                unOfficialSessions.add(session);
                            }
                        }
                        if(unOfficialSessions != null){
                            response.unOfficialSessions.put((String)key,unOfficialSessions);
                        }
                    }
                    // These log the number of keys in each grouped map, not the number of
                    // sessions.
                    android.util.Log.d(TAG, "" + response.officialSessions.size());
                    android.util.Log.d(TAG, "" + response.unOfficialSessions.size());
                }
                // Called even when the session map is null or empty. In that case the grouping is
                // skipped and the response is passed on as received.
                sessionsListCallback.onSuccess(response);
            }
        };
    }

    /**
     * Requests the details of one session. sessionID is copied into the request as given, with no
     * check, alongside the stored token and event id.
     */
    public void fetchSessionDetailsResponse(final Context context, final String sessionID, final String tag, final Callback<SessionDetailResponseDto> sessionDetailCallback) {

        final SessionDetailRequestDto sessionDetailRequestDto = new SessionDetailRequestDto();
        sessionDetailRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        sessionDetailRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        sessionDetailRequestDto.sessionId = sessionID;

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                Gson gson = new Gson();
                return gson.toJson(sessionDetailRequestDto);
            }

            @Override
            protected void onPostExecute(String jsonBody) {
                super.onPostExecute(jsonBody);

                SessionConnectionManager connectionManager = new SessionConnectionManager();

                // This call takes tag before the two listeners.
                connectionManager.fetchSessionDetailResponse(
                        context,
                        jsonBody,
                        tag,
                        getSessionDetailSuccessListener(sessionDetailCallback),
                        getSessionDetailFailureListener(sessionDetailCallback));
            }
        }.execute();
    }

    private Response.Listener<SessionDetailResponseDto> getSessionDetailSuccessListener(final Callback<SessionDetailResponseDto> sessionDetailResponseListener ) {

        return new Response.Listener<SessionDetailResponseDto>() {

            @Override
            public void onResponse(SessionDetailResponseDto sessionDetailResponseDto) {

                // The parsed detail DTO is passed straight through. The manager keeps no copy.
                sessionDetailResponseListener.onSuccess(sessionDetailResponseDto);

            }

        };
    }

    private Response.ErrorListener getSessionDetailFailureListener(final Callback<SessionDetailResponseDto> sessionDetailResponseListener) {

        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                sessionDetailResponseListener.onError(new MeldatroError(volleyError));

            }

        };
    }

    /**
     * Asks the server to join the user to sessionId for the stored event. The outcome goes to the
     * callback unchanged on success, or wrapped in a MeldatroError on failure.
     */
    public void joinSessionResponse(final Context context, final String sessionId, final String tag, final Callback<JoinSessionResponseDto> joinSessionResponseDtoCallback) {

        final JoinSessionRequestDto joinSessionRequestDto = new JoinSessionRequestDto();
        joinSessionRequestDto.sessionId = sessionId;
        joinSessionRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        joinSessionRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                Gson gson = new Gson();
                return gson.toJson(joinSessionRequestDto);
            }

            @Override
            protected void onPostExecute(String jsonBody) {
                super.onPostExecute(jsonBody);

                SessionConnectionManager connectionManager = new SessionConnectionManager();

                // The argument order is tag first, then the success and failure listeners.
                connectionManager.joinSession(
                        context,
                        jsonBody,
                        tag,
                        getJoinSessionResponseSuccessListener(joinSessionResponseDtoCallback),
                        getJoinSessionResponseFailureListener(joinSessionResponseDtoCallback));
            }
        }.execute();

    }

    private Response.Listener<JoinSessionResponseDto> getJoinSessionResponseSuccessListener(final Callback<JoinSessionResponseDto> joinSessionResponseCallback) {

        return new Response.Listener<JoinSessionResponseDto>() {

            @Override
            public void onResponse(JoinSessionResponseDto joinSessionResponseDto) {

                joinSessionResponseCallback.onSuccess(joinSessionResponseDto);

            }

        };

    }

    private Response.ErrorListener getJoinSessionResponseFailureListener(final Callback<JoinSessionResponseDto> joinSessionResponseCallback) {

        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                joinSessionResponseCallback.onError(new MeldatroError(volleyError));

            }

        };

    }

    /**
     * Fetches the sessions linked to the caller for the stored event. Unlike the other requests,
     * it takes no tag, and none is passed to the connection manager.
     */
    public void fetchMySessionsResponse(final Context context, final Callback<MySessionsDto> sessionsDtoCallback) {

        final MySessionsRequestDto requestDto = new MySessionsRequestDto();
        requestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        requestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                Gson gson = new Gson();
                return gson.toJson(requestDto);
            }

            @Override
            protected void onPostExecute(String jsonBody) {
                super.onPostExecute(jsonBody);

                SessionConnectionManager connectionManager = new SessionConnectionManager();

                // No tag argument is passed here, unlike the other connection-manager calls in
                // this class.
                connectionManager.fetchMySessionsFromUrl(
                        context,
                        jsonBody,
                        getMySessionsDtoSuccessListener(sessionsDtoCallback),
                        getMySessionsDtoFailureListener(sessionsDtoCallback));
            }
        }.execute();

    }

    private Response.Listener<MySessionsDto> getMySessionsDtoSuccessListener(final Callback<MySessionsDto> mySessionsDtoCallback) {

        return new Response.Listener<MySessionsDto>() {

            @Override
            public void onResponse(MySessionsDto response) {

                // The response is passed on as received. It does not update mSessions or its
                // grouped maps.
                mySessionsDtoCallback.onSuccess(response);

            }

        };

    }

    private Response.ErrorListener getMySessionsDtoFailureListener(final Callback<MySessionsDto> mySessionsDtoCallback) {

        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                mySessionsDtoCallback.onError(new MeldatroError(volleyError));

            }

        };

    }

    /**
     * Fetches the tracks of the stored event.
     */
    public void fetchTracks(final Context context, final String tag, final Callback<SessionTracksDto> tracksCallback) {

        // This reuses the join request DTO with sessionId left unset. Gson by default leaves null
        // fields out, so the JSON carries only the event id and the access token.
        final JoinSessionRequestDto fetchTracksRequestDto = new JoinSessionRequestDto();
        fetchTracksRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        fetchTracksRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                Gson gson = new Gson();
                return gson.toJson(fetchTracksRequestDto);
            }

            @Override
            protected void onPostExecute(String jsonBody) {
                super.onPostExecute(jsonBody);

                SessionConnectionManager connectionManager = new SessionConnectionManager();

                // This call takes tag before the listeners, like the detail and join calls.
                connectionManager.fetchTracks(
                        context,
                        jsonBody,
                        tag,
                        getFetchTracksSuccessListener(tracksCallback),
                        getFetchTracksFailureListener(tracksCallback));
            }
        }.execute();

    }

    private Response.Listener<SessionTracksDto> getFetchTracksSuccessListener(final Callback<SessionTracksDto> tracksCallback) {

        return new Response.Listener<SessionTracksDto>() {

            @Override
            public void onResponse(SessionTracksDto sessionTracksDto) {

                // The tracks DTO goes straight to the caller and is not stored here.
                tracksCallback.onSuccess(sessionTracksDto);

            }

        };

    }

    private Response.ErrorListener getFetchTracksFailureListener(final Callback<SessionTracksDto> tracksCallback) {

        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                tracksCallback.onError(new MeldatroError(volleyError));

            }

        };

    }


    /**
     * Drops only the static reference. Requests already in flight still hold the old instance
     * through their listeners and will still deliver to their callbacks. The next getInstance
     * builds a new manager.
     */
    @Override
    public void cleanUp() {

        sSessionManager = null;
    }

}
