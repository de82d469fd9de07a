/*
 * A LinearLayout that renders a speaker's sessions grouped by date. setSpeakerSessionDetailData
 * inflates one header row per map key showing the date string, then one row per session under it
 * with the session name and start date. Rows are added directly as children, with no adapter or
 * recycling, and the map reference is released when the view leaves the window.
 */
package meldatro.eventconnectsdk.user.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

import java.util.List;
import java.util.Map;

public class ProfileSpeakerSessionsLayout extends LinearLayout {

    private static final String TAG = ProfileSpeakerSessionsLayout.class.getSimpleName();
    /**
     * Keys are date strings used verbatim as header text; each value holds the sessions shown
     * under that header.
     */
    private Map<String, List<ViewProfileResponseDto.SpeakerSessions>> speakerSessionDetailData;

    public ProfileSpeakerSessionsLayout(Context context) {
        super(context);
    }

    public ProfileSpeakerSessionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileSpeakerSessionsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call appends after the existing children and removes nothing. A null map adds nothing.
     */
    public void setSpeakerSessionDetailData(final Map<String, List<ViewProfileResponseDto.SpeakerSessions>> speakerSessionDetailData) {
        this.speakerSessionDetailData = speakerSessionDetailData;
        if (speakerSessionDetailData != null) {

            // Headers follow the map's iteration order, so the order of the date groups depends on
            // the map implementation the data arrives in.
            Object[] dates = speakerSessionDetailData.keySet().toArray();

            for (Object date : dates) {
                // Inflated against this layout with attachToRoot false, so the row gets this
                // layout's LayoutParams and is then added explicitly.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.speker_session_detials, this, false);
                TextView dateView = (TextView) view.findViewById(R.id.date_of_session);
                String dateString = (String) date;
                Log.d(TAG , dateString);
                dateView.setText(dateString);
                // inflate was called with attachToRoot false, so the inflated root is added.
                addView(view);

                // Looked up with the key object taken from keySet, so each date finds its own
                // list.
                List<ViewProfileResponseDto.SpeakerSessions> speakerSessionsList = speakerSessionDetailData.get(date);

                for (ViewProfileResponseDto.SpeakerSessions speakerSession : speakerSessionsList) {
                    String sessionName = speakerSession.sessionName;
                    String startDate = speakerSession.startDate;
                    // For a map {"Day 1": [a, b]}, this loop adds two rows after the header,
                    // giving three children in all.
                    View customView = LayoutInflater.from(getContext()).inflate(R.layout.speaker_session_adapter_list_item, this, false);
                    TextView sessionNameText = (TextView) customView.findViewById(R.id.speech_session_name_text);
                    TextView sessionTimeTextView = (TextView) customView.findViewById(R.id.speech_session_time_text);
                    sessionNameText.setText(sessionName);
                    sessionTimeTextView.setText(startDate);
                    addView(customView);
                }
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Only the data reference is dropped; the rows already added stay as children.
        this.speakerSessionDetailData = null;
        super.onDetachedFromWindow();
    }


}
