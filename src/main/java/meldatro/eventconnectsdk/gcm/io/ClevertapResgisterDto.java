package meldatro.eventconnectsdk.gcm.io;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body that pairs cleverTapId with accessToken; ClevertapManager serializes it before
 * sending.
 */
public class ClevertapResgisterDto {

    @SerializedName("cleverTapId")
    public String cleverTapId;
    @SerializedName("accessToken")
    public String accessToken;

}
