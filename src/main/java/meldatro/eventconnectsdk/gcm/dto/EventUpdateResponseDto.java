/*
 * Gson maps a JSON reply onto these public fields: status and message strings plus a list of
 * update entries.
 */
package meldatro.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventUpdateResponseDto {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("updates")
    public List<Updates> updates;

    /**
     * Each list element holds the updateUrl, imageUrl and description strings of one JSON object.
     */
    public static class Updates{
        @SerializedName("updateUrl")
        public String updateUrl;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("description")
        public String description;
    }
}
