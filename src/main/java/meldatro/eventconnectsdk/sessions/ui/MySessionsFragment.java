/*
 * Shows the signed-in user's sessions as one flat list. onCreateView inflates the layout and gives
 * the RecyclerView a vertical LinearLayoutManager, and onResume calls refresh. refresh asks
 * SessionManager for the sessions and, on success, merges every day's list into one and installs a
 * new adapter, showing the empty-state text only when the merged list has no entries. The host
 * activity is cast to FragmentCallbacks and handed to the adapter, so it must implement that
 * interface.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.BaseFragment;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.MySessionsDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sessions the user joined or created; the host activity must implement FragmentCallbacks.
 */
public class MySessionsFragment extends BaseFragment {

    /**
     * Created in onCreateView and reused by every refresh; each refresh sets a new adapter rather
     * than updating the old one.
     */
    private RecyclerView mRecyclerView;
    private TextView mEmptyText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mEmptyText = (TextView) view.findViewById(R.id.no_sessions_found_error_text);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so a session joined on the detail screen shows up here.
        refresh();
    }

    @Override
    public void refresh() {
        SessionManager.getInstance().fetchMySessionsResponse(getContext(), new Callback<MySessionsDto>() {
            @Override
            public void onSuccess(MySessionsDto mySessionsDto) {
                // The fetch is asynchronous, so the answer can arrive after the fragment has been
                // detached; getActivity is then null and the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                List<MySessionsDto.Sessions> sessions = new ArrayList<>();
                // mySessions maps each day to its sessions, and the days are joined in the order
                // values() returns them, e.g. days of 2 and 3 sessions give one list of 5.
                for (List<MySessionsDto.Sessions> day : mySessionsDto.mySessions.values()) {
                    sessions.addAll(day);
                }
                mEmptyText.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
                mRecyclerView.setAdapter(new MySessionsRecyclerViewAdapter(sessions, (FragmentCallbacks) getActivity()));
            }

            @Override
            public void onError(MeldatroError error) {
            }
        });
    }

    /**
     * Implemented by the host activity; the adapter receives it to report the id of a tapped
     * session.
     */
    public interface FragmentCallbacks {
        void onSessionClicked(String sessionId);
    }
}
