/*
 * Maps the app configuration JSON onto plain public fields through Gson, with each @SerializedName
 * naming the JSON key that a field reads from. The same class is filled from the bundled asset and
 * from the network response, so both sources must use these keys. Keys absent from the JSON leave
 * object fields null and the one boolean false. The nested static classes give the shapes of the
 * sub-objects and list items.
 */
package meldatro.emaxio.config.dto;

import com.normelor.common_dto.SidePanel;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class Config {

    @SerializedName("colors")
    public Colors colors;

    /**
     * Read from the twitterHashTag key, so the field name differs from the JSON key.
     */
    @SerializedName("twitterHashTag")
    public String hashTag;

    @SerializedName("welcomeScreenMessage")
    public String welcomeScreenMessage;

    @SerializedName("sponsors")
    public List<Sponsors> sponsors;

    /**
     * The only primitive field here; when the key is missing it reads as false instead of null.
     */
    @SerializedName("shouldShowWalkthroughVideo")
    public boolean shouldShowWalkthroughVideo;

    /**
     * The spelling in the annotation must match the JSON key exactly, or the value stays null.
     */
    @SerializedName("wallkThroughVideoID")
    public String wallkThroughVideoID;

    @SerializedName("themeType")
    public String themeType;

    /**
     * ConfigManager.getNavItem searches this list by each item's key.
     */
    @SerializedName("navigationMenu")
    public List<NavigationMenu> navigationMenu;

    @SerializedName("sidePanelSkip")
    public List<SidePanelSkip> sidePanelSkip;

    /**
     * Searched by ConfigManager.getSidepanelItem and, after a network load, passed to
     * NavigationMenuManager.
     */
    @SerializedName("sidePanel")
    public List<SidePanel> sidePanel;

    @SerializedName("imageScaleType")
    public String imageScaleType;

    @SerializedName("sessionsScreen")
    public SessionsScreen sessionsScreen;

    /**
     * The field shares its name with its type and matches the capitalized JSON key.
     */
    @SerializedName("ParticipantsConfig")
    public ParticipantsConfig ParticipantsConfig;

    /**
     * LinkedHashMap keeps the entries in the order they appear in the JSON object.
     */
    @SerializedName("webviewUrlsList")
    public LinkedHashMap<String,String> webViewUrlsList;

    @SerializedName("trackerId")
    public String trackerId;

    @SerializedName("awards")
    public List<Awards> awards;

    @SerializedName("brochureUrl")
    public String brochureUrl;

    @SerializedName("media")
    public Media media;

    @SerializedName("homeScreenType")
    public String homeScreenType;

    @SerializedName("splashScreenType")
    public String splashScreenType;

    @SerializedName("splashScreenImageUrl")
    public String splashScreenImageUrl;

    @SerializedName("aboutUsUrl")
    public String aboutUsUrl;

    /**
     * Held as text rather than a boolean, so callers must compare the string value; the same holds
     * for the switches in SessionsScreen.
     */
    @SerializedName("loginMandatory")
    public String loginMandatory;

    @SerializedName("screenTitle")
    public String screenTitle;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("serverType")
    public String serverType;

    @SerializedName("appImageUrl")
    public String appImageUrl;

    @SerializedName("appLogoUrl")
    public String appLogoUrl;

    @SerializedName("tutorialScreens")
    public List<TutorialScreens> tutorialScreens;

    @SerializedName("applicationType")
    public String applicationType;

    @SerializedName("multipleEventIdList")
    public List<MultipleEventIdList> multipleEventIdList;

    /**
     * Two levels of JSON objects keyed by name, ending in lists of GroupListData, with both levels
     * kept in document order.
     */
    @SerializedName("groupListData")
    public LinkedHashMap<String, LinkedHashMap<String,List<GroupListData>>> groupListData;

    @SerializedName("walkthroughList")
    public List<WalkthroughList> walkthroughList;

    public static class WalkthroughList{
        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public String type;

        @SerializedName("url")
        public String url;

        @SerializedName("youtubeId")
        public String youtubeId;
    }

    public static class GroupListData{
        public String title;
        public String url;
        public String image;
    }

    /**
     * Has no fields, so Gson builds an empty instance for each list element and drops whatever the
     * element contains.
     */
    public static class MultipleEventIdList{

    }

    /**
     * Each color is kept as the raw string from the JSON; nothing in this class parses or checks
     * it.
     */
    public static class Colors {

        @SerializedName("viewBackgroundColorVar")
        public String viewBackgroundColorVar;

        @SerializedName("titleColorVar")
        public String titleColorVar;

        @SerializedName("subTitleColorVar")
        public String subTitleColorVar;

        @SerializedName("navBarColor")
        public String navBarColor;

        @SerializedName("navBarFontColor")
        public String navBarFontColor;

        @SerializedName("cardTitleColor")
        public String cardTitleColor;

        @SerializedName("cardSubTitleColor")
        public String cardSubTitleColor;

        @SerializedName("cardBackgroundColorVar")
        public String cardBackgroundColorVar;

        @SerializedName("buttonBackgroundColor")
        public String buttonBackgroundColor;

        @SerializedName("buttonFontColor")
        public String buttonFontColor;

        @SerializedName("inputBoxColor")
        public String inputBoxColor;

        @SerializedName("inputBoxFontColor")
        public String inputBoxFontColor;

        @SerializedName("menuBackgroundColor")
        public String menuBackgroundColor;

        @SerializedName("menuFontColor")
        public String menuFontColor;

        @SerializedName("menuIndicatorColor")
        public String menuIndicatorColor;

        @SerializedName("popupViewColor")
        public String popupViewColor;

        @SerializedName("sidePanelBackgroundColor")
        public String sidePanelBackgroundColor;

        @SerializedName("sidePanelFontColor")
        public String sidePanelFontColor;

        @SerializedName("homeScreenCardBackgroundColor")
        public String homeScreenCardBackgroundColor;
    }

    public static class NavigationMenu {

        /**
         * Both index and indexKey are strings, so any numeric ordering by them needs parsing
         * first.
         */
        @SerializedName("index")
        public String index;

        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;

        @SerializedName("twitterSearchKey")
        public String twitterSearchKey;

        @SerializedName("indexKey")
        public String indexKey;

        @SerializedName("url")
        public String url;
    }

    public static class SidePanelSkip {

        @SerializedName("index")
        public String index;

        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;
    }

    public static class SessionsScreen {

        @SerializedName("enableTracks")
        public String enableTracks;

        @SerializedName("enableUserCreateSession")
        public String enableUserCreateSession;
    }

    public static class ParticipantsConfig {

        @SerializedName("templateType")
        public String templateType;

    }

    public static class Awards {

        @SerializedName("url")
        public String url;

        @SerializedName("title")
        public String title;

        @SerializedName("image")
        public String image;
    }

    /**
     * Same url, title and image shape as Awards, but kept as a separate type.
     */
    public static class Sponsors {

        @SerializedName("url")
        public String url;

        @SerializedName("title")
        public String title;

        @SerializedName("image")
        public String image;
    }

    /**
     * Groups the image and video lists with the titles used for their screens.
     */
    public static class Media {

        @SerializedName("youtubeIds")
        public List<YoutubeIds> youtubeIds;

        @SerializedName("imageScreenTitle")
        public String imageScreenTitle;

        @SerializedName("imageIds")
        public List<ImageIds> imageIds;

        @SerializedName("videoScreenTitle")
        public String videoScreenTitle;
    }

    public static class YoutubeIds {

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;
    }

    public static class ImageIds {

        @SerializedName("url")
        public String url;

        @SerializedName("title")
        public String title;
    }

    public static class TutorialScreens {

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("title")
        public String title;
    }

}
