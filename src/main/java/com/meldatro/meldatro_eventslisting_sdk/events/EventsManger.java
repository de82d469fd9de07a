/*
 * Keeps process-wide events-listing state in one lazily created instance: a map of event details
 * keyed by event id, and the host's purchase listener, which CommunicationManager's constructor
 * fills in. fetchOrganiserEvents posts the organiser id as JSON through GsonRequest on the shared
 * Volley queue. The caller's listeners then receive the parsed OrganiserEventsDto or the error.
 */
package com.meldatro.meldatro_eventslisting_sdk.events;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.EventsDetailDto;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.OrganiserEventsDto;
import com.normelor.R;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.VolleyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The events-listing SDK's state: the known events' details and the host's listener for ticket purchases.
 */
public class EventsManger {

    private static EventsManger sEventsManger;

    /** Event details by event id. */
    public Map<String, EventsDetailDto> eventsDetailDtoMap = new HashMap<>();

    /** Registered by the program at start (CommunicationManager). */
    public EventListingCallBackListener mEventListingCallBackListener;

    /**
     * Synchronized so that two threads calling this for the first time at once cannot create two
     * instances.
     */
    public static synchronized EventsManger getInstance() {
        if (sEventsManger == null) {
            sEventsManger = new EventsManger();
        }
        return sEventsManger;
    }

    /** Asks the server for the events of an organiser. */
    public void fetchOrganiserEvents(Context context, String organiserId, String tag,
                                     Response.Listener<OrganiserEventsDto> listener, Response.ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        body.addProperty("organiserId", organiserId);
        // The endpoint is the base URL resource followed directly by the organiser-events path
        // resource; no separator is added between them.
        String url = context.getString(R.string.base_url_live_emaxio) + context.getString(R.string.organiser_events);
        GsonRequest<OrganiserEventsDto> request = new GsonRequest<>(context, Request.Method.POST, url,
                OrganiserEventsDto.class, null, body.toString(), listener, errorListener);
        // The tag lets a caller drop this request later by passing the same string to
        // VolleyManager.cancelRequest.
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    public interface EventListingCallBackListener {

        void onBuyTicketButtonClicked(Activity activity, BuyTicketDataDto buyTicketDataDto);
    }
}
