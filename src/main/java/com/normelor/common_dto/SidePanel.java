package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

/**
 * An item of the side drawer (and, copied, of the home grid) from the config.
 */
public class SidePanel {

    @SerializedName("index")
    public String index;

    /**
     * Picks the screen in AppCommunicationManager.getClassForKey.
     */
    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;

    @SerializedName("url")
    public String url;

    @SerializedName("indexKey")
    public String indexKey;

    @SerializedName("twitterTimeline")
    public String twitterTimeline;

    @SerializedName("twitterSearchKey")
    public String twitterSearchKey;
}
