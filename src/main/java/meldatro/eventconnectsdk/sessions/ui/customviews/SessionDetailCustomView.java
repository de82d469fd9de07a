/*
 * Builds a vertical stack of participant groups at runtime. For each group, in list order,
 * setupParticipantData appends a header holding the type's representation name, then a
 * RecyclerView that lists the group's participants through SessionDetailAdapter, which also
 * receives the fragment callbacks.
 */
package meldatro.eventconnectsdk.sessions.ui.customviews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.sessions.ui.SessionDetailAdapter;
import meldatro.eventconnectsdk.sessions.ui.SessionDetailFragment;

import java.util.List;

/**
 * Shows a session's participants, one titled list per participant type.
 */
public class SessionDetailCustomView extends LinearLayout {

    public SessionDetailCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Views are only appended and nothing is removed first, so each call adds another header and
     * list per group; an empty list adds nothing.
     */
    public void setupParticipantData(List<SessionDetailResponseDto.Participants> participants, SessionDetailFragment.FragmentCallbacks callbacks) {
        for (SessionDetailResponseDto.Participants group : participants) {
            TextView header = new TextView(getContext());
            header.setText(group.type.representationName);
            addView(header);
            RecyclerView list = new RecyclerView(getContext());
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(new SessionDetailAdapter(group.participantsDetailsList, callbacks));
            addView(list);
        }
    }
}
