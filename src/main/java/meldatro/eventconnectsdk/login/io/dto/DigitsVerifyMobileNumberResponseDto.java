/*
 * Gson model of the mobile-verification reply: message and status strings.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class DigitsVerifyMobileNumberResponseDto {

	@SerializedName("message")
	public String message;
	@SerializedName("status")
	public String status;

}
