/*
 * Shows the home feed in a vertical RecyclerView. Each refresh shows the spinner, hides the error
 * text and asks HomeFeedManager for the feed. On success a new adapter is built from the manager's
 * homeFeedItems, the host as FragmentCallbacks and default FeedColorsDto colours; on error the
 * error text is shown. Both callbacks return early once the fragment has no activity, so a late
 * reply touches no views.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common_dto.SidePanel;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;

/**
 * The home feed: loads the event's feed and lists its cards (navigation grid, event, participants, updates).
 */
public class HomeFeedFragment extends EcBaseFragment {

    /**
     * The host context cast in onAttach; a host that does not implement FragmentCallbacks fails
     * there with a ClassCastException.
     */
    private FragmentCallbacks mFragmentCallbacks;
    private RecyclerView mRecyclerView;
    private View mProgressBar;
    private TextView mErrorText;

    public static HomeFeedFragment newInstance(String sourceSkip) {
        Bundle args = new Bundle();
        args.putString("source_skip", sourceSkip);
        HomeFeedFragment fragment = new HomeFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.home_feed_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mProgressBar = view.findViewById(R.id.progress_bar);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        // refresh runs only after the views are found, because it sets the progress bar and the
        // error text straight away.
        refresh();
        return view;
    }

    @Override
    public void refresh() {
        // Calling refresh again resets the screen to loading; the old adapter stays until the new
        // reply replaces it.
        mProgressBar.setVisibility(View.VISIBLE);
        mErrorText.setVisibility(View.GONE);
        HomeFeedManager.getInstance().fetchHomeFeedResponse(getContext().getApplicationContext(), new Callback<HomeFeedResponseDto>() {
            @Override
            public void onSuccess(HomeFeedResponseDto response) {
                if (getActivity() == null) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                // the manager makes a new item list on every fetch, so the adapter is made anew for it
                mRecyclerView.setAdapter(new HomeFeedRecyclerViewAdapter(HomeFeedManager.getInstance().homeFeedItems,
                        mFragmentCallbacks, new FeedColorsDto()));
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() == null) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Implemented by the host activity and handed to the feed adapter. It carries event ids for
     * the buy and details actions and the SidePanel item for navigation grid taps.
     */
    public interface FragmentCallbacks {
        void onBuyButtonClicked(String eventId);

        void onViewDetailsClicked(String eventId);

        void onNavigationMenuItemClick(SidePanel item);
    }
}
