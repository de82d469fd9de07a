/*
 * Backs a fixed two-tab pager: images list at position 0 and YouTube list at position 1, with tab
 * titles taken from the media configuration.
 */
package meldatro.emaxio.media.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import meldatro.emaxio.config.ConfigManager;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {
    public MediaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any other position yields null; getCount of 2 keeps the pager from asking for one.
        return position == 0 ? new ImagesListFragment() :
                position == 1 ? new YoutubeListFragment() :
                        null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? ConfigManager.getInstance().configuration.media.imageScreenTitle :
                position == 1 ? ConfigManager.getInstance().configuration.media.videoScreenTitle :
                        null;
    }
}
