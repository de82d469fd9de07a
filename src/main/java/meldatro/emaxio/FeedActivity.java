/*
 * Home screen of the app. It places HomeFeedFragment, passing on the launching Intent's
 * "source_skip" extra, and titles the toolbar from ConfigManager. It may also offer a welcome
 * video until the user answers the prompt. As the fragment's callback target, it sends buy clicks
 * to the events SDK's ticket flow, view-details clicks to EventsActivity, and side-panel clicks to
 * the inherited handleMenuClick. Activity results are passed on to the fragment in the container.
 */
package meldatro.emaxio;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.normelor.common_dto.SidePanel;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.ui.HomeFeedFragment;
import meldatro.emaxio.media.ui.YouTubePlayerActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

public class FeedActivity extends EmaxioBaseActivity implements HomeFeedFragment.FragmentCallbacks {

    /**
     * Used as the tag of the home fragment placed in the container.
     */
    private static final String TAG = FeedActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The source_skip extra is null when the launching Intent does not carry it, and it is
        // passed to the fragment as is.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, HomeFeedFragment.newInstance(getIntent().getStringExtra("source_skip")), TAG);
        // The title is set only when the config's title is non-empty; otherwise the toolbar keeps
        // its current title.
        if (!TextUtils.isEmpty(ConfigManager.getInstance().configuration.screenTitle)) {
            setToolBarTitle(ConfigManager.getInstance().configuration.screenTitle);

        }

        launchWelcomeVideo();

    }

    /**
     * launch welcome video
     */
    private void launchWelcomeVideo() {

        // The prompt appears only when both the stored preference and the config flag allow it.
        // Answering Yes or Later clears the preference, but closing the dialog any other way
        // leaves it set, so it is offered again next time.
        if (EcPreferencesManager.getInstance(getApplicationContext()).shoudlShowWelcomeVideo() && ConfigManager.getInstance().configuration.shouldShowWalkthroughVideo) {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    // The flag is cleared before the player starts, so the prompt does not come
                    // back even if playback is left early.
                    EcPreferencesManager.getInstance(getApplicationContext()).setShouldSHowWecomeVideo(false);
                    // The config's video id is sent to the player screen as youtube_id.
                    startActivity(new Intent(FeedActivity.this, YouTubePlayerActivity.class).putExtra("youtube_id", ConfigManager.getInstance().configuration.wallkThroughVideoID));
                }
            });

            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    EcPreferencesManager.getInstance(getApplicationContext()).setShouldSHowWecomeVideo(false);
                }
            });

            builder.title(ConfigManager.getInstance().configuration.welcomeScreenMessage);
            builder.positiveText("Yes");
            builder.negativeText("Later");

            builder.show();

        }
    }

    @Override
    public void onBuyButtonClicked(String eventId) {
        // Unlike EventsActivity, the ticket data comes from the home feed's event details rather
        // than the events SDK cache. The eventId argument is used only as the id.
        HomeFeedResponseDto feedResponseDto = HomeFeedManager.getInstance().mFeedResponseDto;
        final BuyTicketDataDto buyTicketDataDto = new BuyTicketDataDto();
        buyTicketDataDto.eventId = eventId;
        buyTicketDataDto.eventSessionType = feedResponseDto.eventDetails.eventSessionType;
        buyTicketDataDto.currency = feedResponseDto.eventDetails.currency;
        buyTicketDataDto.isAttendeeFormEnabled = feedResponseDto.eventDetails.isAttendeeFormEnabled;
        EventsManger.getInstance().mEventListingCallBackListener.onBuyTicketButtonClicked(this, buyTicketDataDto);
    }


    @Override
    public void onViewDetailsClicked(String eventId) {
        // No event id is passed, because EventsActivity reads it from preferences.
        Intent detailsIntent = new Intent(this, EventsActivity.class);
        startActivity(detailsIntent);
    }


    @Override
    public void onNavigationMenuItemClick(SidePanel item) {
        // Side-panel clicks from the fragment take the same path as in every EmaxioBaseActivity
        // subclass.
        handleMenuClick(item);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the activity's own handling, the framework fragment in the container, if there is
        // one, also gets the result.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
