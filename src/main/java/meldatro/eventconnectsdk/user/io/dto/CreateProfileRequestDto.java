/*
 * Gson request body for saving a participant profile. UserManager.updateProfileOfUser fills
 * eventId and accessToken from preferences and serializes this object, writing the nested
 * WorkExperience list as a JSON array and LookingFor as a JSON object.
 */
package meldatro.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreateProfileRequestDto {

        /**
         * Overwritten with the stored event id just before serialization, so a value set by the
         * caller is not sent.
         */
        @SerializedName("eventId")
        public String eventId;

        @SerializedName("accessToken")
        public String accessToken;

        @SerializedName("name")
        public String name;

        @SerializedName("website")
        public String website;

        @SerializedName("summary")
        public String summary;

        @SerializedName("tags")
        public String tags;

        /**
         * Primitive booleans are always written, as false when never set.
         */
        @SerializedName("showContactNo")
        public boolean showContactNo;

        @SerializedName("mobileNumber")
        public String mobileNumber;


        @SerializedName("profileStatus")
        public String profileStatus;

        @SerializedName("twitterId")
        public String twitterId;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("facebookId")
        public String facebookId;

        @SerializedName("meetingRequest")
        public boolean meetingRequest;

        @SerializedName("image")
        public String image;

        @SerializedName("linkedInProfileUrl")
        public String linkedInProfileUrl;

        /**
         * The Java name differs from the JSON key; the SerializedName value is what gets sent.
         * Because the list starts empty rather than null, Gson writes [] instead of leaving the
         * key out, as it does for null fields by default.
         */
        @SerializedName("workExperience")
        public List<WorkExperience> workEperience = new ArrayList<>();

        /**
         * Also non-null from the start, so the object is sent with all five flags false unless
         * they are set.
         */
        @SerializedName("lookingFor")
        public LookingFor lookingFor = new LookingFor();

        @SerializedName("eventTags")
        public List<String> eventTags = new ArrayList<>();


        /**
         * A separate type from ViewProfileResponseDto.WorkExperience despite having the same
         * fields, so response data must be copied field by field to reuse it here.
         */
        public static class WorkExperience {
            @SerializedName("company")
            public String company;

            @SerializedName("designation")
            public String designation;

            @SerializedName("isCurrent")
            public boolean isCurrent;
        }

        public static class LookingFor {
            @SerializedName("partners")
            public boolean partners;

            @SerializedName("employees")
            public boolean employees;

            @SerializedName("investors")
            public boolean investors;

            @SerializedName("customers")
            public boolean customers;

            @SerializedName("mentors")
            public boolean mentors;
        }
    }
