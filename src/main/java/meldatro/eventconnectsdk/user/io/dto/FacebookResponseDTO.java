package meldatro.eventconnectsdk.user.io.dto;

/**
 * The Facebook Graph "me" answer of a social login; the field names are Graph's keys.
 */
public class FacebookResponseDTO {

    /**
     * The snake-case names must equal Graph's keys, or parsing leaves the fields null.
     */
    public String id;

    public String first_name;

    public String last_name;
}
