package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * This class will responsible to provide post data for fetching my sessions
 */

public class MySessionsRequestDto {

    /**
     * Field names here are the JSON keys posted to fetch my sessions.
     */
    @SerializedName("eventId")
    public String eventId;

    @SerializedName("accessToken")
    public String accessToken;


}
