/*
 * Shows the user's sessions in a RecyclerView, one inflated card per entry of the list given to
 * the constructor. Binding copies the name, description, location, time range, start time and date
 * into the holder's views and stores the session id as the row's tag. Each holder's click listener
 * reads that tag back and passes it to the fragment callbacks, so the id reaches the callback only
 * through the tag set during binding.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.io.dto.MySessionsDto;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;

import java.util.List;

public class MySessionsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    List<MySessionsDto.Sessions> mSessionsList;
    MySessionsFragment.FragmentCallbacks mFragmentCallbacks;


    public MySessionsRecyclerViewAdapter(List<MySessionsDto.Sessions> sessions, MySessionsFragment.FragmentCallbacks fragmentCallbacks) {
        this.mSessionsList = sessions;
        this.mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_sessions_adapter_item_layout, parent, false);
        // Every holder gets the same callbacks object, which its click listener uses.
        return new MySessionsViewHolder(view, mFragmentCallbacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder casts rely on there being a single view type, so every holder comes from
        // onCreateViewHolder.
        MySessionsDto.Sessions sessions = mSessionsList.get(position);
        ((MySessionsViewHolder) holder).textView.setText(sessions.sessionName);
        ((MySessionsViewHolder) holder).descTextView.setCompleteText(sessions.description, false);
        ((MySessionsViewHolder) holder).locationTextView.setText(sessions.location);
        ((MySessionsViewHolder) holder).sessionTimeTextView.setText(String.format("%s to %s", sessions.startTime, sessions.endTime));
        ((MySessionsViewHolder) holder).startTimeTextView.setText(String.format("%s, ", sessions.startTime));
        ((MySessionsViewHolder) holder).mSessionDate.setText(sessions.startDate);
        ((MySessionsViewHolder) holder).itemView.setTag(sessions.id);
    }

    @Override
    public int getItemCount() {
        return mSessionsList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view
     * hierarchy again.
     */
    public static class MySessionsViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        TextView locationTextView;
        TextView sessionTimeTextView;
        TextView mSessionDate;
        MySessionsFragment.FragmentCallbacks mFragmentCallbacks;
        ShowMoreShowLessTextViewUtil descTextView;
        LinearLayout layoutUserDetails;
        TextView startTimeTextView;
        TextView sessionCreatorNameTextView;
        CircularNetworkImageView profileImageView;
        ImageLoader imageLoader;
        TextView sessionTimingsTextView;

        public MySessionsViewHolder(View itemView, MySessionsFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            mFragmentCallbacks = fragmentCallbacks;
            textView = (TextView) itemView.findViewById(R.id.session_title);
            descTextView = (ShowMoreShowLessTextViewUtil) itemView.findViewById(R.id.session_description);
            locationTextView = (TextView) itemView.findViewById(R.id.session_location);
            sessionTimeTextView = (TextView) itemView.findViewById(R.id.session_time);
            mSessionDate = (TextView) itemView.findViewById(R.id.sessionDate);
            startTimeTextView = (TextView) itemView.findViewById(R.id.start_time);
            sessionCreatorNameTextView = (TextView) itemView.findViewById(R.id.creator_name_txt);
            profileImageView = (CircularNetworkImageView) itemView.findViewById(R.id.profile_image);
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            layoutUserDetails = (LinearLayout) itemView.findViewById(R.id.layout_user_details);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the session id set in onBindViewHolder. Before any bind, getTag
                    // returns null and null is passed on.
                    mFragmentCallbacks.onSessionClicked((String) v.getTag());
                }
            });
        }
    }
}
