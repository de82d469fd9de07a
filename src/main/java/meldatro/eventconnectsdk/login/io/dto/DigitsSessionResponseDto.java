/*
 * Gson model of a Digits session: the id, phone number, auth token and email, plus three flags.
 * Absent booleans deserialize as false, and an absent IdDigits as 0.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.digits.sdk.android.Email;
import com.google.gson.annotations.SerializedName;

public class DigitsSessionResponseDto {

	@SerializedName("IdDigits")
    public long IdDigits;

	@SerializedName("phoneNumberDigits")
    public String phoneNumberDigits;

	@SerializedName("authTokenDigits")
    public String authTokenDigits;

	/**
	 * Typed as the Digits SDK's Email class, so the JSON value must be an object Gson can map onto
	 * that class.
	 */
	@SerializedName("emailIdDigits")
    public Email emailIdDigits;

	@SerializedName("isLoggeddInUserDigits")
    public boolean isLoggeddInUserDigits;

	@SerializedName("isMobileNumberActive")
    public boolean isMobileNumberActive;

	@SerializedName("isValidUserDigits")
    public boolean isValidUserDigits;

}
