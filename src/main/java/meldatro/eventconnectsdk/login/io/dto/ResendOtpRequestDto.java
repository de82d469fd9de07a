/*
 * Gson request model with only an access token, under the key accessToken.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResendOtpRequestDto {
	
	@SerializedName("accessToken")
	public String accessToken;

}
