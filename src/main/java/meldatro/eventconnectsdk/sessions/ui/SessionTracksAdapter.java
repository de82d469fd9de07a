/*
 * Binds a list of track tags to rows that show each tag's name. onBindViewHolder stores the name
 * as the row view's tag. The click listener, attached once per holder, reads that tag back and
 * passes it to FragmentCallbacks.onTrackSelected. The list is held by reference and is not copied.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.io.dto.SessionTracksDto;

import java.util.List;

public class SessionTracksAdapter extends RecyclerView.Adapter<SessionTracksAdapter.TracksViewHolder> {
    List<SessionTracksDto.Tags> mTracksList;
    private static final String TAG = SessionTracksAdapter.class.getSimpleName();
    private SessionTracksFragment.FragmentCallbacks mListItemClickListener;

    public SessionTracksAdapter(List<SessionTracksDto.Tags> tracksList, SessionTracksFragment.FragmentCallbacks listItemClickListener) {
        this.mTracksList = tracksList;
        this.mListItemClickListener = listItemClickListener;
    }


    @Override
    public TracksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_track, parent, false);
        return new TracksViewHolder(view, mListItemClickListener);
    }

    @Override
    public void onBindViewHolder(TracksViewHolder holder, int position) {
        SessionTracksDto.Tags tracksItem = mTracksList.get(position);
        // The tag is set on every bind, so a recycled row reports the name of the track it now
        // shows rather than the one it was created for.
        holder.itemView.setTag(tracksItem.tagName);
        holder.trackName.setText(tracksItem.tagName);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in; the adapter keeps no copy of it.
        return mTracksList.size();
    }

    public static class TracksViewHolder extends RecyclerView.ViewHolder {
        TextView trackName;

        public TracksViewHolder(View itemView, final SessionTracksFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            trackName = (TextView) itemView.findViewById(R.id.track_txt_view);
            // Attached once per holder, not per bind; it reads the current tag at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentCallbacks.onTrackSelected((String) v.getTag());
                }
            });
        }
    }
}
