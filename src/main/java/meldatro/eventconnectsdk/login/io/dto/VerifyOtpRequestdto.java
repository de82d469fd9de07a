/*
 * Gson model pairing an access token with a verification code.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpRequestdto {

	@SerializedName("accessToken")
	public String accessToken;

	@SerializedName("code")
	public String code;
}
