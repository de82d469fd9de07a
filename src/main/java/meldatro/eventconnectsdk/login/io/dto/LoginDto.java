/*
 * Gson model of login credentials: an email, a pin and a ticket id, each a string.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class LoginDto {
	
	@SerializedName("emailId") 
    public String emailId;
	
	@SerializedName("pin")
    public String pin;
	
	@SerializedName("ticketId")
    public String ticketId; 


}
