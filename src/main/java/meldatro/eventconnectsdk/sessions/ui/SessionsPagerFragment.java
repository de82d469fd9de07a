/*
 * Downloads the session list through SessionManager and shows it as pages in a ViewPager linked to
 * a TabLayout. Each page fragment is a child of this fragment. onActivityCreated starts the first
 * fetch when the network is up, and otherwise shows the error text and a toast. A swipe-to-refresh
 * gesture or a refresh call fetches again. Each successful fetch calls displayData, which installs
 * a fresh SessionPagerAdapter and fresh listeners. mSwipeRefreshLayout is shared: the pager's
 * scroll state turns it off during swipes, and child list fragments switch it on and off as they
 * scroll.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionScreenColor;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.EcConstants;

public class SessionsPagerFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ProgressBar mProgressBar;
    private TextView mErrorText;
    private static final String TAG = SessionsPagerFragment.class.getSimpleName();
    /**
     * Public so that child SessionsListFragment pages can enable or disable it directly from their
     * scroll listeners.
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Only the screen background and tab colors are filled here; they are read once in
     * onCreateView.
     */
    private SessionScreenColor mScreenColor = new SessionScreenColor();

    public static SessionsPagerFragment newInstance() {
        return new SessionsPagerFragment();
    }

    /**
     * Reached both from the pull-to-refresh listener and through BaseFragment, and always starts a
     * new download.
     */
    @Override
    public void refresh() {
        downloadSessionList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions_pager, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // The swipe layout is looked up before this call because the listener is attached to it.
        // initViews must also run before updateSessionScreenColors, which colors mTabLayout.
        setupClickListeners();
        initViews(view);
        updateSessionScreenColors(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    private void updateSessionScreenColors(View view) {
        TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(
                R.styleable.SessionScreenStyle);

        mScreenColor.sessionScreenBackgroundColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_session_screen_background_color, Color.argb(255, 25, 25, 49));
        mScreenColor.sessionsTabBackgroundColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_sessions_tab_background_color, Color.argb(255, 25, 18, 38));
        mScreenColor.sessionsTabTextColor = styledAttributes.getColor(
                R.styleable.SessionScreenStyle_sessions_tab_text_color, Color.argb(255, 255, 255, 255));

        view.findViewById(R.id.session_pager_fragment).setBackgroundColor(mScreenColor.sessionScreenBackgroundColor);
        mTabLayout.setBackgroundColor(mScreenColor.sessionsTabBackgroundColor);

        styledAttributes.recycle();
    }

    private void initViews(View view) {
        mProgressBar  = (ProgressBar) view.findViewById(R.id.progressbar_sessions);
        mTabLayout =  (TabLayout) view.findViewById(R.id.tabs);
        mErrorText = (TextView)view.findViewById(R.id.session_pager_fragment_error_text);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }

    private void setupClickListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                }
        );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When offline at start, no fetch is made and the pager stays hidden until a later refresh
        // succeeds.
        if(Utility.isNetworkAvailable(getContext())) {
            downloadSessionList();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            dismissMaterialDialog();
            mErrorText.setVisibility(View.VISIBLE);
            EcConstants.ShowToastMessage(getContext(),""+ getActivity().getResources().getString(R.string.no_internet_connection));
        }
    }

    private void googleAnalyticsSendScreenName() {
    }

    private void downloadSessionList() {
        if(Utility.isNetworkAvailable(getContext())) {
            // On success only the log uses the returned dto. The pages read their sessions from
            // SessionManager's mSessions, not from this object.
            SessionManager.getInstance().fetchSessionsList(getContext(), TAG, new Callback<SessionsListDto>() {
                @Override
                public void onSuccess(SessionsListDto sessionsListDto) {
                    // The response can arrive after the fragment has left its activity; the guard
                    // skips building views in that case.
                    if (getActivity() != null) {
                        Log.d(TAG, "" + sessionsListDto.message);
                        displayData(getView());
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    // On failure the spinners stop, but the error text stays hidden and any pager
                    // built before is left as it was.
                    error.printStackTrace();
                    dismissMaterialDialog();
                    mProgressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // An offline refresh stops the spinner and shows the error text, but a pager that is
            // already visible is not hidden.
            EcConstants.ShowToastMessage(getContext(),""+getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void displayData(View view) {
        // Selected and unselected tab text colors come from the tab_text_color_list color state
        // list.
        mTabLayout.setTabTextColors(getActivity().getResources().getColorStateList(R.color.tab_text_color_list));
        mProgressBar.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        // A new adapter and new listeners are attached on every successful fetch. The listeners of
        // the last fetch are cleared first, so they do not accumulate across refreshes.
        mViewPager.clearOnPageChangeListeners();
        // The child fragment manager makes each page a nested fragment, so getParentFragment in a
        // page returns this fragment.
        mViewPager.setAdapter(new SessionPagerAdapter(getChildFragmentManager(), getContext()));
        // Builds one tab for each adapter page, using the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps the tab indicator in step with pager swipes; onTabSelected handles the opposite
        // direction.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // pull-to-refresh only while the pager is not being swiped
                enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
        // This replaces any tab listener set before it, so tab clicks from earlier fetches are not
        // handled twice.
        mTabLayout.setOnTabSelectedListener(this);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Both this method and the child scroll listeners write to the same flag, so the latest call
     * decides whether refresh is enabled.
     */
    private void enableDisableSwipeRefresh(boolean status) {
        mSwipeRefreshLayout.setEnabled(status);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tapped tab moves the pager to the page at the same index.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
