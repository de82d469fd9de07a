/*
 * Shows the current event's details. On create it places EventDetailFragment for the event id
 * stored in EcPreferencesManager, sets the toolbar title from ConfigManager, and reports the
 * screen to analytics under the event title. As the pager fragment's listener it handles only
 * show-more and get-tickets, and the other callbacks do nothing. Leaving by back or by the toolbar
 * home button finishes the screen and then opens the home feed.
 */
package meldatro.emaxio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.EventsDetailPagerFragment;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.ShowMoreDetailsActivity;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.ui.EventDetailFragment;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/**
 * Displays event details
 */

public class EventsActivity extends EmaxioBaseActivity implements EventsDetailPagerFragment.EventsDetailFragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The event comes from the id saved in preferences, not from the launching Intent, which
        // FeedActivity sends without extras.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, EventDetailFragment.getInstance(EcPreferencesManager.getInstance(getApplicationContext()).getEventId()));

        // show back button.
        showBackButton(true);
        setToolBarTitle(ConfigManager.getInstance().configuration.screenTitle);

        // Analytics is skipped when the title is null or empty, since TextUtils.isEmpty treats
        // both as empty. The feed response must already be loaded.
        if (!TextUtils.isEmpty(HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.title)) {
            AnalyticsHelper.sendScreenName(HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.title, getApplication(), getApplicationContext());
        }

    }


    @Override
    public void onGetRespForm(String eventId) {

    }

    @Override
    public void isEventFavorited(boolean isfavorite) {

    }

    @Override
    public void onTopicsListItemClick(String builder) {

    }

    @Override
    public void onSetEventName(Spanned eventName) {

    }

    @Override
    public void onShowMoreTextClicked(String textDescription, String title) {
        // Opens a full-text screen with the description and the title passed as name.
        Intent intent = new Intent(this, ShowMoreDetailsActivity.class);
        intent.putExtra("description", textDescription);
        intent.putExtra("name", title);
        startActivity(intent);
    }

    @Override
    public void onInvitesButtonClick(String onInviteRecList, String sendInvitesUrl) {

    }

    @Override
    public void enableDialer(String org_mobNumber) {

    }

    @Override
    public void onEnquiryButtonClicked(String eventId) {

    }

    @Override
    public void onGetTicketsButton(String event, String title, String date, String time, String currency) {

        final BuyTicketDataDto buyTicketDataDto = new BuyTicketDataDto();
        buyTicketDataDto.eventId = event;
        // Session type and the attendee-form flag come from the events SDK's cached details for
        // this id. If the map has no entry, get returns null and this line throws.
        buyTicketDataDto.eventSessionType = EventsManger.getInstance().eventsDetailDtoMap.get(event).events.getEventSessionType();
        buyTicketDataDto.currency = currency;
        buyTicketDataDto.isAttendeeFormEnabled = EventsManger.getInstance().eventsDetailDtoMap.get(event).events.getIsAttendeeFormEnabled();

        // The purchase is handed to the events SDK's registered callback listener, which must be
        // set before tickets are clicked.
        EventsManger.getInstance().mEventListingCallBackListener.onBuyTicketButtonClicked(this, buyTicketDataDto);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button goes through onBackPressed, so both ways out also open the home
        // feed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so this screen is finished first and the home feed is
        // started after it.
        launchEmaxioHome();
    }
}
