/*
 * JSON mapping for the sign-up reply: a top-level status and message plus a nested profile, each
 * field bound to its key by @SerializedName. EcLoginManager stores the received object in
 * mSignUpResponseDto.
 */
package meldatro.eventconnectsdk.login;

import com.google.gson.annotations.SerializedName;

public class SignUpResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * Gson leaves this null when the reply has no profile key, so check it before reading profile
     * fields.
     */
    @SerializedName("profile")
    public Profile profile;

    public static class Profile {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("emailId")
        public String emailId;

        @SerializedName("mobileNumber")
        public String mobileNumber;

        @SerializedName("image")
        public String image;

        @SerializedName("jobTitle")
        public String jobTitle;

        @SerializedName("previousJobTitle")
        public String previousJobTitle;

        @SerializedName("summary")
        public String summary;

        @SerializedName("facebookId")
        public String facebookId;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("profileUrl")
        public String profileUrl;

        @SerializedName("website")
        public String website;

        /**
         * The profile carries its own accessToken field, separate from the token that
         * EcLoginManager reads from EcPreferencesManager.
         */
        @SerializedName("accessToken")
        public String accessToken;

        /**
         * A nested object with date, timezone_type and timezone fields, not a plain string.
         */
        @SerializedName("lastLoggedIn")
        public LastLoggedIn lastLoggedIn;

        @SerializedName("company")
        public String company;

        @SerializedName("tags")
        public String tags;

        @SerializedName("status")
        public String status;

        @SerializedName("profileStatus")
        public String profileStatus;

        @SerializedName("twitterId")
        public String twitterId;

        @SerializedName("activateid")
        public String activateid;
    }

    public static class LastLoggedIn {

        @SerializedName("date")
        public String date;
        /**
         * Declared as an int, so Gson leaves it at 0 when the key is missing, rather than null
         * like the String fields.
         */
        @SerializedName("timezone_type")
        public int timezone_type;
        @SerializedName("timezone")
        public String timezone;
    }
}
