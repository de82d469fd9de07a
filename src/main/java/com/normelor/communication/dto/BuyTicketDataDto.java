package com.normelor.communication.dto;

/**
 * What a ticket purchase needs to know about the event.
 */
public class BuyTicketDataDto {

    /**
     * Mirrors Event's fields as Strings; CommunicationManager reads eventId and currency.
     */
    public String eventId;
    public String eventSessionType;
    public String currency;
    public String isAttendeeFormEnabled;
}
