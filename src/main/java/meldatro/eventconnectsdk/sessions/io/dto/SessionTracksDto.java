/*
 * Holds the tracks reply: a status string and a list of tags, each with string id, name and color
 * fields that Gson fills from the JSON.
 */
package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SessionTracksDto {

    @SerializedName ("status")
    public String status;

    @SerializedName("tags")
    public List<Tags> tags;

    public static class Tags {
        @SerializedName("id")
        public String id;

        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tagColor")
        public String tagColor;
    }
}
