/*
 * Shows the config's media image ids in a three-column vertical grid. The host activity is cast to
 * FragmentCallbacks for the adapter. Inside the media pager's child fragment manager, getActivity
 * still returns the host activity, so the host must implement the interface in both cases.
 */
package meldatro.emaxio.media.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

/**
 * A grid of the config's media images; taps go to the activity (also when shown inside the media tabs).
 */
public class ImagesListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_images_list, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.images_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // The cast runs when the view is created, so a host without FragmentCallbacks throws here
        // rather than at the first tap.
        recyclerView.setAdapter(new ImagesRecyclerViewAdapter(ConfigManager.getInstance().configuration.media.imageIds,
                (FragmentCallbacks) getActivity()));
        return view;
    }

    public interface FragmentCallbacks {
        void onImageClick(int position);
    }
}
