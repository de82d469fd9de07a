/*
 * Gson target for the participant-profile POST response: a top-level status plus a Profile whose
 * nested static types mirror the JSON for work experience, looking-for flags, tag lists,
 * timestamps and speaker sessions. UserManager caches the parsed object.
 * UserWorkExperienceCustomLayout takes a list of this WorkExperience type, and
 * ProfileSpeakerSessionsLayout takes a date-keyed map of this SpeakerSessions type. Fields missing
 * from the JSON keep their Java defaults: null for objects, false or 0 for primitives.
 */
package meldatro.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * POJO object to fetch participant details.
 */

public class ViewProfileResponseDto {

    /**
     * Separate from profile.status; the two share the key "status" at different nesting levels.
     */
    @SerializedName("status")
    public String status;

    /**
     * Null when the response has no profile object, so readers must check it before reaching any
     * nested field.
     */
    @SerializedName("profile")
    public Profile profile;

    public static class Profile {

        @SerializedName("id")
        public String id;

        @SerializedName("profileUrl")
        public String profileUrl;

        @SerializedName("image")
        public String image;

        @SerializedName("company")
        public String company;


        @SerializedName("name")
        public String name;

        @SerializedName("emailId")
        public String emailId;

        @SerializedName("mobileNumber")
        public String mobileNumber;

        @SerializedName("showContactNo")
        public boolean showContactNo;

        @SerializedName("status")
        public String status;

        @SerializedName("lastLoggedIn")
        public LastLoggedIn lastLoggedIn;

        @SerializedName("createdOn")
        public CreatedOn createdOn;

        @SerializedName("participantType")
        public String participantType;

        @SerializedName("isMobileActive")
        public boolean isMobileActive;


        @SerializedName("summary")
        public String summary;

        @SerializedName("tags")
        public String tags;


        @SerializedName("profileStatus")
        public String profileStatus;

        @SerializedName("facebookId")
        public String facebookId;

        @SerializedName("twitterId")
        public String twitterId;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("meetingRequest")
        public boolean meetingRequest;

        @SerializedName("linkedInProfileUrl")
        public String linkedInProfileUrl;

        @SerializedName("workExperience")
        public List<WorkExperience> workExperience;

        @SerializedName("lookingFor")
        public LookingFor lookingFor;

        @SerializedName("orgTags")
        public List<OrgTags> orgTags;

        @SerializedName("selectedEventTags")
        public List<SelectedEventsTags> selectedEventsTags;

        /**
         * The only collection here with a default value. It stays an empty list when the key is
         * absent, while the other lists and the map stay null.
         */
        @SerializedName("organiserEventTags")
        public List<OrganizerEventTags> organiserEventTags = new ArrayList<>();

        /**
         * Keyed by date string, with each value holding that date's sessions.
         * ProfileSpeakerSessionsLayout shows the key as header text.
         */
        @SerializedName("speakerSessions")
        public Map<String, List<SpeakerSessions>> speakerSessions;

        @SerializedName("website")
        public String website;

    }

    /**
     * One session entry; every Gson-mapped field is a string except the numeric id.
     */
    public static class SpeakerSessions {
        @SerializedName("id")
        public int id;
        @SerializedName("sessionName")
        public String sessionName;
        @SerializedName("status")
        public String status;
        @SerializedName("description")
        public String description;
        @SerializedName("startDate")
        public String startDate;
        @SerializedName("startDateIndex")
        public String startDateIndex;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("createdBy")
        public String createdBy;
        @SerializedName("owner")
        public String owner;
        @SerializedName("ownerImage")
        public String ownerImage;
        @SerializedName("type")
        public String type;
        @SerializedName("location")
        public String location;
        /**
         * Marked transient, so Gson neither reads nor writes this field or itemType; both are set
         * only in code.
         */
        public transient String date;
        /**
         * Starts at ITEM_TYPE (200) on each instance built through the default constructor.
         * DATE_TYPE (100) is the only other value defined for it.
         */
        public transient int itemType = ITEM_TYPE;
        public static final int DATE_TYPE = 100;
        public static final int ITEM_TYPE = 200;
    }

    public static class WorkExperience {
        @SerializedName("company")
        public String company;

        @SerializedName("designation")
        public  String designation;

        @SerializedName("isCurrent")
        public  boolean isCurrent;
    }

    /**
     * Five independent flags; any combination can be true, including none.
     */
    public static class LookingFor {
        @SerializedName("partners")
        public  boolean partners;

        @SerializedName("employees")
        public  boolean employees;

        @SerializedName("investors")
        public  boolean investors;

        @SerializedName("customers")
        public  boolean customers;

        @SerializedName("mentors")
        public  boolean mentors;

    }




    /**
     * The id here is an int, while SelectedEventsTags and OrganizerEventTags use string ids, so
     * this JSON field must hold a number.
     */
    public static class OrgTags {

        @SerializedName("id")
        public int id;

        @SerializedName("tagName")
        public String tagName;

    }

    public static class SelectedEventsTags {
        @SerializedName("id")
        public String id;

        @SerializedName("tagName")
        public String tagName;
    }


    public static class OrganizerEventTags {

        @SerializedName("id")
        public String id;

        @SerializedName("tagName")
        public String tagName;
    }


    /**
     * The same shape as LastLoggedIn: a date string with a timezone_type number and a timezone
     * name, kept as a separate type for its own key.
     */
    public  static class CreatedOn {

        @SerializedName("date")
        public String date;

        @SerializedName("timezone_type")
        public int timezone_type;
        @SerializedName("timezone")
        public String timezone;
    }


    /**
     * Mirrors CreatedOn field for field.
     */
    public  static class LastLoggedIn {

        @SerializedName("date")
        public String date;

        @SerializedName("timezone_type")
        public int timezone_type;
        @SerializedName("timezone")
        public String timezone;
    }

}
