/*
 * Gson model pairing an access token with a pin; the JSON keys match the field names.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class CreatePinRequestDto {
	@SerializedName("accessToken")
	public String accessToken;
	@SerializedName("pin") 
	public String pin;
 
}
