/*
 * Gson-mapped request body carrying a single event identifier under the JSON key eventId.
 */
package meldatro.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

public class EventUpdateRequestDto {
    @SerializedName("eventId")
    public String eventId;
}
