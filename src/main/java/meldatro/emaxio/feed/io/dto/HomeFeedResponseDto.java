/*
 * Gson target for the home feed response: status, message, event details, participant types and
 * event updates, with nested classes mirroring the JSON objects. Keys are bound through
 * @SerializedName, so renaming a Java field is safe but changing an annotation value changes the
 * expected JSON. Keys missing from the JSON leave fields null, and HomeFeedManager checks
 * eventDetails, participantTypes and eventUpdates for null before using them.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeFeedResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * When present, it becomes the first feed item, and seven of its fields are copied into the
     * events SDK Event.
     */
    @SerializedName("eventDetails")
    public EventDetails eventDetails;

    /**
     * Added to the feed as a single list item, and only when it has at least one entry.
     */
    @SerializedName("participantTypes")
    public List<ParticipantTypes> participantTypes;


    /**
     * Each update becomes its own feed item, appended after the participant list.
     */
    @SerializedName("eventUpdates")
    public List<EventUpdates> eventUpdates;


    public static class EventDetails {
        @SerializedName("id")
        public String id;

        @SerializedName("googleid")
        public String googleid;

        @SerializedName("title")
        public String title;

        @SerializedName("shortDescription")
        public String shortDescription;

        @SerializedName("category")
        public String category;

        @SerializedName("soldout")
        public String soldout;

        @SerializedName("type")
        public String type;

        @SerializedName("url")
        public String url;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("endDate")
        public String endDate;

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        /**
         * Kept as a String although it reads as a flag, and copied unchanged into the SDK Event.
         */
        @SerializedName("isAttendeeFormEnabled")
        public String isAttendeeFormEnabled;

        @SerializedName("blog")
        public String blog;

        @SerializedName("enquiryForm")
        public String enquiryForm;

        @SerializedName("facebook")
        public String facebook;

        @SerializedName("linkedin")
        public String linkedin;

        @SerializedName("twitter")
        public String twitter;

        @SerializedName("contactDetails")
        public String contactDetails;

        @SerializedName("createdOn")
        public String createdOn;

        @SerializedName("smallImage")
        public String smallImage;

        @SerializedName("largeImage")
        public String largeImage;

        @SerializedName("showButton")
        public String showButton;

        @SerializedName("email")
        public String email;

        @SerializedName("textDescription")
        public String textDescription;

        @SerializedName("price")
        public String price;

        @SerializedName("currency")
        public String currency;

        @SerializedName("eventSessionType")
        public String eventSessionType;

        @SerializedName("contactInfo")
        public String contactInfo;

        /**
         * Plain topic strings, separate from the structured eventTopics list below.
         */
        @SerializedName("topics")
        public List<String> topics;

        @SerializedName("eventTopics")
        public List<EventTopics> eventTopics;

        /**
         * The capitalized field name matches the JSON key "Location", which holds a list, not a
         * single object.
         */
        @SerializedName("Location")
        public List<Location> Location;

        public static class EventTopics {
            @SerializedName("topicName")
            public String topicName;

            @SerializedName("topicId")
            public String topicId;

            @SerializedName("topicImage")
            public String topicImage;
        }

        public static class Location {
            @SerializedName("venueName")
            public String venueName;

            @SerializedName("address")
            public String address;

            @SerializedName("city")
            public String city;

            /**
             * Coordinates arrive as strings and must be parsed before any numeric use.
             */
            @SerializedName("latitude")
            public String latitude;

            @SerializedName("longitude")
            public String longitude;

            @SerializedName("country")
            public String country;

            @SerializedName("state")
            public String state;

            @SerializedName("zipcode")
            public String zipcode;

            @SerializedName("staticMap")
            public String staticMap;
        }

    }

    public static class ParticipantTypes {

        @SerializedName("name")
        public String name;

        @SerializedName("participantTypeId")
        public String participantTypeId;

        /**
         * Count is sent as a string, so it needs parsing before any arithmetic.
         */
        @SerializedName("counter")
        public String counter;

        @SerializedName("representationName")
        public String representationName;

    }

    public static class EventUpdates {
        @SerializedName("description")
        public String description;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("updateUrl")
        public String updateUrl;
    }




}
