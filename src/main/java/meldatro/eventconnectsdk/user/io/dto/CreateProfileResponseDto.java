/*
 * Parsed result of the profile save POST, holding only the status and message strings.
 */
package meldatro.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

public class CreateProfileResponseDto {
    @SerializedName("status")
    public String status;


    @SerializedName("message")
    public String message;

}
