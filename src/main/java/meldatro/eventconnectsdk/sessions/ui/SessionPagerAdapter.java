package meldatro.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import meldatro.eventconnectsdk.R;

/**
 * Fixed two-page adapter: the sessions by date, then the user's own sessions.
 */
public class SessionPagerAdapter extends FragmentPagerAdapter {
    String sourcePage = "";
    private final Context mContext;

    public SessionPagerAdapter(final FragmentManager fm, Context context) {

        super(fm);
        mContext = context;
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
        return mContext.getString(position == 1 ? R.string.my_sessions_title : R.string.agenda_title);
    }
}
