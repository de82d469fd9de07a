/*
 * Lists the config's media YouTube entries by title. The column count passed to newInstance picks
 * a plain list for 1 or less, or a grid with that many columns otherwise. The adapter is an inner
 * class so its click handlers can reach mListener, which onAttach takes from the host context. A
 * tap hands the tapped Config.YoutubeIds entry to that listener, so the host activity must
 * implement OnListFragmentInteractionListener.
 */
package meldatro.emaxio.media.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.Config;

/**
 * The config's media videos, one row per video; a tap goes to the activity's listener.
 */
public class YoutubeListFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1 when the fragment has no arguments, which gives the plain list.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;

    public static YoutubeListFragment newInstance(int columnCount) {
        YoutubeListFragment fragment = new YoutubeListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A missing key also gives 1.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT, 1);
        }
        View view = inflater.inflate(R.layout.fragment_youtube_list, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.youtube_recycler_view);
        // For example, newInstance(3) gives a three-column grid, while 1, 0 or a negative count
        // gives a single list. GridLayoutManager does not accept a span count below 1.
        recyclerView.setLayoutManager(mColumnCount <= 1 ? new LinearLayoutManager(getContext())
                : new GridLayoutManager(getContext(), mColumnCount, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new VideosAdapter(ConfigManager.getInstance().configuration.media.youtubeIds));
        return view;
    }

    private class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoHolder> {
        private final List<Config.YoutubeIds> mItems;

        VideosAdapter(List<Config.YoutubeIds> items) {
            mItems = items;
        }

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final VideoHolder holder, int position) {
            // The entry is captured as a final value, so the listener gets the item bound here
            // rather than looking up a position that may change as holders are recycled.
            final Config.YoutubeIds item = mItems.get(position);
            holder.title.setText(item.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onListFragmentInteraction(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list from the config counts as empty, so the RecyclerView shows nothing
            // instead of throwing.
            return mItems == null ? 0 : mItems.size();
        }

        class VideoHolder extends RecyclerView.ViewHolder {
            final TextView title;

            VideoHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.youtube_title);
            }
        }
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Config.YoutubeIds item);
    }
}
