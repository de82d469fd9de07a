package meldatro.eventconnectsdk.ActivityFeed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The event's activity feed: one entry per activity, newest first as the server sends them.
 */
public class ActivityFeedResponseDto {
    /**
     * Null when the server leaves out "feeds"; ActivityFeed then shows no rows.
     */
    @SerializedName("feeds")
    public List<Feed> feeds;

    public static class Feed {
        /**
         * All three fields are shown as text unchanged; date is not parsed.
         */
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("date")
        public String date;
    }
}
