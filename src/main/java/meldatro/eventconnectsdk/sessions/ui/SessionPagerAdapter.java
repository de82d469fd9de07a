package meldatro.eventconnectsdk.sessions.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fixed two-page adapter: the sessions by date, then the user's own sessions.
 */
public class SessionPagerAdapter extends FragmentPagerAdapter {
    String sourcePage = "";

    public SessionPagerAdapter(final FragmentManager fm) {

        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        // getItem is called to instantiate the fragment for the given page.
        if (position == 1) {
            return new MySessionsFragment();
        }
        return SessionMonthPagerFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 1 ? "My Sessions" : "Agenda";
    }
}
