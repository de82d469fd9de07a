/*
 * Participant list request body: the same token and event id as the feed request, plus the
 * caller's participant type.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

public class ParticipantsDetailsRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("participantType")
    public String participantType;
}
