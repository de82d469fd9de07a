/*
 * Gson target for the participant list response: a message, a status and the attendee list. Each
 * Attendee maps JSON keys one-to-one through SerializedName. A missing key leaves the field null,
 * or 0 for attendeeId, so callers check the list and lastLoggedIn for null.
 */
package meldatro.eventconnectsdk.participants.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticipantResponseDto {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;

    @SerializedName("attendee")
    public List<Attendee> attendee;

    public static class Attendee {

        @SerializedName("attendeeId")
        public int attendeeId;

        @SerializedName("name")
        public String name;

        @SerializedName("attendeeName")
        public String attendeeName;

        @SerializedName("summary")
        public String summary;

        @SerializedName("image")
        public String image;

        @SerializedName("company")
        public String company;

        /**
         * A null value is read by the manager and the adapter as an attendee who has not logged
         * into the app.
         */
        @SerializedName("lastLoggedIn")
        public String lastLoggedIn;

        @SerializedName("profileStatus")
        public String profileStatus;

        /**
         * Compared with the stored user profile id to drop the current user, and sent to the
         * profile screen as the account_id extra.
         */
        @SerializedName("profileId")
        public String profileId;

        @SerializedName("jobTitle")
        public String jobTitle;

        @SerializedName("previousJobTitle")
        public String previousJobTitle;

        @SerializedName("website")
        public String website;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("twitterId")
        public String twitterId;

        @SerializedName("facebookId")
        public String facebookId;

        /**
         * Gson skips transient fields, so this selection flag is never read from or written to
         * JSON and starts false.
         */
        public transient boolean isSelected;

    }

}
