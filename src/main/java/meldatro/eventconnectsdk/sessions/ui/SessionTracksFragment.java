/*
 * Lists session tracks in a vertical RecyclerView. The tracks are fetched from SessionManager once
 * the activity is created, and a successful response installs a SessionTracksAdapter wired to the
 * host activity. The host activity must implement FragmentCallbacks, because onAttach casts it.
 * The reference is set in onAttach and cleared in onDetach, and the adapter receives whatever
 * value it holds when the download succeeds.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.SessionTracksDto;

public class SessionTracksFragment extends BaseFragment{

    private static final String TAG = SessionTracksFragment.class.getSimpleName();
    RecyclerView tracksLayout;
    private ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragments_tracks_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        tracksLayout = (RecyclerView) view.findViewById(R.id.tracks_recycler_view);
        // Row changes do not resize the RecyclerView itself, so it can skip a full relayout when
        // items change.
        tracksLayout.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tracksLayout.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started after onCreateView, so tracksLayout and the progress bar are already bound.
        downloadTracks();
    }

    private void downloadTracks() {
        SessionManager.getInstance().fetchTracks(getContext(),TAG,new Callback<SessionTracksDto>(){
            @Override
            public void onSuccess(SessionTracksDto sessionTracksDto) {
                // Skips view updates when the response arrives after the fragment has left its
                // activity.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    // Passes the callbacks reference as it stands now; the adapter keeps this
                    // reference for its click handling.
                    tracksLayout.setAdapter(new SessionTracksAdapter(sessionTracksDto.tags,fragmentCallbacks));
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // On error only the spinner is hidden; the list stays without an adapter.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    error.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns a new instance
     */
    public static synchronized SessionTracksFragment newInstance() {
        SessionTracksFragment sessionTracksFragment =new SessionTracksFragment();

        // An empty Bundle, so getArguments() returns non-null for fragments made here.
        final Bundle bundle = new Bundle();
        sessionTracksFragment.setArguments(bundle);

        return sessionTracksFragment;
    }





    /**
     * Delegate
     */
    private SessionTracksFragment.FragmentCallbacks fragmentCallbacks;

    /**
     * No reload is done here; tracks load once, in onActivityCreated.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentCallbacks.
        fragmentCallbacks = (SessionTracksFragment.FragmentCallbacks) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer refers to the old activity.
        fragmentCallbacks = null;
    }


    /**
     * Implemented by the host activity, which receives the tag name of the tapped track row.
     */
    public interface FragmentCallbacks {
        void onTrackSelected(String tag);
    }
}
