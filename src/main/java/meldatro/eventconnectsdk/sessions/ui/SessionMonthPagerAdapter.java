/*
 * Builds one pager page per session date that has at least one session tagged with the user's
 * selected track. The constructor reads the official or unofficial date map of the SessionManager
 * singleton, filters it and stores the surviving keys, in map iteration order, in mDateKeys.
 * getItem, getCount and getPageTitle all index that list. The filter runs only at construction, so
 * a later change of selected track needs a new adapter.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * This is the fragment pager adapter for the session dates
 */
public class SessionMonthPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Type code handed to every page: 100 for the official map and 200 for the unofficial one.
     */
    public static final int OFFICIAL_TYPE = 100;
    public static final int UN_OFFICIAL_TYPE = 200;
    private static final String TAG=SessionMonthPagerAdapter.class.getSimpleName();
    private boolean official;
    private int type;
    List<String> mDateKeys = new ArrayList<>();

    public SessionMonthPagerAdapter(FragmentManager fm, boolean official, Context context) {
        super(fm);
        this.official = official;
        Set<String> datesStringSet=null;
        if (official) {
            this.type = OFFICIAL_TYPE;
            datesStringSet = SessionManager.getInstance().mSessions.officialSessions.keySet();
        }
        else {
            this.type = UN_OFFICIAL_TYPE;
            datesStringSet = SessionManager.getInstance().mSessions.unOfficialSessions.keySet();

        }
        Set<String> dates=new LinkedHashSet<>();
        int startPos = 0;
        // startPos counts the loop iterations, so toArray()[startPos] names the same key as day.
        // The array is rebuilt on every pass.
        for (String day:datesStringSet)
        {
            List<SessionsListDto.Session> sessions=null;
            // Read on every pass but the same for all dates. A null name never equals a tag name,
            // so no date would be kept.
            String selectedTrackName = EcPreferencesManager.getInstance(context).getSelectedTrackName();
            if (official)
            {
                sessions= SessionManager.getInstance().mSessions.officialSessions.get(datesStringSet.toArray()[startPos]);
            }
            else
            {
                sessions=SessionManager.getInstance().mSessions.unOfficialSessions.get(datesStringSet.toArray()[startPos]);
            }
            if (sessions != null && !sessions.isEmpty())
            {

                ArrayList<SessionsListDto.Session> matchingSessions = new ArrayList<SessionsListDto.Session>();
                for (SessionsListDto.Session session : sessions) {
                    if (session.tags != null && !session.tags.isEmpty()) {
                        for (SessionsListDto.Track tag : session.tags) {
                            // A session with several matching tags is added more than once, but
                            // only whether the list is empty matters. Example: a date whose
                            // sessions are tagged only "Design", with "Mobile" selected, is
                            // dropped.
                            if (tag.tagName.equals(selectedTrackName)) {

                                matchingSessions.add(session);
                            }
                        }
                    }
                }
                if(!matchingSessions.isEmpty()) {
                    // The LinkedHashSet keeps first-insertion order and drops repeated keys.
                    dates.add(day);
                }
            }
            startPos++;
        }
        mDateKeys.clear();
        mDateKeys.addAll(dates);
    }

    @Override
    public Fragment getItem(int position) {
        return SessionsListFragment.newInstance(position, type, mDateKeys.get(position));
    }

    @Override
    public int getCount() {

        return mDateKeys.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Copies the list to an array and takes the same element as mDateKeys.get(position). It
        // then formats that date key for the tab title.
        String s= (String) mDateKeys.toArray()[position];
        return Utility.convertDateToString(String.valueOf(s));
    }


}
