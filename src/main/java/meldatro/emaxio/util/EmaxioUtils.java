package meldatro.emaxio.util;

public class EmaxioUtils {

    /**
     * Maps a lowercase category key to its empty-list message; any unlisted key, including
     * different case, falls to the generic message. A null argument throws, since switch on String
     * calls hashCode.
     */
    public static String getParticipantsType(String mMainCategoryName){

        String type = "";
        switch (mMainCategoryName) {
            case "speakers":
                type = "NO SPEAKERS FOUND";
                break;
            case "coordinators":
                type = "NO COORDINATORS FOUND";
                break;
            case "admins":
                type = "NO ADMINS FOUND";
                break;
            case "exhibitors":
                type = "NO EXHIBITORS FOUND";
                break;
            case "volunteers":
                type = "NO VOLUNTEERS FOUND";
                break;
            case "sponsors":
                type = "NO SPONSORS FOUND";
                break;
            case "artists":
                type = "NO ARTISTS FOUND";
                break;
            case "moderators":
                type = "NO MODERATORS FOUND";
                break;
            default:
                type = "NO PARTICIPANTS FOUND";
        }

        return type;
    }
}
