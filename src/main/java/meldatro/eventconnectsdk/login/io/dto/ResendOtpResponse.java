/*
 * Gson model of the resend-OTP reply: message and status strings.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResendOtpResponse {
	@SerializedName("message")
	public String message;
	@SerializedName("status")
	public String status;

}
