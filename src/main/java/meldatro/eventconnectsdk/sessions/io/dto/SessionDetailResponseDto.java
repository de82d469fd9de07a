/*
 * Holds the parsed session-detail reply: a status, a message and a single session object. That
 * session nests participant groups, each pairing a Type with a list of ParticipantDetails, plus a
 * list of tags. Gson maps each JSON key named in the annotations onto these fields.
 */
package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SessionDetailResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("sessions")
    public Sessions sessions;

    public static class Sessions {

        @SerializedName("id")
        public String id;

        @SerializedName("sessionName")
        public String sessionName;

        @SerializedName("location")
        public String location;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("endDate")
        public String endDate;

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        @SerializedName("owner")
        public String owner;

        @SerializedName("createdBy")
        public String createdBy;

        @SerializedName("eventId")
        public String eventId;

        @SerializedName("status")
        public String status;

        @SerializedName("textColor")
        public String textColor;

        /**
         * Reads the JSON key canJoin; when the key is absent, Gson leaves the primitive at false.
         */
        @SerializedName("canJoin")
        public boolean canJoinSession;

        @SerializedName("type")
        public String type;

        @SerializedName("description")
        public String description;

        @SerializedName("ownerImage")
        public String ownerImage;

        /**
         * Starts as an empty list so the field is non-null when the reply has no participants key;
         * a participants array in the JSON replaces it, and an explicit null sets it to null.
         */
        @SerializedName("participants")
        public List<Participants> participants = new ArrayList<>();

        @SerializedName("tags")
        public List<Tags> tags;

    }

    /**
     * Pairs a Type, read from the type key, with the entries read from the list key.
     */
    public static class Participants {

        @SerializedName("type")
        public Type type;

        @SerializedName("list")
        public List<ParticipantDetails> participantsDetailsList;

    }


    public static class ParticipantDetails {

        @SerializedName("image")
        public String image;

        @SerializedName("name")
        public String name;

        @SerializedName("jobTitle")
        public String jobTitle;

        @SerializedName("summary")
        public String summary;

        @SerializedName("mobileNumber")
        public String mobileNumber;

        @SerializedName("emailId")
        public String emailId;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("id")
        public String id;

        @SerializedName("accountId")
        public String accountId;
    }

    /**
     * Id, name and representation name strings read from the type object of a participant group.
     */
    public static class Type {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("representationName")
        public String representationName;
    }

    /**
     * Tag ids are strings here, read from the tags array of the session.
     */
    public static class Tags {


        @SerializedName("id")
        public String id;

        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tagColor")
        public String tagColor;
    }
}
