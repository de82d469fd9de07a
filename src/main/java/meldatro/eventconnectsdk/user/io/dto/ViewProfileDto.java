package meldatro.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object to fetch participant details.
 */

public class ViewProfileDto {
        /**
         * Request body for a single profile fetch; eventId is filled from preferences.
         */
        @SerializedName("eventId")
        public String eventId;

        @SerializedName("accountId")
        public String accountId;
}
