/*
 * Gson target for the participant list response: status, message and a list of attendee records.
 * All attendee fields are strings except attendeeId. The attendee list is null when the key is
 * absent.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticipantsDetailsResponseDto {
	
	@SerializedName("status")
	public String status;
	
	@SerializedName("message")
	public String message;
	
	@SerializedName("attendee")
	public List<Attendee> attendee;
	
	
	public static class Attendee {
		/**
		 * The only numeric field; a missing key leaves it at 0, and a non-numeric value makes Gson
		 * parsing fail.
		 */
		@SerializedName("attendeeId")
		public int attendeeId;
		
		@SerializedName("linkedinId")
		public String linkedinId;
		
		@SerializedName("facebookId")
		public String facebookId;
		
		@SerializedName("twitterId")
		public String twitterId;
		
		@SerializedName("jobTitle")
		public String jobTitle;
		
		@SerializedName("profileStatus")
		public String profileStatus;
		
		@SerializedName("name")
		public String name;
		
		@SerializedName("attendeeName")
		public String attendeeName;
		
		@SerializedName("profileId")
		public String profileId;
		
		/**
		 * Tags arrive as one string, not a list.
		 */
		@SerializedName("tags")
		public String tags;
		
		@SerializedName("company")
		public String company;
		
		@SerializedName("previousJobTitle")
		public String previousJobTitle;
		
		@SerializedName("summary")
		public String summary;
		
		@SerializedName("image")
		public String image;
		
		@SerializedName("lastLoggedIn")
		public String lastLoggedIn;

		@SerializedName("website")
		public String website;
		
	
		
	}

}
