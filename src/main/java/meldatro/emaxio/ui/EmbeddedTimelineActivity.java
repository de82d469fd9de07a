/*
 * Lists a Twitter user's tweets. The screen name comes from the "twitter" side panel entry of the
 * app configuration and is built into a UserTimeline. That timeline is fed to the ListActivity
 * through a TweetTimelineListAdapter. The home button and back both hand control to the feed
 * screen through the app callback listener instead of finishing normally.
 */
package meldatro.emaxio.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.common_dto.SidePanel;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;

import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.EcBaseManager;

public class EmbeddedTimelineActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Precondition: the configuration must already hold a "twitter" side panel item, because
        // its twitterTimeline field is read directly on the next line.
        SidePanel sidepanelItem = ConfigManager.getInstance().getSidepanelItem("twitter");
        final UserTimeline userTimeline = new UserTimeline.Builder().screenName(sidepanelItem.twitterTimeline).build();
        final TweetTimelineListAdapter adapter = new TweetTimelineListAdapter.Builder(this).setTimeline(userTimeline).build();
        setListAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }

    /**
     * Opens the feed through the listener held by EcBaseManager, using the application context
     * rather than this activity.
     */
    private void launchEmaxioHome() {

        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchFeedScreen(getApplicationContext(), "");

    }
}
