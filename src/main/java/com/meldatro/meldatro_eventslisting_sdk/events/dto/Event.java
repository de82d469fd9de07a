/*
 * Holds one event as plain fields, all Strings, including the attendee-form flag; two getters
 * expose the session type and that flag.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

public class Event {

    public String eventId;
    public String title;
    public String startDate;
    public String eventSessionType;
    public String isAttendeeFormEnabled;
    public String currency;
    public String largeImage;
    public String url;
    public String textDescription;

    public String getEventSessionType() {
        return eventSessionType;
    }

    public String getIsAttendeeFormEnabled() {
        return isAttendeeFormEnabled;
    }
}
