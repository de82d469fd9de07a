/*
 * Puts a ViewPager backed by MediaPagerAdapter under a TabLayout; setupWithViewPager builds the
 * tabs from the adapter's page titles and keeps tabs and pages in step.
 */
package meldatro.emaxio.media.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;

/**
 * The images and videos tabs of the media screen.
 */
public class MediaPagerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_pager, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.media_view_pager);
        // The child fragment manager is used because the pages are fragments nested in this one,
        // so their lifecycle follows this fragment's.
        viewPager.setAdapter(new MediaPagerAdapter(getChildFragmentManager()));
        ((TabLayout) view.findViewById(R.id.media_tabs)).setupWithViewPager(viewPager);
        return view;
    }
}
