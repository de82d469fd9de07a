/*
 * Gson request model holding an access token, a Digits auth token, a mobile number and an active
 * flag.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class DigitsVerifyMobileNumberRequestDto {
	
	@SerializedName("accessToken")
    public String accessToken;
	@SerializedName("digitsAuthToken")
	public String digitsAuthToken;
	@SerializedName("mobileNumber")
	public String mobileNumber;
	/**
	 * The field name differs from its JSON key: it is read and written as isMobileActive.
	 */
	@SerializedName("isMobileActive")
    public boolean isMobileNumberActive;
	

}
