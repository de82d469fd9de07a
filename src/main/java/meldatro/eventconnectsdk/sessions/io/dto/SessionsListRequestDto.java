package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * This class will take the date for grabbing information about session of the event
 */

public class SessionsListRequestDto {

    /**
     * Field names here are the JSON keys posted for the sessions list.
     */
    @SerializedName("eventId")
    public String eventId;

    @SerializedName("accessToken")
    public String accessToken;
}
