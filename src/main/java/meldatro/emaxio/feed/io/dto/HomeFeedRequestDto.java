/*
 * Home feed request body; Gson writes these two fields under the exact keys shown.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

public class HomeFeedRequestDto {
    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;
}
