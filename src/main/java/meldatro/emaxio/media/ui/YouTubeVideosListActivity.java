/*
 * Shows YoutubeListFragment under the title "Videos" and opens YouTubePlayerActivity with the
 * tapped video's id. Back and the toolbar up arrow both go to FeedActivity.
 */
package meldatro.emaxio.media.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;
import meldatro.eventconnectsdk.EcBaseActivity;

/**
 * An activity showing a list of videos in a {@link YoutubeListFragment}.
 * Touching an item opens it in the YouTube player.
 */
public class YouTubeVideosListActivity extends EcBaseActivity
        implements YoutubeListFragment.OnListFragmentInteractionListener {

    private static final String TAG = YouTubeVideosListActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("Videos");
        showBackButton(true);
        // Added under this activity's TAG so it can be found again by that tag.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, YoutubeListFragment.newInstance(1),TAG);
    }

    @Override
    public void onListFragmentInteraction(Config.YoutubeIds item) {
        // Extra key matches the one MediaActivity uses for the same player screen.
        startActivity(new Intent(this, YouTubePlayerActivity.class).putExtra("youtube_id", item.id));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling; it only starts FeedActivity through
        // startActivitySafely.
        startActivitySafely(new Intent(this, FeedActivity.class));
    }
}
