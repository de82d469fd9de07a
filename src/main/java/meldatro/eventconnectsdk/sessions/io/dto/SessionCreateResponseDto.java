/*
 * Holds the status and message strings that Gson reads from the create-session reply.
 */
package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class SessionCreateResponseDto {

    @SerializedName ("status")
    public String status;

    @SerializedName ("message")
    public String message;
}
