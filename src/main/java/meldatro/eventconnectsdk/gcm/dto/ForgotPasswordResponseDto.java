/*
 * Gson target for a reply holding status and message strings; ClevertapManager also uses it as its
 * response type.
 */
package meldatro.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponseDto  {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

}
