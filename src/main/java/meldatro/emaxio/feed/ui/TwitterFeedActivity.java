/*
 * Lists the tweets of a Twitter search timeline whose query is the "twitter_search_feed_key"
 * intent extra, through the Twitter Kit list adapter. Both the home-up item and back lead to the
 * feed screen through the app callback listener, with an empty second argument, instead of
 * finishing this activity.
 */
package meldatro.emaxio.feed.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.MenuItem;

import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

import meldatro.eventconnectsdk.EcBaseManager;

/**
 * The tweets found by searching for "twitter_search_feed_key".
 */
public class TwitterFeedActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchTimeline searchTimeline = new SearchTimeline.Builder().query(getIntent().getStringExtra("twitter_search_feed_key")).build();
        setListAdapter(new TweetTimelineListAdapter.Builder(this).setTimeline(searchTimeline).build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home-up goes through onBackPressed, so both paths open the same feed screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchFeedScreen(getApplicationContext(), "");
    }
}
