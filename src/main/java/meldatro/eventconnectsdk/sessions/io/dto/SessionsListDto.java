/*
 * Holds the parsed session-list reply: message, status and a map from string keys to lists of
 * Session entries, each with its tags. The static formatters fix US-locale patterns, and
 * getStartTime uses two of them to turn a stored time into display text. The two transient maps
 * are not read from the JSON and begin empty for other code to fill.
 */
package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SessionsListDto {

    /**
     * Same pattern as TIME_FORMAT with a trailing comma and space, so times formatted with it end
     * in ", ".
     */
    public static final SimpleDateFormat DISPLAY_FORMAT = new SimpleDateFormat("hh:mm a, ", Locale.US);
    /**
     * Session times, e.g. "02:30 PM".
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm a", Locale.US);
    /**
     * Month, day and four-digit year separated by hyphens.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;

    @SerializedName("sessions")
    public Map<String, List<Session>> session;

    public transient Map<String, List<Session>> officialSessions = new HashMap<>();

    public transient Map<String, List<Session>> unOfficialSessions = new HashMap<>();

    public static class Session {

        @SerializedName("id")
        public String id;

        @SerializedName("sessionName")
        public String sessionName;

        @SerializedName("description")
        public String description;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("startDateIndex")
        public String startDateIndex;

        @SerializedName("endDate")
        public String endDate;

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        @SerializedName("location")
        public String location;

        @SerializedName("owner")
        public String owner;

        @SerializedName("ownerImage")
        public String ownerImage;

        @SerializedName("createdBy")
        public String createdBy;

        @SerializedName("type")
        public String type;

        @SerializedName("status")
        public String status;


        @SerializedName("tags")
        public List<Track> tags;

        @SerializedName("textColor")
        public String textColor;


        /**
         * Parses startTime and formats it with DISPLAY_FORMAT.
         */
        public String getStartTime() {
            // An unparseable time leaves the result as an empty string.
            String format = "";
            try {
                // "02:30 PM" parses with TIME_FORMAT and reformats as "02:30 PM, "; a time lacking
                // the AM/PM marker fails to parse.
                Date date = TIME_FORMAT.parse(startTime);
                format = DISPLAY_FORMAT.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return format;
        }


    }
    /**
     * Has no SerializedName annotations, so Gson matches the JSON keys id, tagName and tagColor to
     * the field names directly.
     */
    public static class Track {

        public String id;

        public String tagName;

        public String tagColor;
    }
}
