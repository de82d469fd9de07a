/*
 * Gson model of the OTP-verification reply: a message, a status and a Profile with the account's
 * social ids, contact details, job fields, access token and last-login timestamp. Its Profile and
 * LastLoggedIn are separate nested classes from the look-alike ones in ResetPasswordResponseDto. A
 * change to one shape is therefore not picked up by the other.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpResposneDto {


    /**
     * Stays null if the reply omits the profile, so check it before use.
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
        @SerializedName("jobTitle")
        public String jobTitle;
        @SerializedName("summary")
        public String summary;
        /**
         * Primitive boolean: a missing key and an explicit false both read as false.
         */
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
        @SerializedName("lastLoggedIn")
        public LastLoggedIn lastLoggedIn;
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
     * The date and timezone are kept as raw strings; nothing here converts them to a date type.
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
