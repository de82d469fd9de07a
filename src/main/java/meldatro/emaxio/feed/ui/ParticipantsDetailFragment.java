/*
 * Shows a searchable list of the participants of one type, loaded through HomeFeedManager. The
 * type travels in the fragment arguments from getInstance, is read in onCreateView before the
 * views are bound, and is sent with each fetch. onActivityCreated starts the first fetch and
 * pull-to-refresh starts later ones. A successful response both feeds a new adapter and is kept in
 * mAttendeeList, which every search keystroke filters into another new adapter. Item taps reach
 * the host activity through the FragmentCallBacks it must implement.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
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

import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.util.EmaxioUtils;
import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcUtility;
import meldatro.eventconnectsdk.util.PullDownToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains methods of participants related implementation
 */
public class ParticipantsDetailFragment extends EcBaseFragment {

    private static final String TAG = ParticipantsDetailFragment.class.getSimpleName();

    /**
     * Host activity cast in onAttach and cleared in onDetach; handed to every adapter so item taps
     * reach the activity.
     */
    private FragmentCallBacks mFragmentCallBacks;
    private RecyclerView mParticipantsRecyclerView;
    private TextView mParticipantTypeText;
    private TextView mErrorText;
    private TextView mErrorTextOne;
    private TextView mErrorTextTwo;
    private LinearLayout mLayoutErrorText;
    private SearchView mSearchView;
    private ProgressBar mProgressBar;
    private PullDownToRefreshLayout mPullDownToRefreshLayout;
    /**
     * Unfiltered list from the last successful fetch; getFilter always starts from this, so a new
     * query never narrows an earlier filtered result.
     */
    private List<ParticipantsDetailsResponseDto.Attendee> mAttendeeList;
    /**
     * Replaced on each displayData call and on each search keystroke.
     */
    private ParticipantsDetailRecyclerViewAdapter mParticipantsDetailRecyclerViewAdapter;
    private String mParticipantsType;
    /**
     * Key shared by getInstance, which writes the type, and extractArguments, which reads it.
     */
    private static final String PARTICIPANTS_TYPE = "participants_type";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.participants_detail_parent_layout, container, false);
        // Must run before initViews, which uses mParticipantsType to word the empty-state texts.
        extractArguments();
        initViews(view);
        return view;
    }

    public static ParticipantsDetailFragment getInstance(String participantsType) {
        Bundle args = new Bundle();
        // Passing the type through arguments rather than a field lets it survive the fragment
        // being recreated by the system.
        args.putString(PARTICIPANTS_TYPE, participantsType);
        ParticipantsDetailFragment fragment = new ParticipantsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     *  This method {@link #initViews} initializes each UI element
     *
     * @param view
     */
    private void initViews(View view) {
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        mErrorTextOne = (TextView) view.findViewById(R.id.no_member_found_error_text);
        mErrorTextTwo = (TextView) view.findViewById(R.id.no_member_found_error_text_two);
        mLayoutErrorText = (LinearLayout) view.findViewById(R.id.people_not_found_error_layout);
        mParticipantsRecyclerView = (RecyclerView) view.findViewById(R.id.participants_detail_recyclerview);
        mParticipantTypeText = (TextView) view.findViewById(R.id.participant_type_header_name_txt);
        mPullDownToRefreshLayout = (PullDownToRefreshLayout) view.findViewById(R.id.pull_down_to_refresh);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Pull-to-refresh goes through refresh to fetchParticipantsDetails, without the
        // connectivity check made on first load.
        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mParticipantsRecyclerView.setLayoutManager(linearLayoutManager);
        mSearchView = (SearchView) view.findViewById(R.id.search_view_participants);
        // Keeps the search field expanded instead of collapsed to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already ran on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every change, including clearing the field: an empty query is contained
                // in every name, so all attendees with non-empty names come back.
                getFilter(newText);
                return true;
            }
        });

        // For a type of "speakers" the second line reads "No one here right now! Add speakers to
        // see"; with no type only the first line gets the generic string.
        if (!TextUtils.isEmpty(mParticipantsType)) {
            mErrorTextOne.setText(EmaxioUtils.getNoParticipantsFoundText(mParticipantsType));
            mErrorTextTwo.setText("No one here right now! Add " + mParticipantsType + " to see");
        } else
            mErrorTextOne.setText(R.string.no_participants_found);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the first load checks connectivity; offline, a toast is shown, the progress bar is
        // hidden and no list is set.
        if (Utility.isNetworkAvailable(getContext())) {
            fetchParticipantsDetails();
        } else {
            EcUtility.createToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mParticipantsType = bundle.getString(PARTICIPANTS_TYPE);
        }
    }

    /**
     * This {@link #fetchParticipantsDetails} is used to fetch data from server
     *
     */
    private void fetchParticipantsDetails() {
        // Stops the pull-to-refresh spinner as soon as the request starts, not when it finishes.
        mPullDownToRefreshLayout.setRefreshing(false);
        HomeFeedManager.getInstance().fetchParticipantsDetailsFromUrl(getContext(), mParticipantsType, new Callback<ParticipantsDetailsResponseDto>() {
            @Override
            public void onSuccess(ParticipantsDetailsResponseDto participantsDetailsResponseDto) {
                // A null or empty attendee list, or a fragment no longer attached to an activity,
                // takes the empty-state branch.
                if (getActivity() != null && participantsDetailsResponseDto.attendee != null && !participantsDetailsResponseDto.attendee.isEmpty()) {
                    // Kept for getFilter, so searches run locally on this response.
                    mAttendeeList = participantsDetailsResponseDto.attendee;
                    displayData(participantsDetailsResponseDto);
                } else {
                    // Empty state: hides the search box and generic error and shows the "no
                    // participants" layout.
                    mProgressBar.setVisibility(View.GONE);
                    mSearchView.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.GONE);
                    mLayoutErrorText.setVisibility(View.VISIBLE);
                    mPullDownToRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onError(MeldatroError error) {
                // On failure every part is hidden, the empty-state layout and header included, so
                // no message is shown.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    mSearchView.setVisibility(View.GONE);
                    mParticipantsRecyclerView.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.GONE);
                    mLayoutErrorText.setVisibility(View.GONE);
                    mPullDownToRefreshLayout.setRefreshing(false);
                    mParticipantTypeText.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     *  This {@link #displayData} method populates the adapter with participants
     *
     * @param participantsDetailsResponseDto is having response data
     */
    private void displayData(ParticipantsDetailsResponseDto participantsDetailsResponseDto) {
        mProgressBar.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
        mLayoutErrorText.setVisibility(View.GONE);
        mParticipantsRecyclerView.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.VISIBLE);
        mParticipantTypeText.setVisibility(View.VISIBLE);
        mParticipantTypeText.setText(mParticipantsType);
        // A fresh adapter is built for each response rather than updating the existing one.
        mParticipantsDetailRecyclerViewAdapter = new ParticipantsDetailRecyclerViewAdapter(participantsDetailsResponseDto.attendee, mFragmentCallBacks);
        mParticipantsRecyclerView.setAdapter(mParticipantsDetailRecyclerViewAdapter);
    }

    /**
     * This {@link #getFilter} method is used to filter list of participants according to search query
     *
     * @param searchQuery is the query for search
     */
    private void getFilter(String searchQuery) {
        // Always a new list, so mAttendeeList itself is never changed by searching.
        List<ParticipantsDetailsResponseDto.Attendee> attendeeListFiltered = new ArrayList<>();
        if (mAttendeeList != null && !mAttendeeList.isEmpty()) {
            for (ParticipantsDetailsResponseDto.Attendee attendee : mAttendeeList) {
                // Both sides are lowercased and the name trimmed: the query "An" matches " Dana ",
                // which becomes "dana".
                String attendeeName = attendee.attendeeName.trim().toLowerCase();
                if (!TextUtils.isEmpty(attendeeName) && attendeeName.contains(searchQuery.toLowerCase()))
                    attendeeListFiltered.add(attendee);
            }
        } else {
            // Reached when nothing has loaded yet; the adapter below is still set, with an empty
            // list.
            Toast.makeText(getContext(), "Search failed, try again later", Toast.LENGTH_SHORT).show();
            mParticipantsRecyclerView.setVisibility(View.GONE);
        }
        mParticipantsDetailRecyclerViewAdapter = new ParticipantsDetailRecyclerViewAdapter(attendeeListFiltered, mFragmentCallBacks);
        mParticipantsRecyclerView.setAdapter(mParticipantsDetailRecyclerViewAdapter);
    }

    @Override
    public void refresh() {
        fetchParticipantsDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Host activity must implement FragmentCallBacks, or this cast throws ClassCastException
        // at attach time.
        mFragmentCallBacks = (ParticipantsDetailFragment.FragmentCallBacks) context;
    }

    @Override
    public void onDetach() {
        // Drops references to the activity, adapter and list view so the detached fragment does
        // not keep them.
        mFragmentCallBacks = null;
        mParticipantsDetailRecyclerViewAdapter = null;
        mParticipantsRecyclerView = null;
        super.onDetach();
    }

    /**
     * Implemented by the host activity; receives the profileId of the tapped attendee.
     */
    public interface FragmentCallBacks {
        void onViewParticipantItemClick(String profileId);
    }
}
