/*
 * Builds the attendee's activity feed screen by inflating its layout into the base activity's
 * fragment container, then requests the feed from ActivityFeedManager with TAG as the request tag.
 * The callback hides the progress view on success and on error. On success it inflates one row per
 * feed entry and appends each to the linear list, in the order the response gives them. Back
 * navigation goes to the app's home screen rather than the previous activity.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.ActivityFeed.ActivityFeedManager;
import meldatro.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;

/**
 * The attendee's activity feed of the current event (menu key "feed").
 */
public class ActivityFeed extends EmaxioBaseActivity {

    /**
     * Passed with the feed request as its tag.
     */
    private static final String TAG = ActivityFeed.class.getSimpleName();
    private LinearLayout mFeedList;
    private View mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is attached to the base layout's fragment container, so the findViewById
        // calls below can reach its views.
        getLayoutInflater().inflate(R.layout.activity_feed_layout, (ViewGroup) findViewById(R.id.fragment_container));
        setToolBarTitle(getString(R.string.activity_feed_title));
        showBackButton(true);
        mFeedList = (LinearLayout) findViewById(R.id.activity_feed_list);
        mProgressBar = findViewById(R.id.activity_feed_progress);

        ActivityFeedManager.getInstance().getHomeFeedList(this, TAG, new Callback<ActivityFeedResponseDto>() {
            @Override
            public void onSuccess(ActivityFeedResponseDto response) {
                mProgressBar.setVisibility(View.GONE);
                // A response with no feeds list leaves the list empty, and the spinner is already
                // gone.
                if (response.feeds == null) {
                    return;
                }
                for (ActivityFeedResponseDto.Feed feed : response.feeds) {
                    // attachToRoot is false, so the call returns the row itself with the list's
                    // layout params, and addView below adds it. With true it would return the
                    // list, and the lookups would find the first row's views.
                    View row = getLayoutInflater().inflate(R.layout.activity_feed_item, mFeedList, false);
                    ((TextView) row.findViewById(R.id.activity_feed_title)).setText(feed.title);
                    ((TextView) row.findViewById(R.id.activity_feed_description)).setText(feed.description);
                    ((TextView) row.findViewById(R.id.activity_feed_date)).setText(feed.date);
                    mFeedList.addView(row);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // as the other lists do: the spinner goes and the list stays empty
                error.printStackTrace();
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity stack and goes straight to the home screen.
        launchEmaxioHome();
    }
}
