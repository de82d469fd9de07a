package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import java.util.List;

/** The server's answer: the events of one organiser. */
public class OrganiserEventsDto {

    /**
     * Null when the answer has no "events" key; EventsFragment treats that like an empty list.
     */
    public List<Event> events;
}
