package meldatro.eventconnectsdk.sessions.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.MySessionsDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionCreateResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionTracksDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.UrlUtility;

/**
 * This class provide sessions details from server.
 * It provide Talkback network call to grab session details.
 */
public class SessionConnectionManager {

    private static final String TAG = SessionConnectionManager.class.getSimpleName();

    /**
     * a talk back network call to create public session on the server
     *
     * @param sessionCreationJson        request body json for the network call
     * @param sessionCreationDtoSuccessListener Sucees Listener for on success response
     * @param sessionCreationDtoFailureListener error lsitener for failure
     * @param tag                        tag for the volley request
     */

    public void createSession(Context context, String sessionCreationJson, Response.Listener<SessionCreateResponseDto> sessionCreationDtoSuccessListener, Response.ErrorListener sessionCreationDtoFailureListener, String tag) {
        // Every call here posts its JSON body with Request.Method.POST; the null argument is the
        // headers slot passed through to GsonRequest, and the response is parsed into the class
        // given.
        GsonRequest<SessionCreateResponseDto> request = new GsonRequest<SessionCreateResponseDto>(context,
                Request.Method.POST,
                constructCreateSessionUrl(context),
                SessionCreateResponseDto.class,
                null,
                sessionCreationJson,
                sessionCreationDtoSuccessListener,
                sessionCreationDtoFailureListener);

        // The tag is what callers use to cancel this request on the shared Volley queue, so the
        // same tag should be passed when cancelling.
        request.setTag(tag);
        // Adding to the queue only schedules the call; the listeners fire later, so nothing after
        // this line can rely on the response.
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Url for personal session creation
     */

    public String constructCreateSessionUrl(Context context) {
        // The path comes from a string resource, so changing the endpoint means editing
        // R.string.create_session, not this class.
        String urlPrefix = context.getString(R.string.create_session);
        String url = UrlUtility.getFinalUrl(context, urlPrefix);
        Log.d(TAG, url);
        return url;
    }


    /*
        Fetch session list Talkback network calls
     */

    public void fetchSessionslist(Context context, String sessionListRequestjson, Response.Listener<SessionsListDto> sessionsListResponseSuccessListener, Response.ErrorListener sessionsListResponseFailureListener, String tag) {
        // Posts the sessions list request body and parses the reply into SessionsListDto.
        GsonRequest<SessionsListDto> request = new GsonRequest<SessionsListDto>(context,
                Request.Method.POST,
                constructFetchSessionsListUrl(context),
                SessionsListDto.class,
                null,
                sessionListRequestjson,
                sessionsListResponseSuccessListener,
                sessionsListResponseFailureListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /*
    fetch session details Tb call for this.
     */
    public void fetchSessionDetailResponse(Context context, String sessionDetailRequestJson, String tag, Response.Listener<SessionDetailResponseDto> responseSuccessListener, Response.ErrorListener responseFailureListener) {
        // The tag comes third in this method's parameters, before the listeners, unlike
        // createSession and fetchSessionslist.
        GsonRequest<SessionDetailResponseDto> request = new GsonRequest<SessionDetailResponseDto>(context,
                Request.Method.POST,
                constructSessionDetailUrl(context),
                SessionDetailResponseDto.class,
                null,
                sessionDetailRequestJson,
                responseSuccessListener,
                responseFailureListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Returns the session details URL built from R.string.session_details.
     */
    private String constructSessionDetailUrl(Context context) {
        String urlPrefix = context.getString(R.string.session_details);
        String url = UrlUtility.getFinalUrl(context, urlPrefix);
        Log.d(TAG, url);
        return url;
    }

    /*
      Construct url for talkback network calls
       */

    private String constructFetchSessionsListUrl(Context context) {
        String urlPrefix = context.getString(R.string.sessions_list);
        String url = UrlUtility.getFinalUrl(context, urlPrefix);
        Log.d(TAG, url);
        return url;
    }

    /*
    session join attendee network calls
     */

    /**
     * start the network call to notify server about reading session by capable user.For capable user it is JOIN.
     *
     * @param joinSessionRequestJson                   string for join session
     * @param joinSessionResponseSuccessListener Success listener for talk back
     * @param joinSessionResponseFailureListener error listener for talk back
     * @param tag                                TAG used by Volley manager to cancel requests
     */

    public void joinSession(Context context, String joinSessionRequestJson, String tag, Response.Listener<JoinSessionResponseDto> joinSessionResponseSuccessListener, Response.ErrorListener joinSessionResponseFailureListener) {

        GsonRequest<JoinSessionResponseDto> request = new GsonRequest<JoinSessionResponseDto>(context,
                Request.Method.POST,
                constructJoinSessionUrl(context),
                JoinSessionResponseDto.class,
                null,
                joinSessionRequestJson,
                joinSessionResponseSuccessListener,
                joinSessionResponseFailureListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);

    }

    /**
     * an url which consist  info required to construct final url.
     *
     * @return final url for the talk back network calls
     */
    private String constructJoinSessionUrl(Context context) {
        String urlPrefix = context.getString(R.string.join_session);
        String url = UrlUtility.getFinalUrl(context, urlPrefix);
        Log.d(TAG, "" + url);
        return url;
    }

    /*
    MySessions network call
     */

    /**
     * make a networl call for mysession details
     *
     * @param mySessionsRequestJson        request body json
     * @param mySessionsDtoSuccessListener Success listener
     * @param mySessionsDtoFailureListener Failure listener
     */


    public void fetchMySessionsFromUrl(Context context, String mySessionsRequestJson, Response.Listener<MySessionsDto> mySessionsDtoSuccessListener, Response.ErrorListener mySessionsDtoFailureListener) {
        // The string passed as mySessionsRequestJson is sent as the whole request body, so it must
        // already be the JSON the endpoint expects.
        GsonRequest<MySessionsDto> request = new GsonRequest<MySessionsDto>(context,
                Request.Method.POST,
                constructMySessionsUrl(context),
                MySessionsDto.class,
                null,
                mySessionsRequestJson,
                mySessionsDtoSuccessListener,
                mySessionsDtoFailureListener);
        // No tag is set here, so this request cannot be cancelled by tag like the others.
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Final my session url
     *
     * @return final url
     */
    private String constructMySessionsUrl(Context context) {
        String urlPrefix = context.getString(R.string.my_sessions);
        String url = UrlUtility.getFinalUrl(context, urlPrefix);
        Log.d(TAG, "MySessionsUrl:= " + url);
        return url;
    }

    /**
     * Posts to the URL built from R.string.session_types and parses the reply as SessionTracksDto.
     */
    public void fetchTracks(Context context, String tracksRequestJson, String tag, Response.Listener<SessionTracksDto> tracksSuccessListener, Response.ErrorListener tracksFailureListener) {
        GsonRequest<SessionTracksDto> request = new GsonRequest<SessionTracksDto>(context,
                Request.Method.POST,
                constructFetchTracksUrl(context),
                SessionTracksDto.class,
                null,
                tracksRequestJson,
                tracksSuccessListener,
                tracksFailureListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Reads R.string.session_types, the tracks resource.
     */
    private String constructFetchTracksUrl(Context context) {
        String urlPrefix = context.getString(R.string.session_types);
        String url = UrlUtility.getFinalUrl(context, urlPrefix);
        Log.d(TAG, "" + url);
        return url;
    }

}
