/*
 * Shows the event's participants in a searchable, swipe-to-refresh list. After the activity is
 * created, a network check either starts fetchPeopleListResponse or shows the error text. That
 * method asks AttendeeManager for the list and, on success, builds a fresh adapter over the
 * returned attendees. On an empty result it shows the not-found layout, and on failure the error
 * text. Search text filters the kept full list into a new adapter on every change, and pulling to
 * refresh repeats the fetch.
 */
package meldatro.eventconnectsdk.participants.ui;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.common.BaseFragment;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.participants.AttendeeManager;
import meldatro.eventconnectsdk.participants.dto.ParticipantColor;
import meldatro.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.eventconnectsdk.util.EcConstants;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsListFragment extends BaseFragment {

    private static final String TAG = ParticipantsListFragment.class.getSimpleName();

    private SearchView mSearchView;
    private TextView mErrorText;
    private LinearLayout mLayoutErrorText;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new adapter on each successful fetch and on each search keystroke, not updated
     * in place.
     */
    ParticipantsListAdapter mParticipantsListAdapter;
    /**
     * The full list from the last successful fetch. Search always filters from this, so one filter
     * does not narrow the next.
     */
    private List<ParticipantResponseDto.Attendee> mAttendeeList;
    /**
     * The result of the latest search, rebuilt from scratch on every change to the query.
     */
    private List<ParticipantResponseDto.Attendee> mAttendeeListFiltered;
    /**
     * Filled from theme attributes by updateUI.
     */
    private ParticipantColor particiapantColor = new ParticipantColor();


    private SwipeRefreshLayout mSwipeRefreshLayout;

    public static ParticipantsListFragment newInstance() {
        ParticipantsListFragment participantsListFragment = new ParticipantsListFragment();
        return participantsListFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participant_list_layout, container, false);
        initViews(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    private void initViews(View view) {

        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_people_list);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mErrorText = (TextView) view.findViewById(R.id.people_list_fragment_error_text);
        mLayoutErrorText = (LinearLayout) view.findViewById(R.id.people_not_found_error_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.people_list_fragment_swipe_refresh_layout);
        mSearchView = (SearchView) view.findViewById(R.id.search_view_participants);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        setupClickListeners();

        mSearchView.setIconifiedByDefault(false);
        // Filtering runs on every text change. Returning false from submit leaves the search key
        // to its default handling.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                getFilter(newText);
                return true;
            }
        });
    }

    private void updateUI(View view) {
        // Reads the ParticipantsStyle attributes from the activity theme. A missing color falls
        // back to half-transparent gray (alpha 128, RGB 80), and a missing template type falls
        // back to 1.
        TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(R.styleable.ParticipantsStyle);
        particiapantColor.cardBackgroundColor = typedArray.getColor(R.styleable.ParticipantsStyle_card_color, Color.argb(128, 80, 80, 80));
        particiapantColor.titleColor = typedArray.getColor(R.styleable.ParticipantsStyle_participant_name_color, Color.argb(128, 80, 80, 80));
        particiapantColor.designationColor = typedArray.getColor(R.styleable.ParticipantsStyle_designation_color, Color.argb(128, 80, 80, 80));
        particiapantColor.templateType = typedArray.getInteger(R.styleable.ParticipantsStyle_template_type, 1);


        // The TypedArray must be recycled after use so that the framework can reuse it.
        typedArray.recycle();
    }

    private void setupClickListeners() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no network, the list and the not-found layout are hidden and the generic error text
        // is shown; no request starts.
        if (Utility.isNetworkAvailable(getContext())) {
            fetchPeopleListResponse();
        } else {
            EcConstants.ShowToastMessage(getContext(), getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
            mLayoutErrorText.setVisibility(View.GONE);
        }
    }

    private void fetchPeopleListResponse() {
        // Stops the swipe-refresh spinner as soon as a fetch starts, so it does not stay up while
        // the request runs.
        mSwipeRefreshLayout.setRefreshing(false);
        if (Utility.isNetworkAvailable(getContext())) {
            AttendeeManager.getInstance().getPeopleList(getContext(), TAG, new Callback<ParticipantResponseDto>() {
                @Override
                public void onSuccess(ParticipantResponseDto peopleResponseDto) {

                    // The response can arrive after the fragment has left its activity, and in
                    // that case no views are touched.
                    if (getActivity() != null) {
                        mErrorText.setVisibility(View.GONE);
                        if (peopleResponseDto != null) {

                            // An empty list shows the not-found layout. mErrorText is kept for
                            // failures and for a missing network.
                            if (peopleResponseDto.attendee == null || peopleResponseDto.attendee.isEmpty()) {
                                mRecyclerView.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.GONE);
                                mLayoutErrorText.setVisibility(View.VISIBLE);
                            } else {

                                // The adapter uses the response's own list, which the manager has
                                // already stripped of the current user.
                                mAttendeeList = peopleResponseDto.attendee;
                                mParticipantsListAdapter = new ParticipantsListAdapter(peopleResponseDto.attendee);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                mRecyclerView.setAdapter(mParticipantsListAdapter);
                                mLayoutErrorText.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    error.printStackTrace();
                    // On failure the progress bar is hidden, but the recycler keeps showing
                    // whatever it had before, under the error text.
                    if (getActivity() != null) {
                        Log.d(TAG, "" + error);
                        mProgressBar.setVisibility(View.GONE);

                        mErrorText.setText(R.string.participants_load_error);
                        mErrorText.setVisibility(View.VISIBLE);
                        mLayoutErrorText.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } else {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLayoutErrorText.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
            EcConstants.ShowToastMessage(getContext(), getResources().getString(R.string.no_internet_connection));
        }

    }


    /**
     * Called by the swipe-refresh listener, it runs the same fetch as the first load.
     */
    @Override
    public void refresh() {

        fetchPeopleListResponse();

    }


    private void googleAnalyticsSendScreenName() {
        AnalyticsHelper.sendScreenName(getString(R.string.member_list_screen), getActivity().getApplication(), getContext());
    }


    private void getFilter(String searchQuery) {
        mAttendeeListFiltered = new ArrayList<>();
        if ((mAttendeeList != null) && (!mAttendeeList.isEmpty())) {
            // Matching is a case-insensitive substring test on the trimmed attendeeName. Example:
            // the query "An" becomes "an" and matches "Joanna " (trimmed to "joanna") but not
            // "Bob".
            String query = searchQuery.toLowerCase();
            for (ParticipantResponseDto.Attendee attendee : mAttendeeList) {
                String name = attendee.attendeeName.trim().toLowerCase();
                // An empty query is contained in every name, so clearing the search again lists
                // every attendee with a non-empty name.
                if ((!TextUtils.isEmpty(name)) && ((name.contains(query)))) {
                    mAttendeeListFiltered.add(attendee);
                }
            }
        } else {
            // Nothing has been loaded yet, so the recycler is hidden. It becomes visible again
            // only after the next successful fetch with attendees.
            Toast.makeText(getContext(), "Search failed, try again later", Toast.LENGTH_SHORT).show();
            mRecyclerView.setVisibility(View.GONE);
        }
        // Runs in both branches, so the recycler always ends up with an adapter over the latest
        // filtered list, which is empty if nothing matched.
        mParticipantsListAdapter = new ParticipantsListAdapter(mAttendeeListFiltered);
        mRecyclerView.setAdapter(mParticipantsListAdapter);
    }
}
