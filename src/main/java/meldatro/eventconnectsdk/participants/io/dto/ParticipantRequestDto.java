/*
 * Request body that Gson serializes with accessToken and eventId keys for the participant list
 * call.
 */
package meldatro.eventconnectsdk.participants.io.dto;

import com.google.gson.annotations.SerializedName;

public class ParticipantRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

}
