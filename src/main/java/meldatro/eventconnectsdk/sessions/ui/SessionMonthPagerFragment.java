/*
 * Shows sessions in a tabbed ViewPager, with a switch that picks between the official and the
 * unofficial sets. The session list is downloaded through SessionManager when the activity is
 * created, on a pull-to-refresh gesture and on refresh(). A successful download stores both maps.
 * The maps and the switch state mSessionType decide whether the empty-state layout, the
 * no-connection text or neither is shown. Both the switch listener and the download callback then
 * rebuild the pager adapter for the current type and relink the tabs. initViews runs in
 * onCreateView, before onActivityCreated starts the first download, so the callbacks find their
 * views set.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.PullDownToRefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionMonthPagerFragment extends BaseFragment {
    public static final String TAG = SessionMonthPagerFragment.class.getSimpleName();
    public static final String POSITION = "position";
    /**
     * True selects the official sessions and false the unofficial ones; it starts equal to the
     * switch, which initViews checks, so the first download shows the official set.
     */
    private boolean mSessionType;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private PullDownToRefreshLayout mPullDownToRefreshLayout;
    private ProgressBar mProgressBar;
    private TextView mNoSessionErrorText, mNoConnectionErrorText;
    private LinearLayout mNoSessionsErrorLayout;
    private SwitchCompat mSwitch;
    private Set<String> mStringSet;
    /**
     * Null until the first successful download; the switch listener treats null the same as an
     * empty map and shows the empty-state layout.
     */
    private Map<String, List<SessionsListDto.Session>> officialSessions;
    private Map<String, List<SessionsListDto.Session>> unOfficialSessions;

    public static final String SESSION_KEY = "session_key";
    /**
     * Read from the arguments under SESSION_KEY in onCreate; it stays null for fragments built by
     * the other two factories.
     */
    private String sessionTrackKey;


    /**
     * @param position
     * @return instance of SessionMonthPagerFragment with the position
     */
    public static SessionMonthPagerFragment newInstance(final int position) {
        // Kept in the arguments Bundle rather than a field, because the framework restores
        // arguments when it re-creates the fragment.
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        SessionMonthPagerFragment fragment = new SessionMonthPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments, so getArguments() returns null later and extractArguments leaves
     * sessionTrackKey null.
     */
    public static SessionMonthPagerFragment newInstance() {
        return new SessionMonthPagerFragment();
    }

    public static SessionMonthPagerFragment newInstance(final String name) {
        final SessionMonthPagerFragment fragment = new SessionMonthPagerFragment();
        final Bundle bundle = new Bundle(1);
        bundle.putString(SESSION_KEY, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before any view exists, so the arguments are read once per fragment
        // instance.
        extractArguments();
    }

    /**
     * Retrieving values passed into this Fragment
     */
    private void extractArguments() {
        final Bundle bundle = getArguments();
        // Needed because the no-argument factory never calls setArguments.
        if (bundle != null) {
            sessionTrackKey = bundle.getString(SESSION_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_month_pager_layout, container, false);
        // Views must be bound here, because onActivityCreated starts a download whose callbacks
        // touch every one of these fields.
        initViews(view);
        return view;
    }

    /*
    * Initializing the Views
    * */
    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mNoSessionErrorText = (TextView) view.findViewById(R.id.no_sessions_found_error_text_two);
        mNoSessionsErrorLayout = (LinearLayout) view.findViewById(R.id.session_error_layout);
        mNoConnectionErrorText = (TextView) view.findViewById(R.id.no_connection_error_text);
        mPullDownToRefreshLayout = (PullDownToRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        mSwitch = (SwitchCompat) view.findViewById(R.id.switch_tab);
        mSwitch.setChecked(true);
        mTabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mTabLayout.setMinimumWidth(10);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
        // A pull gesture takes the same download path as refresh() and the first load.
        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                downloadSessionList();
            }
        });
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updated first, so a download that finishes later builds its adapter for the
                // newly chosen type.
                mSessionType = isChecked;
                Log.d(TAG, "SessionType:== " + mSessionType);
                // Network is checked on every toggle; offline, the cached maps are ignored, the
                // empty-state layout is hidden and the no-connection text is shown.
                if (Utility.isNetworkAvailable(getContext())) {
                    if (mSessionType) {
                        // Null and empty both count as no sessions; for example, with the switch
                        // on and officialSessions equal to {}, the empty-state layout appears even
                        // if the unofficial map has entries.
                        if (officialSessions != null && !officialSessions.isEmpty()
                                && officialSessions.size() > 0) {
                            mNoSessionsErrorLayout.setVisibility(View.GONE);
                        } else {
                            mNoSessionsErrorLayout.setVisibility(View.VISIBLE);

                            mNoConnectionErrorText.setVisibility(View.GONE);
                            mNoSessionErrorText.setText("Get started with a session!");
                        }
                    } else {
                        if (unOfficialSessions != null && !unOfficialSessions.isEmpty()
                                && unOfficialSessions.size() > 0) {
                            mNoSessionsErrorLayout.setVisibility(View.GONE);
                        } else {
                            mNoSessionsErrorLayout.setVisibility(View.VISIBLE);

                            mNoConnectionErrorText.setVisibility(View.GONE);
                            mNoSessionErrorText.setText("Get started with a session!");
                        }
                    }
                } else {
                    mNoSessionsErrorLayout.setVisibility(View.GONE);
                    mNoConnectionErrorText.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on every toggle, online or offline, and
                // setupWithViewPager rebuilds the tabs from its page titles.
                mViewPager.setAdapter(new SessionMonthPagerAdapter(getChildFragmentManager(), mSessionType, getContext()));
                mTabLayout.setupWithViewPager(mViewPager);

            }
        });
        // Syncs the flag by hand, because setChecked ran before the listener existed.
        mSessionType = mSwitch.isChecked();
        // Hidden until a toggle or a download finds nothing to show.
        mNoSessionsErrorLayout.setVisibility(View.GONE);
    }

    /*
    * Reloads the session list
    * */
    @Override
    public void refresh() {
        // Reloads through the same path as pull-to-refresh.
        downloadSessionList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here rather than in onCreate, so the views bound in onCreateView are already
        // set.
        downloadSessionList();
    }

    /*
    * Downloading the sessions
    * */
    private void downloadSessionList() {
        if (Utility.isNetworkAvailable(getContext())) {
            // The pull spinner is cleared as soon as the request is sent; the progress bar is
            // hidden only in the callbacks.
            mPullDownToRefreshLayout.setRefreshing(false);
            SessionManager.getInstance().fetchSessionsList(
                    getContext(), TAG, new Callback<SessionsListDto>() {
                        @Override
                        public void onSuccess(final SessionsListDto sessionsListDto) {
                            // The response can arrive after the fragment has left its activity;
                            // getActivity() is then null and no views are touched.
                            if (getActivity() != null) {
                                mNoSessionsErrorLayout.setVisibility(View.GONE);
                                // Both maps are kept, so a later toggle can choose the empty state
                                // without a new download.
                                unOfficialSessions = sessionsListDto.unOfficialSessions;
                                officialSessions = sessionsListDto.officialSessions;
                                mNoConnectionErrorText.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.GONE);
                                // Picks the map for the current switch state: on gives
                                // officialSessions, off gives unOfficialSessions.
                                Map<String, List<SessionsListDto.Session>> shownSessions = mSessionType ? officialSessions : unOfficialSessions;
                                if (shownSessions != null && !shownSessions.isEmpty()
                                        && shownSessions.size() > 0) {
                                    mNoSessionsErrorLayout.setVisibility(View.GONE);
                                } else {
                                    mNoSessionsErrorLayout.setVisibility(View.VISIBLE);
                                    mNoSessionErrorText.setText("Get started with a session!");
                                }
                                // The adapter is rebuilt only after data arrives, so the tabs
                                // reflect this download.
                                mViewPager.setAdapter(new SessionMonthPagerAdapter(getChildFragmentManager(), mSessionType, getContext()));
                                mTabLayout.setupWithViewPager(mViewPager);

                            }

                        }

                        @Override
                        public void onError(MeldatroError error) {
                            // On failure the progress bar and both error views are hidden, so the
                            // screen shows neither the empty-state nor the connection message.
                            error.printStackTrace();
                            dismissMaterialDialog();
                            mNoSessionsErrorLayout.setVisibility(View.GONE);
                            mNoConnectionErrorText.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);

                        }
                    });
        } else {
            // Offline, no request is made: a toast and the no-connection text are shown, and the
            // pull spinner is stopped.
            EcConstants.ShowToastMessage(getContext(), "" + getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
            mNoSessionsErrorLayout.setVisibility(View.GONE);
            mNoConnectionErrorText.setVisibility(View.VISIBLE);
            mPullDownToRefreshLayout.setRefreshing(false);
        }
    }

}
