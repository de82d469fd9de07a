/*
 * Gson model of the login reply: a message, a status and a nested Profile with the user's social
 * ids, contact details, access token, image and profile URL. Keys absent from the JSON leave
 * fields null, or false for the boolean.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class LoginResponseDto {

    /**
     * Stays null when the reply carries no profile object, so check it before reading nested
     * fields.
     */
    @SerializedName("profile")
    public Profile profile;
    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public String status;

    public static class Profile {
        @SerializedName("mobileNumber")
        public String mobileNumber;
        /**
         * Primitive boolean, so a missing key reads the same as an explicit false.
         */
        @SerializedName("isMobileActive")
        public boolean isMobileActive;
        @SerializedName("facebookId")
        public String facebookId;
        @SerializedName("linkedinId")
        public String linkedinId;
        @SerializedName("emailId")
        public String emailId;
        @SerializedName("id")
        public String id;
        @SerializedName("accessToken")
        public String accessToken;
        /**
         * The profile's own status, separate from the status of the reply as a whole.
         */
        @SerializedName("status")
        public String status;
        @SerializedName("profileUrl")
        public String profileUrl;
        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;
        @SerializedName("twitterId")
        public String twitterId;
    }
}
