/*
 * Gson model of the phone-verification reply: message and status strings.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyPhoneResponseDto {

    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public String status;
}
