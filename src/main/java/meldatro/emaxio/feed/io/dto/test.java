/*
 * Gson-mapped shape with a top-level status, a single events object and a soldout flag. It carries
 * its own EventTopics and Location classes, whose fields match those nested in
 * HomeFeedResponseDto.EventDetails. Its Events class follows EventDetails, but id is an int, an
 * images field is added and soldout sits at the top level instead.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class test {


    @SerializedName("status")
    public String status;

    /**
     * A single object here, where the home feed response uses an EventDetails object under a
     * different key.
     */
    @SerializedName("events")
    public Events events;

    /**
     * Sits beside events, not inside it, unlike EventDetails.soldout.
     */
    @SerializedName("soldout")
    public String soldout;





    /**
     * Its own type, so it is not assignable to HomeFeedResponseDto.EventDetails.EventTopics even
     * though the JSON shape is the same.
     */
    public static class EventTopics {
        @SerializedName("topicName")
        public String topicName;

        @SerializedName("topicId")
        public String topicId;

        @SerializedName("topicImage")
        public String topicImage;
    }

    /**
     * Same fields as the Location nested in EventDetails, but a separate Java type.
     */
    public static class Location {
        @SerializedName("venueName")
        public String venueName;

        @SerializedName("address")
        public String address;

        @SerializedName("city")
        public String city;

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

    public static class Events {

        /**
         * An int, unlike the String id in EventDetails; a missing key leaves 0, and a non-numeric
         * value makes parsing fail.
         */
        @SerializedName("id")
        public int id;

        @SerializedName("googleid")
        public String googleid;

        @SerializedName("title")
        public String title;

        @SerializedName("shortDescription")
        public String shortDescription;

        @SerializedName("category")
        public String category;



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

        @SerializedName("topics")
        public List<String> topics;

        @SerializedName("eventTopics")
        public List<EventTopics> eventTopics;

        /**
         * The capitalized name matches the JSON key "Location", which is read as a list.
         */
        @SerializedName("Location")
        public List<Location> Location;

        /**
         * A single string, not a list, and with no counterpart in EventDetails.
         */
        @SerializedName("images")
        public String images;

    }







}
