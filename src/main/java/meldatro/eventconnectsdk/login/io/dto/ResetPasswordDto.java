/*
 * Gson model for a password reset: email, code and pin, each a string.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordDto {
	
	@SerializedName("emailId")
    public String emailId;
	@SerializedName("code")
	public String code;
	@SerializedName("pin")
	public String pin;
	

}
