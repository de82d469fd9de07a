/*
 * Gson model of the create-pin reply: a message and a status, both strings.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class CreatePinResposneDto {  
 
  @SerializedName("message")
  public String message;
  @SerializedName("status")
  public String status;
 
 
}
