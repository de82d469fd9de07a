/*
 * Request body sent to the config endpoint, carrying only the app id.
 */
package meldatro.emaxio.config.dto;

import com.google.gson.annotations.SerializedName;

public class ConfigRequestDto {

    @SerializedName("appId")
    public String appId;
}
