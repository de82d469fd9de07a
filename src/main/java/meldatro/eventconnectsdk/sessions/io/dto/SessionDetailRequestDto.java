package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * This class holds the data posted to server for session details
 */

public class SessionDetailRequestDto {

    /**
     * Field names here are the JSON keys posted for session details.
     */
    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("sessionId")
    public String sessionId;
}
