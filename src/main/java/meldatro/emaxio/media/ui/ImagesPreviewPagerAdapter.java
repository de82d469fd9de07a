/*
 * Provides the preview pager's pages from one of two configuration lists, chosen by the source
 * tag. For the tutorial source, each walkthrough entry becomes either a web screen for an image
 * URL or a YouTube player fragment. Any other source turns each media image into a web screen for
 * its URL. getCount picks the same list as getItem, so page positions line up with list indexes.
 * As a FragmentStatePagerAdapter, it can call getItem again to rebuild a page that was destroyed.
 */
package meldatro.emaxio.media.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.normelor.utils.Log;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.ui.WebscreenFragment;

public class ImagesPreviewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = ImagesPreviewPagerAdapter.class.getSimpleName();
    /**
     * "from_tutorial_screen" selects the walkthrough list; null or any other value selects media
     * images.
     */
    private String mSourcePage;

    public ImagesPreviewPagerAdapter(FragmentManager fm, String sourcePage) {
        super(fm);
        mSourcePage = sourcePage;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Calling equals on the literal keeps a null source safe, and a null source falls to the
        // media branch.
        if ("from_tutorial_screen".equals(mSourcePage)) {
            final Config.WalkthroughList walkthrough = ConfigManager.getInstance().configuration.walkthroughList.get(position);
            // Any walkthrough type other than "image" is treated as a YouTube video and must carry
            // a youtubeId.
            if ("image".equals(walkthrough.type)) {
                fragment = WebscreenFragment.newInstance(walkthrough.url);
            } else {
                final YouTubePlayerSupportFragment youTubeFragment = YouTubePlayerSupportFragment.newInstance();
                fragment = youTubeFragment;
                // The fragment is returned right away, and the player becomes usable later through
                // this listener.
                youTubeFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                        // do any work here to cue video, play video, etc.
                        if (!wasRestored) {
                            youTubePlayer.setFullscreenControlFlags(0);
                            youTubePlayer.loadVideo(walkthrough.youtubeId);
                            youTubePlayer.setFullscreen(true);
                        }
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                        // Both outcomes only log; the page stays without a player.
                        if (youTubeInitializationResult.isUserRecoverableError()) {
                            Log.d(TAG, "Youtube Error");
                        } else {
                            Log.d(TAG, "Youtube Error");
                        }
                    }
                });
            }
        } else {
            fragment = WebscreenFragment.newInstance(ConfigManager.getInstance().configuration.media.imageIds.get(position).url);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must count the same list getItem indexes, otherwise getItem would go out of range; e.g.
        // 4 walkthrough entries give pages 0 to 3.
        return "from_tutorial_screen".equals(mSourcePage) ? ConfigManager.getInstance().configuration.walkthroughList.size() :
                ConfigManager.getInstance().configuration.media.imageIds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only for the first three positions; later pages get null.
        switch (position) {
            case 0:
                return "SECTION 1";
            case 1:
                return "SECTION 2";
            case 2:
                return "SECTION 3";
        }
        return null;
    }
}
