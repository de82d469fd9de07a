/*
 * Base activity for the app's screens that turns a side-panel menu selection into the screen it
 * opens. handleMenuClick switches on the SidePanel key. Gated items need a non-empty access token
 * from EcPreferencesManager, and then need the shared HomeFeedManager feed response to have status
 * "031"; with any other status a login-help dialog is shown. With no token they open the login
 * screen with a redirect name. Other items build an Intent from the item's value, url or indexKey,
 * or from ConfigManager and the feed's event details.
 */
package meldatro.emaxio;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.MapActivity;
import com.meldatro.meldatro_payment_sdk.payment.ui.WebviewActivity;
import com.normelor.common_dto.SidePanel;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.emaxio.feed.ui.ParticipantsListActivity;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.feed.ui.TwitterFeedActivity;
import meldatro.emaxio.media.ui.ImagesListActivity;
import meldatro.emaxio.media.ui.MediaActivity;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;
import meldatro.emaxio.ui.BrochureActivity;
import meldatro.emaxio.ui.EmbeddedTimelineActivity;
import meldatro.emaxio.ui.WebscreenActivity;
import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

public class EmaxioBaseActivity extends EcBaseActivity{

    /**
     * Holds the latest dialog built by displayAlertDialog. Each call replaces it, and
     * dissmissAlertDialog acts only on this one.
     */
    private MaterialDialog mMaterialAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 21, AppCompat has to be told to inflate vector drawables from resources. From
        // 21 on they are supported by the platform.
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

    }

    @Override
    protected void handleMenuClick(SidePanel navItemKey) {
        // A String switch compares with equals, so a null key throws NullPointerException. A key
        // with no matching case does nothing.
        switch (navItemKey.key) {
            case "feed":
                // Gated items share a three-way check. With no token, login opens with this
                // screen's redirect name. With a token and feed status "031", the screen opens.
                // Any other status shows the login-help dialog.
                String feedAccessToken = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                if(!TextUtils.isEmpty(feedAccessToken)){
                    // Reads the shared feed response directly, so mFeedResponseDto must be
                    // non-null before any gated item is clicked.
                    if ("031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status)) {
                        startActivitySafely(new Intent(this, ActivityFeed.class));
                    } else {
                        String appName = getAppName();
                        displayAlertDialog("Use the email id which you had used to buy ticket/register.  " + appName + "  is enabled only by event organiser.", "Login Help!");
                    }
                }else {
                    launchLoginScreen("activity_feed_screen");
                }
                break;
            case "agenda":
                String agendaAccessToken = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                if(!TextUtils.isEmpty(agendaAccessToken)){
                    if ("031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status)) {
                        startActivitySafely(new Intent(this, AgendaActivity.class));
                    } else {

                        String appName = getAppName();
                        displayAlertDialog("Use the email id which you had used to buy ticket/register.  " + appName + "  is enabled only by event organiser.", "Login Help!");
                    }
                }else {
                    launchLoginScreen("agenda_screen");
                }
                break;
            case "chat":
                String chatAccessToken = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                if(!TextUtils.isEmpty(chatAccessToken)){
                    if ("031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status)) {
                        // Chat opens the messaging SDK's conversation screen with plain
                        // startActivity rather than startActivitySafely.
                        startActivity(new Intent(this, ConversationActivity.class));
                    } else {
                        String appName = getAppName();
                        displayAlertDialog("Use the email id which you had used to buy ticket/register.  " + appName + "  is enabled only by event organiser.", "Login Help!");
                    }
                }else {
                    launchLoginScreen("chat_listing_screen");
                }
                break;
            case "participants":
                String participantsAccessToken  = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                if(!TextUtils.isEmpty(participantsAccessToken)){
                    if ("031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status)) {
                        startActivitySafely(new Intent(this, ParticipantsListActivity.class));
                    } else {
                        String appName = getAppName();
                        displayAlertDialog("Use the email id which you had used to buy ticket/register.  " + appName + "  is enabled only by event organiser.", "Login Help!");
                    }
                }else {
                    launchLoginScreen("participants_screen");
                }
                break;
            case "speakers":
                String speakersAccessToken  = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                if(!TextUtils.isEmpty(speakersAccessToken)){
                    if ("031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status)) {
                        // Speakers have no screen of their own: launchSpeakers opens the
                        // participants detail screen with type "speakers".
                        launchSpeakers();
                    } else {  String appName = getAppName();
                        displayAlertDialog("Use the email id which you had used to buy ticket/register.  " + appName + "  is enabled only by event organiser.", "Login Help!");
                    }
                }else{
                   launchLoginScreen("speakers_screen");
                }
                break;
            // Apart from participants_type, the items from here on open without checking the
            // access token.
            case "event_details":
                startActivitySafely(new Intent(this, EventsActivity.class));
                break;
            case "venue":
                // launchVenue builds the map screen from the first location in the loaded feed.
                launchVenue();
                break;
            case "floorPlan":
                String value_floorPlan = navItemKey.value;
                String url_floorPlan = navItemKey.url;
                // The floor plan opens in the app's web screen, with the item's url as the page
                // and its value as the source.
                Intent webIntent = new Intent(this, WebscreenActivity.class);
                webIntent.putExtra("url", url_floorPlan);
                webIntent.putExtra("source", value_floorPlan);
                startActivity(webIntent);
                break;
            case "tnc":
                // The item's value becomes the screen title and its url the page to load.
                Intent intent = new Intent(this, TermsAndConditionsActivity.class);
                intent.putExtra("title", navItemKey.value);
                intent.putExtra("url", navItemKey.url);
                startActivitySafely(intent);
                break;
            case "photos":
                startActivitySafely(new Intent(this, ImagesListActivity.class));
                break;
            case "media":
                startActivitySafely(new Intent(this, MediaActivity.class));
                break;
            case "brochures":
                launchBrochure(navItemKey.value);
                break;
            case "sponsors":
            // Sponsors, groupListData and awards share one list screen. They are told apart only
            // by the item's indexKey and value.
            case "groupListData":
            case "awards":
                launchSponsers(navItemKey);
                break;
            case "contact":
                String value_contact = navItemKey.value;
                String url_contact = navItemKey.url;
                // Both the title and the source extras carry the item's value.
                String title = navItemKey.value;
                Intent aboutIntent = new Intent(this, TermsAndConditionsActivity.class);
                aboutIntent.putExtra("url", url_contact);
                aboutIntent.putExtra("title", title);
                aboutIntent.putExtra("source", value_contact);
                startActivity(aboutIntent);
                break;
            case "twitter":
                startActivitySafely(new Intent(this, EmbeddedTimelineActivity.class));
                break;
            case "share":
                launchShareApp();
                break;
            case "about":
            // Both keys open the same web view screen, named by the item's value and loading its
            // url.
            case "webViewList":
                launchAboutScreen(navItemKey);
                break;
            case "participants_type":
                String  participantsTypeAccessToken  = EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
                if (!TextUtils.isEmpty(participantsTypeAccessToken)) {
                    if ("031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status)) {
                        // Unlike launchSpeakers, this also passes a display name along with the
                        // type.
                        Intent participantsIntent = new Intent(this, ParticipantsDetailActivity.class);
                        // The value is the title shown; indexKey is the type that is listed.
                        participantsIntent.putExtra("participants_representation_name", navItemKey.value);
                        participantsIntent.putExtra("participants_type", navItemKey.indexKey);
                        startActivity(participantsIntent);
                    } else {
                        String appName = getAppName();
                        displayAlertDialog("Use the email id which you had used to buy ticket/register.  " + appName + "  is enabled only by event organiser.", "Login Help!");
                    }
                } else {
                    // participants_type uses the same redirect name as participants, so after
                    // login both return to the participants screen.
                    launchLoginScreen("participants_screen");
                }
                break;
            case "updates": {
                // Updates open without a login check, and the Intent is built with the application
                // context.
                final Intent eventUpdates = new Intent(getApplicationContext(), EventUpdatesActivity.class);
                startActivity(eventUpdates);
                break;
            }
            case "twitterSearchFeed":
                launchSearchTweetFeedScreen(navItemKey);
                break;
            case "logout":
                // Logout is handled entirely by the inherited logoutAndClearUserDetails.
                logoutAndClearUserDetails();
                break;

        }
    }

    /**
     * launch Searched Tweets Feed
     */
    private void launchSearchTweetFeedScreen(SidePanel sidePanel) {
        // Passes the item's twitterSearchKey on as the search key the feed screen uses.
        startActivity(new Intent(this, TwitterFeedActivity.class).putExtra("twitter_search_feed_key", sidePanel.twitterSearchKey));
    }

    /**
     * launch Websites Urls
     */
    private void launchAboutScreen(SidePanel sidepanelItem) {
        // The item's value is sent as blog_name and its url as the page the web view loads.
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("blog_name", sidepanelItem.value);
        intent.putExtra("url", sidepanelItem.url);
        startActivitySafely(intent);
    }

    /**
     * launch Brochure
     */
    public void launchBrochure(String title) {
        // The brochure's url is the config's brochureUrl; the menu item's value is the title.
        Intent brochureIntent = new Intent(this, BrochureActivity.class);
        brochureIntent.putExtra("title", title);
        brochureIntent.putExtra("url", ConfigManager.getInstance().configuration.brochureUrl);
        startActivitySafely(brochureIntent);
    }

    /**
     * launch Speakers
     */
    private void launchSpeakers() {
        Intent speakerIntent = new Intent(this, ParticipantsDetailActivity.class);
        // Only the type is sent. There is no participants_representation_name extra, unlike the
        // participants_type menu item.
        speakerIntent.putExtra("participants_type", "speakers");
        startActivity(speakerIntent);

    }

    /**
     * * launch sponsors
     *
     * @param sidepanelItem
     */
    private void launchSponsers(SidePanel sidepanelItem) {

        // indexKey picks which grouped list is shown, and the item's value travels as indexValue.
        Intent intent = new Intent(getApplicationContext(), ExpandableImageListActivity.class);
        intent.putExtra("indexKey", sidepanelItem.indexKey);
        intent.putExtra("indexValue", sidepanelItem.value);
        startActivitySafely(intent);
    }

    /**
     * launch sharing
     */
    private void launchShareApp() {
        Intent sendIntent = new Intent();
        String appName = getAppName();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Appends this app's package name to the store link, so the shared text points at the
        // installed app's own listing.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey checkout " + appName + " app for Android " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }


    /**
     * Opens the home feed screen; EventsActivity calls this when leaving its screen.
     */
    public void launchEmaxioHome() {
        Intent intent = new Intent(this, FeedActivity.class);
        startActivitySafely(intent);
    }

    /**
     * Shows a dialog with one button and keeps it in mMaterialAlertDialog. The button handler
     * dismisses it only when the message is non-empty.
     */
    public void displayAlertDialog(final String message, String dialog_title) {
        mMaterialAlertDialog = new MaterialDialog.Builder(this).title(dialog_title).content(message).positiveText("Ok").callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                if (!TextUtils.isEmpty(message)) {
                    dissmissAlertDialog();
                }

            }
        }).show();

    }

    public void dissmissAlertDialog() {
        // The null check covers the case where no dialog was ever shown, and isShowing skips a
        // dialog that is already closed.
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
        }
    }

    /**
     * Launches login screen
     *
     * @param redirectScreen data whose value determines which screen should be loaded once user logs in.
     */
    protected void launchLoginScreen(String redirectScreen) {
        // The source is fixed as "login", and the redirect names the screen to reach after login.
        Intent loginIntent = new Intent(this, UserInputActivity.class);
        loginIntent.putExtra("source", "login");
        loginIntent.putExtra("redirect", redirectScreen);
        startActivitySafely(loginIntent);
    }

    protected void launchVenue() {
        // Only the first Location entry is used, so an empty list throws. The coordinates are
        // strings parsed by Double.valueOf, so "12.97" becomes 12.97, while a null or non-numeric
        // value throws.
        String latitude = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.Location.get(0).latitude;
        String longitude = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.Location.get(0).longitude;
        String venueName = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.Location.get(0).venueName;
        Intent mapIntent = new Intent(this, MapActivity.class);
        mapIntent.putExtra("latitude", Double.valueOf(latitude));
        mapIntent.putExtra("longitude", Double.valueOf(longitude));
        mapIntent.putExtra("venue_name", venueName);
        startActivity(mapIntent);
    }


}
