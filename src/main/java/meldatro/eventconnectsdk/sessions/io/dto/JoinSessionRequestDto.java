package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * This class is responsible to hold data for request for joiing talk
 */


public class JoinSessionRequestDto {

    /**
     * Field names here are the JSON keys of the join request body.
     */
    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("sessionId")
    public String sessionId;
}
