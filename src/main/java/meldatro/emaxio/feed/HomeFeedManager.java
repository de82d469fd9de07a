/*
 * Builds the home feed for the current event. It reads the access token and event id from
 * preferences, serializes a request with Gson off the main thread, and posts it through
 * HomeFeedConnectionManager. On success the response is kept in mFeedResponseDto and flattened
 * into the mixed homeFeedItems list. A trimmed Event copy is then stored in the events SDK map
 * under the event id before the caller's callback fires. The participants lookup follows the same
 * serialize-then-post path but keeps no state, and all shared state lives in one lazily created
 * instance, so feed data outlasts any single caller.
 */
package meldatro.emaxio.feed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.EventsDetailDto;
import com.google.gson.Gson;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.feed.io.HomeFeedConnectionManager;
import meldatro.emaxio.feed.io.dto.AppFeaturesCardDto;
import meldatro.emaxio.feed.io.dto.HomeFeedRequestDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsRequestDto;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsResponseDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedManager {

    public static final String TAG = HomeFeedManager.class.getSimpleName();

    /**
     * Created on the first getInstance call; every later call returns this same object, so the
     * feed fields below are shared by all callers.
     */
    private static HomeFeedManager sManager;

    /**
     * Starts as an empty DTO whose list and details fields are null, so calling
     * constructHomeFeedData before any fetch yields a one-item list holding only the
     * AppFeaturesCardDto.
     */
    public HomeFeedResponseDto mFeedResponseDto = new HomeFeedResponseDto();
    /**
     * Holds items of different types in display order: EventDetails, AppFeaturesCardDto, the whole
     * participant-type List as one element, then each EventUpdates; it is replaced by a new list
     * on every rebuild, so references taken earlier keep the old contents.
     */
    public List<Object> homeFeedItems = new ArrayList<>();

    public static HomeFeedManager getInstance() {
        if(sManager == null) {
            sManager = new HomeFeedManager();
        }
        return sManager;
    }

    /**
     * Token and event id are read on the calling thread, the JSON body is built in the background,
     * and the request is queued once the task posts back; the result only reaches the caller
     * through the callback.
     */
    public void fetchHomeFeedResponse(final Context context, final Callback<HomeFeedResponseDto> homeFeedResponseCallback) {

        final HomeFeedRequestDto homeFeedRequestDto = new HomeFeedRequestDto();
        homeFeedRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        homeFeedRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();

        // doInBackground runs on a worker thread and onPostExecute on the main thread, so the Gson
        // work stays off the UI thread while the network call is started from the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                return gson.toJson(homeFeedRequestDto);
            }

            @Override
            protected void onPostExecute(String homeFeedRequest) {
                super.onPostExecute(homeFeedRequest);
                HomeFeedConnectionManager homeFeedConnectionManager = new HomeFeedConnectionManager();
                // TAG goes in as the request tag, which lets requests from this manager be grouped
                // or cancelled by that value on the queue.
                homeFeedConnectionManager.fetchHomeFeedResponseFromUrl(context, homeFeedRequest,
                        getHomeFeedResponseSuccessListener(homeFeedResponseCallback, context),
                        getHomeFeedResponseFailureListener(homeFeedResponseCallback), TAG);
            }
        }.execute();


    }

    /**
     * The returned listener updates the shared feed state before notifying the caller, so the
     * caller sees the new homeFeedItems inside onSuccess.
     */
    private Response.Listener<HomeFeedResponseDto> getHomeFeedResponseSuccessListener(final Callback<HomeFeedResponseDto> homeFeedResponseSuccess, final Context context) {
        return new Response.Listener<HomeFeedResponseDto>() {
            @Override
            public void onResponse(HomeFeedResponseDto homeFeedResponseDto) {
                // Stored first because constructHomeFeedData reads the field rather than taking
                // the response as an argument.
                mFeedResponseDto = homeFeedResponseDto;


                //creating dtos for events listing manager
                EventsDetailDto detailDto=new EventsDetailDto();
                // A response that lacks eventDetails, as constructHomeFeedData allows, leaves the
                // event's fields empty.
                detailDto.events=new Event();
                if(mFeedResponseDto.eventDetails != null) {
                    detailDto.events.eventSessionType=mFeedResponseDto.eventDetails.eventSessionType;
                    detailDto.events.isAttendeeFormEnabled=mFeedResponseDto.eventDetails.isAttendeeFormEnabled;
                    detailDto.events.currency =mFeedResponseDto.eventDetails.currency;
                    detailDto.events.title=mFeedResponseDto.eventDetails.title;
                    detailDto.events.largeImage=mFeedResponseDto.eventDetails.largeImage;
                    detailDto.events.url=mFeedResponseDto.eventDetails.url;
                    detailDto.events.textDescription=mFeedResponseDto.eventDetails.textDescription;
                }



                // Rebuilt only on success; after a failed fetch the list keeps whatever the last
                // success or the initial empty DTO produced.
                constructHomeFeedData();
                // The key is the event id read at response time, not the one captured in the
                // request, so it matches the request only if preferences were not changed in
                // between.
                EventsManger.getInstance().eventsDetailDtoMap.put(EcPreferencesManager.getInstance(context).getEventId(),detailDto);


                // The caller gets the same object now held in mFeedResponseDto, so changes made by
                // the caller show up in the manager too.
                homeFeedResponseSuccess.onSuccess(homeFeedResponseDto);
            }
        };
    }

    /**
     * Only wraps the Volley error for the caller; neither mFeedResponseDto nor homeFeedItems is
     * touched.
     */
    private Response.ErrorListener getHomeFeedResponseFailureListener(final Callback<HomeFeedResponseDto> homeFeedResponseFailure) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                homeFeedResponseFailure.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * Unlike the feed fetch, the response is passed straight to the caller and nothing is cached
     * on the manager.
     */
    public void fetchParticipantsDetailsFromUrl(final Context context, final String participantType, final Callback<ParticipantsDetailsResponseDto> participantsDetailsDtoCallback) {

        final ParticipantsDetailsRequestDto participantsDetailsRequestDto = new ParticipantsDetailsRequestDto();
        participantsDetailsRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        participantsDetailsRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        // Passed through unchanged; the server decides which participants match it.
        participantsDetailsRequestDto.participantType = participantType;

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                Gson gson = new Gson();
                return gson.toJson(participantsDetailsRequestDto);
            }

            @Override
            protected void onPostExecute(String participantsDetailRequest) {
                super.onPostExecute(participantsDetailRequest);
                HomeFeedConnectionManager homeFeedConnectionManager = new HomeFeedConnectionManager();
                homeFeedConnectionManager.fetchPartcipantsDetails(context, participantsDetailRequest,
                        getParticipantsDetailsResponseListener(participantsDetailsDtoCallback),
                        getParticipantsDetailsErrorListener(participantsDetailsDtoCallback));
            }
        }.execute();
    }

    /**
     * Pass-through listener with no side effects.
     */
    private Response.Listener<ParticipantsDetailsResponseDto> getParticipantsDetailsResponseListener(final Callback<ParticipantsDetailsResponseDto> responseDtoCallback) {
        return new Response.Listener<ParticipantsDetailsResponseDto>() {
            @Override
            public void onResponse(ParticipantsDetailsResponseDto participantsDetailsResponseDto) {
                responseDtoCallback.onSuccess(participantsDetailsResponseDto);
            }
        };
    }

    /**
     * Wraps the Volley error in a MeldatroError, as the feed listener does.
     */
    private Response.ErrorListener getParticipantsDetailsErrorListener(final Callback<ParticipantsDetailsResponseDto> responseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * Returns the config's own list rather than a copy, so edits to it change the ConfigManager
     * configuration.
     */
    public List<Config.NavigationMenu> getMenuItemList() {
        return ConfigManager.getInstance().configuration.navigationMenu;
    }

    /**
     * Size of the last built list; 0 before the first rebuild, since the initial list is empty.
     */
    public int getHomeFeedlistSize() {

        return homeFeedItems.size();
    }

    /**
     * Example: with eventDetails present, two participant types and three updates, the list is
     * details, features card, the participant list as one item, then three updates, for a size of
     * 6.
     */
    public void constructHomeFeedData() {
        homeFeedItems =  new ArrayList<>();
        if(mFeedResponseDto.eventDetails != null) {
            homeFeedItems.add(mFeedResponseDto.eventDetails);
        }

        homeFeedItems.add(new AppFeaturesCardDto());

        // Added only when non-empty, so an empty participant list produces no card instead of an
        // empty one.
        if(mFeedResponseDto.participantTypes != null && !mFeedResponseDto.participantTypes.isEmpty()) {
            homeFeedItems.add(mFeedResponseDto.participantTypes);
        }
        if(mFeedResponseDto.eventUpdates != null) {
            homeFeedItems.addAll(mFeedResponseDto.eventUpdates);

        }
    }

}
