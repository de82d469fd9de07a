/*
 * Gson model carrying a single access token under the JSON key accessToken.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class AccessTokenDto {
	
	@SerializedName("accessToken")
	public String accessToken;

}
