/*
 * Gson model holding only an email address, under the key emailId.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordDto {

    @SerializedName("emailId")
    public String emailId;
}
