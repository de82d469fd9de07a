/*
 * Holds a single Event in a field named events.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

public class EventsDetailDto {

    public Event events;
}
