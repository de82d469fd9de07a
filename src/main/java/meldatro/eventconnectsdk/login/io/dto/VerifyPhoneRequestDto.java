/*
 * Gson request model holding an access token and a mobile number, both strings.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyPhoneRequestDto {
	@SerializedName("accessToken")
	public String accessToken;

	@SerializedName("mobileNumber")
	public String mobileNumber;
}
