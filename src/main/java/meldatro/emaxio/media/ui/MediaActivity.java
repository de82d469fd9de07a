/*
 * Picks the media screen from which configured lists are non-empty. If both images and videos
 * exist, it shows the tabbed MediaPagerFragment. If only images exist, it shows
 * ImagesListFragment; otherwise it shows YoutubeListFragment. An image tap opens
 * ImagesPreviewActivity at that position, and a video tap opens YouTubePlayerActivity with the
 * video id. Backing out launches the home screen.
 */
package meldatro.emaxio.media.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.Config;

public class MediaActivity extends EmaxioBaseActivity implements ImagesListFragment.FragmentCallbacks,
        YoutubeListFragment.OnListFragmentInteractionListener {
    public static final String TAG = MediaActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("Media");
        showBackButton(true);
        // E.g. imageIds empty and youtubeIds with 3 entries goes to the video list. When both
        // lists are empty or null, the final else also shows the video list.
        if (ConfigManager.getInstance().configuration.media.imageIds != null && !ConfigManager.getInstance().configuration.media.imageIds.isEmpty() && ConfigManager.getInstance().configuration.media.youtubeIds != null && !ConfigManager.getInstance().configuration.media.youtubeIds.isEmpty())
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new MediaPagerFragment());
        else if (ConfigManager.getInstance().configuration.media.imageIds != null && !ConfigManager.getInstance().configuration.media.imageIds.isEmpty())
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new ImagesListFragment());
        else
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new YoutubeListFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow shares the back path, so it also launches home.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so leaving media always returns to the home
        // screen.
        launchEmaxioHome();
    }

    @Override
    public void onImageClick(int position) {
        Log.d(TAG, String.valueOf(position));
        Intent intent = new Intent(this, ImagesPreviewActivity.class);
        // The position indexes media.imageIds, the same list the preview pager and its title use.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onListFragmentInteraction(Config.YoutubeIds item) {
        // The video is identified only by its id, passed under "youtube_id".
        startActivity(new Intent(this, YouTubePlayerActivity.class).putExtra("youtube_id", item.id));
    }
}
