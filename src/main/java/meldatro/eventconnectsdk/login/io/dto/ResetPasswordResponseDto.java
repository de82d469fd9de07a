/*
 * Gson model of the reset-password reply: a top-level message and status, plus a Profile. The
 * Profile holds every field of the login reply's profile and adds job, company, summary, tags,
 * website and a LastLoggedIn object. Its fields match VerifyOtpResposneDto's profile except
 * profileUrl, which only this class declares.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponseDto {

    /**
     * Null if the reply omits the profile key, so callers must check it before reading nested
     * fields.
     */
    @SerializedName("profile")
    public Profile profile;
    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public String status;

    public static class Profile {
        @SerializedName("previousJobTitle")
        public String previousJobTitle;
        @SerializedName("profileUrl")
        public String profileUrl;
        @SerializedName("jobTitle")
        public String jobTitle;
        @SerializedName("summary")
        public String summary;
        @SerializedName("isMobileActive")
        public boolean isMobileActive;
        @SerializedName("facebookId")
        public String facebookId;
        @SerializedName("id")
        public String id;
        @SerializedName("linkedinId")
        public String linkedinId;
        @SerializedName("status")
        public String status;
        @SerializedName("twitterId")
        public String twitterId;
        @SerializedName("company")
        public String company;
        /**
         * Null when the key is absent; otherwise the nested object is decoded into LastLoggedIn
         * below.
         */
        @SerializedName("lastLoggedIn")
        public LastLoggedIn lastLoggedIn;
        /**
         * Declared as a single string, so a JSON array under this key would make Gson fail to
         * parse the whole reply.
         */
        @SerializedName("tags")
        public String tags;
        @SerializedName("profileStatus")
        public String profileStatus;
        @SerializedName("mobileNumber")
        public String mobileNumber;
        @SerializedName("emailId")
        public String emailId;
        @SerializedName("accessToken")
        public String accessToken;
        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;
        @SerializedName("website")
        public String website;
    }

    /**
     * Timestamp object kept as sent: date stays an unparsed string, and timezone_type is an int
     * that reads as 0 when missing.
     */
    public static class LastLoggedIn {
        @SerializedName("timezone_type")
        public int timezone_type;
        @SerializedName("date")
        public String date;
        @SerializedName("timezone")
        public String timezone;
    }
}
