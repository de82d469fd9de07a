/*
 * Holds the parsed reply of the my-sessions request: a status string plus a map from string keys
 * to lists of session entries, each with its own list of tags. Gson fills the annotated fields,
 * while the transient map and each entry's transient date field are left for other code to set.
 */
package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class need to hold mysessions details for the calling talkbacks
 */

public class MySessionsDto {

    @SerializedName ("status")
    public String status;


    @SerializedName("mySessions")
    public Map<String, List<Sessions>> mySessions;

    /**
     * Gson skips transient fields, so this map never comes from the JSON and starts empty on each
     * new instance.
     */
    public transient Map<String, List<Sessions>> unofficialSession = new HashMap<>();

    public static class Sessions {

        @SerializedName("id")
        public String id;

        @SerializedName("sessionName")
        public String sessionName;

        @SerializedName("description")
        public String description;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("startDateIndex")
        public String startDateIndex;

        @SerializedName("endDate")
        public String endDate;

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        @SerializedName("location")
        public String location;

        @SerializedName("name")
        public String name;

        @SerializedName("representationName")
        public String representationName;

        @SerializedName("type")
        public String type;

        @SerializedName("status")
        public String status;

        /**
         * Not read from the JSON, so it stays null until other code assigns it.
         */
        public transient String date;


        @SerializedName("textColor")
        public String textColor;

        @SerializedName("tags")
        public List<Tags> tags;
    }
    public static class Tags {
        @SerializedName("id")
        public int id;

        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tagColor")
        public String tagColor;
    }

}
