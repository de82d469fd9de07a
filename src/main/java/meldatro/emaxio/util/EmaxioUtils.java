/*
 * Maps a participant-type key to the upper-case message shown when a participants list is empty.
 */
package meldatro.emaxio.util;

public class EmaxioUtils {

    public static String getNoParticipantsFoundText(String participantsType){

        String text = "";
        // A switch on a String throws NullPointerException when participantsType is null. Matching
        // is case-sensitive, so "Speakers" or any unknown key falls to the default, "NO
        // PARTICIPANTS FOUND".
        switch (participantsType) {
            case "speakers":
                text = "NO SPEAKERS FOUND";
                break;
            case "coordinators":
                text = "NO COORDINATORS FOUND";
                break;
            case "admins":
                text = "NO ADMINS FOUND";
                break;
            case "exhibitors":
                text = "NO EXHIBITORS FOUND";
                break;
            case "volunteers":
                text = "NO VOLUNTEERS FOUND";
                break;
            case "sponsors":
                text = "NO SPONSORS FOUND";
                break;
            case "artists":
                text = "NO ARTISTS FOUND";
                break;
            case "moderators":
                text = "NO MODERATORS FOUND";
                break;
            default:
                text = "NO PARTICIPANTS FOUND";
        }

        return text;
    }
}
