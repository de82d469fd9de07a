/*
 * Body of the activity feed request, serialized by Gson under the keys accessToken and eventId.
 */
package meldatro.eventconnectsdk.ActivityFeed.io.dto;

import com.google.gson.annotations.SerializedName;

public class ActivityFeedRequestDto {
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("eventId")
    public String eventId;
}
