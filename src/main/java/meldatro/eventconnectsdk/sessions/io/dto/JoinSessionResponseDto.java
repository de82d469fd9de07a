package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * dto for represent join session's network call responses
 */

public class JoinSessionResponseDto {

    /**
     * Gson fills status and message from the join response.
     */
    @SerializedName ("status")
    public String status;

    @SerializedName ("message")
    public String message;
}
