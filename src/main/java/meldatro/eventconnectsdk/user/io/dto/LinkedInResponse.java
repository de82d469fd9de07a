package meldatro.eventconnectsdk.user.io.dto;

/**
 * The LinkedIn "people/~" answer, parsed by Gson; the field names are LinkedIn's keys.
 */
public class LinkedInResponse {

    /**
     * Each name must equal its LinkedIn key. Renaming a field makes Gson leave it null.
     */
    public String id;

    public String firstName;

    public String lastName;

    public String headline;

    public String publicProfileUrl;

    public String pictureUrl;

    public String emailAddress;
}
