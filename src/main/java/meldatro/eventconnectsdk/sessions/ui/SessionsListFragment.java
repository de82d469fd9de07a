/*
 * Shows the sessions of one date and one type, official or unofficial, as a vertical list. The
 * data comes from the cached mSessions of the SessionManager singleton. newInstance packs type,
 * month position and date key into arguments, and onCreateView reads them back and binds the
 * views. onActivityCreated, onResume and refresh all run displayData, which looks up the bucket,
 * narrows it to the track saved in EcPreferencesManager and attaches a new adapter. While the list
 * is scrolled down, a scroll listener switches off pull-to-refresh on the parent
 * SessionsPagerFragment.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.BaseFragment;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionScreenColor;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class SessionsListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Handed to each SessionsListAdapter built in displayData, so every row gets its colors from
     * this one object.
     */
    private SessionScreenColor mScreenColor = new SessionScreenColor();
    private SessionsListAdapter mSessionsListAdapter;
    private TextView sessionErrorText;
    /**
     * Rebuilt on every filterSession call and then put in place of sessions, so it holds the same
     * list the adapter shows.
     */
    ArrayList<SessionsListDto.Session> filteredSessions;
    /**
     * Compared with SessionMonthPagerAdapter.OFFICIAL_TYPE to choose between the official and
     * unofficial maps.
     */
    private int type;
    /**
     * Key into the chosen session map; it stays null if the fragment has no arguments bundle.
     */
    public String dateKey;
    /**
     * Starts null on each new instance. Each refresh() reads it again from SessionManager, so a
     * date whose bucket is gone or empty shows the empty-state text, not the earlier sessions.
     */
    List<SessionsListDto.Session> sessions = null;
    public static final String TYPE = "type";
    public static final String DATE_KEY = "date_key";
    private int mViewPagerPosition;
    private static final String TAG = SessionsListFragment.class.getSimpleName();


    /**
     * The month position is stored under the literal "month_position" key, so extractArguments
     * must read that same string for the value to come back.
     */
    public static SessionsListFragment newInstance(int position, int type, String datekey) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putInt("month_position", position);
        args.putString(DATE_KEY, datekey);
        SessionsListFragment fragment = new SessionsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_list, container, false);
        // Arguments are read here, before onActivityCreated and onResume call displayData, because
        // that method depends on type and dateKey.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        sessionErrorText = (TextView) view.findViewById(R.id.no_sessions_found_error_text);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Every color falls back to the ARGB value given next to it when the theme leaves the
     * attribute unset; for example, the card background falls back to opaque white (255, 255, 255,
     * 255).
     */
    private void updateSessionScreenColors(View view) {
        TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(
                R.styleable.SessionScreenStyle);

        mScreenColor.sessionScreenBackgroundColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_session_screen_background_color, Color.argb(255, 25, 25, 49));
        mScreenColor.sessionsCardBackgroundColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_sessions_card_background_color, Color.argb(255, 255, 255, 255));
        mScreenColor.sessionTitleTextColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_session_title_text_color, Color.argb(255, 0, 0, 0));
        mScreenColor.sessionDateTextColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_session_date_text_color, Color.argb(255, 0, 0, 0));
        mScreenColor.sessionLocationTextColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_session_location_text_color, Color.argb(255, 0, 0, 0));
        mScreenColor.sessionTimeTextColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_session_time_text_color, Color.argb(255, 0, 0, 0));
        mScreenColor.sessionDescriptionTextColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_session_description_text_color, Color.argb(255, 0, 0, 0));
        mScreenColor.sessionCreatorNameTextColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_session_creator_name_text_color, Color.argb(255, 0, 0, 0));

        // The TypedArray is returned to the pool only after the last getColor, because reading
        // from it after recycle is not allowed.
        styledAttributes.recycle();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // displayData needs a Context for EcPreferencesManager and getParentFragment, so it runs
        // only while an activity is attached.
        if (getActivity() != null) {
            dismissMaterialDialog();
            displayData();
        }
    }

    private void displayData() {

        // type 100 selects the official sessions, anything else the unofficial ones
        // get(dateKey) is null once the date has no sessions of this type; the empty-state text
        // then takes the place of the list.
        if (type == SessionMonthPagerAdapter.OFFICIAL_TYPE) {
            sessions = SessionManager.getInstance().mSessions.officialSessions.get(dateKey);
        } else {
            sessions = SessionManager.getInstance().mSessions.unOfficialSessions.get(dateKey);
        }

        // A null bucket and an empty bucket both lead to the else branch, which hides the list.
        if (sessions != null && !sessions.isEmpty()) {

            // An empty or null saved track name skips filtering and shows every session of the
            // bucket.
            String selectedTrackName = EcPreferencesManager.getInstance(getContext()).getSelectedTrackName();
            if (!TextUtils.isEmpty(selectedTrackName)) {
                filterSession(sessions, selectedTrackName);
            }

            recyclerView.setVisibility(View.VISIBLE);
            // The bucket can be emptied by filtering. For example, if none of 5 sessions carries
            // the selected track, sessions becomes empty, and the error text shows above an empty
            // but visible list.
            sessionErrorText.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
            mSessionsListAdapter = new SessionsListAdapter(sessions, type, mScreenColor);
            recyclerView.setAdapter(mSessionsListAdapter);
            // Each displayData call, including every onResume refresh, replaces the scroll
            // listener of the RecyclerView.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // getTop of the first visible child is 0 or more only when the list is at its
                    // top. After a partial scroll it turns negative (say -40), and that disables
                    // pull-to-refresh so the swipe gesture scrolls the list instead.
                    int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0)
                            ? 0 : recyclerView.getChildAt(0).getTop();
                    // The toggle works only when this fragment is nested under a
                    // SessionsPagerFragment; with any other parent, scrolling leaves refresh
                    // alone.
                    Fragment fragment = getParentFragment();
                    if (fragment instanceof SessionsPagerFragment) {
                        ((SessionsPagerFragment) fragment).mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            dismissMaterialDialog();
        } else {
            recyclerView.setVisibility(View.GONE);
            sessionErrorText.setVisibility(View.VISIBLE);
            dismissMaterialDialog();
        }
    }

    /**
     * Keeps only the sessions with at least one tag whose tagName equals selectedTrack, in their
     * original order. Sessions whose tags are null or empty are always dropped. The result
     * replaces the sessions field, so the adapter built next receives the filtered list.
     */
    private void filterSession(List<SessionsListDto.Session> sessionList, final String selectedTrack) {
        filteredSessions = new ArrayList<>();
        for (SessionsListDto.Session session : sessions) {
            if (session.tags != null && !session.tags.isEmpty()) {
                for (SessionsListDto.Track track : session.tags) {
                    // A session is added at its first tag that matches, so it appears once.
                    // tagName must not be null.
                    if (track.tagName.equals(selectedTrack)) {
                        filteredSessions.add(session);
                        break;
                    }
                }
            }
        }
        sessions = filteredSessions;
    }

    /**
     * Without a bundle, type and dateKey keep their field defaults, 0 and null.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mViewPagerPosition = bundle.getInt("month_position");
            type = bundle.getInt(TYPE);
            dateKey = bundle.getString(DATE_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up SessionManager again each time the page resumes, so data fetched by the pager
        // in the meantime appears here. On first display this runs after onActivityCreated, so
        // displayData runs twice.
        refresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes the material dialog once the fragment leaves its activity, as displayData also
        // does on each pass.
        dismissMaterialDialog();
    }

    @Override
    public void refresh() {
        if (getActivity() != null) {
            dismissMaterialDialog();
            displayData();
        }
    }
}
