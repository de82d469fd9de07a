/*
 * Shows an organiser's events as a list of titles. The organiser id travels in the fragment's
 * arguments, and each time the view is created onCreateView asks EventsManger for that organiser's
 * events. A successful answer goes to showEvents; a network or parse error goes to showMessage.
 * Tapping a row reports the event id, the list size and the row position to the host activity.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.OrganiserEventsDto;
import com.normelor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists an organiser's events from the server; a tap goes to the host's CollectionEventFragment.FragmentListener.
 */
public class EventsFragment extends Fragment {

    /**
     * Also serves as the Volley request tag, so every request this fragment starts shares one tag.
     */
    private static final String TAG = EventsFragment.class.getSimpleName();
    private static final String ARG_ORGANISER_ID = "organiser_id";

    private ListView mListView;
    private ProgressBar mProgressBar;
    private TextView mMessageText;

    /**
     * The id travels in the arguments rather than a field because the system keeps arguments when
     * it recreates the fragment.
     */
    public static Fragment newInstanceForSdk(String organiserId) {
        EventsFragment fragment = new EventsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORGANISER_ID, organiserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.events_fragment_list, container, false);
        mListView = (ListView) view.findViewById(R.id.events_list_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.events_progress);
        mMessageText = (TextView) view.findViewById(R.id.events_message);
        // A fetch starts with every new view, for example after returning from the back stack; the
        // arguments must come from newInstanceForSdk, or getArguments is null.
        EventsManger.getInstance().fetchOrganiserEvents(getContext(), getArguments().getString(ARG_ORGANISER_ID), TAG,
                new Response.Listener<OrganiserEventsDto>() {
                    @Override
                    public void onResponse(OrganiserEventsDto response) {
                        // response is never null here, since GsonRequest turns a null parse into
                        // an error; response.events may still be null, and showEvents handles
                        // that.
                        showEvents(response.events);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showMessage(R.string.events_error);
                    }
                });
        return view;
    }

    private void showEvents(final List<Event> events) {
        // The answer can arrive after the fragment has left its activity; in that case the views
        // are left untouched.
        if (getActivity() == null) {
            return;
        }
        // A missing or empty list shows the empty message instead of an empty ListView.
        if (events == null || events.isEmpty()) {
            showMessage(R.string.events_empty);
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        // Titles keep the order of events, so a row's position is also the index into events.
        List<String> titles = new ArrayList<>();
        for (Event event : events) {
            titles.add(event.title);
        }
        mListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the host does not implement FragmentListener, it gets no callback and taps do
                // nothing.
                if (getActivity() instanceof CollectionEventFragment.FragmentListener) {
                    ((CollectionEventFragment.FragmentListener) getActivity())
                            .onEventClicked(events.get(position).eventId, events.size(), position);
                }
            }
        });
    }

    private void showMessage(int textId) {
        if (getActivity() == null) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mMessageText.setText(textId);
        mMessageText.setVisibility(View.VISIBLE);
    }
}
