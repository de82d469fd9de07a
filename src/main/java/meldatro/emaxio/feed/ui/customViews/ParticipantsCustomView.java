/*
 * Fills this LinearLayout with one tappable row per participant type, replacing any rows from an
 * earlier call. For each type, a row is inflated and given a header background chosen by the
 * type's name. Its label shows the count followed by the display name. Tapping a row opens
 * ParticipantsDetailActivity for that type. The list passed in is kept until the view is detached
 * from its window.
 */
package meldatro.emaxio.feed.ui.customViews;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;

import java.util.List;

/**
 * A custom view to show list of participants.
 */

public class ParticipantsCustomView extends LinearLayout {

    /**
     * Last list given to setupParticipantViews; set back to null in onDetachedFromWindow.
     */
    private List<HomeFeedResponseDto.ParticipantTypes> mParticipantTypesList;

    public ParticipantsCustomView(Context context) {
        super(context);
    }

    public ParticipantsCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticipantsCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupParticipantViews(List<HomeFeedResponseDto.ParticipantTypes> participantTypesList) {
        mParticipantTypesList = participantTypesList;
        // Clearing first means a second call replaces the rows instead of appending a duplicate
        // set.
        this.removeAllViews();
        for (final HomeFeedResponseDto.ParticipantTypes participantTypes : participantTypesList) {
            // Inflated with attachToRoot false so this parent's layout params apply, while the row
            // is attached explicitly by addView at the end of the loop.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.participants_item_layout, this, false);
            NetworkImageView participantImage = (NetworkImageView) view.findViewById(R.id.network_imageview);
            // Java's switch on a String throws NullPointerException if name is null. Any name not
            // listed falls through to the attendees header, and "moderators" and "coordinators"
            // share one drawable.
            switch (participantTypes.name) {
                case "speakers":
                    participantImage.setBackgroundResource(R.drawable.speakers_header);
                    break;
                case "exhibitors":
                    participantImage.setBackgroundResource(R.drawable.exhibitors_header);
                    break;
                case "moderators":
                    participantImage.setBackgroundResource(R.drawable.coordinator);
                    break;
                case "coordinators":
                    participantImage.setBackgroundResource(R.drawable.coordinator);
                    break;
                case "sponsors":
                    participantImage.setBackgroundResource(R.drawable.sponsors);
                    break;
                case "admins":
                    participantImage.setBackgroundResource(R.drawable.admin);
                    break;
                case "artists":
                    participantImage.setBackgroundResource(R.drawable.artist);
                    break;
                case "volunteers":
                    participantImage.setBackgroundResource(R.drawable.volunteer);
                    break;
                default:
                    participantImage.setBackgroundResource(R.drawable.attendees_header);
                    break;
            }

            TextView participantTypeName = (TextView) view.findViewById(R.id.partcipants_type_name_txt);
            // Two spaces separate count and name, e.g. counter 12 and representationName
            // "Speakers" give "12  Speakers".
            participantTypeName.setText(participantTypes.counter + "  " + participantTypes.representationName);
            // The listener captures this iteration's final loop variable, so each row opens the
            // detail screen for its own type.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ParticipantsDetailActivity.class);
                    // Passes both the display name and the raw type name, so the detail screen can
                    // title itself and know which type to show.
                    intent.putExtra("participants_representation_name", participantTypes.representationName);
                    intent.putExtra("participants_type", participantTypes.name);
                    getContext().startActivity(intent);
                }
            });
            this.addView(view);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mParticipantTypesList = null;
        super.onDetachedFromWindow();
    }
}
