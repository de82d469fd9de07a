/*
 * Adapts the configured image list for a RecyclerView. Each row loads its image URL into a
 * NetworkImageView through the shared ImageCacheManager loader. Each holder reports taps to the
 * fragment callbacks by adapter position, and hosts such as MediaActivity turn that position into
 * a preview screen.
 */
package meldatro.emaxio.media.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;

import java.util.List;

public class ImagesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Config.ImageIds> mImageIdsList;
    private ImagesListFragment.FragmentCallbacks mFragmentCallbacks;

    public ImagesRecyclerViewAdapter(List<Config.ImageIds> imageIdsList, ImagesListFragment.FragmentCallbacks fragmentCallbacks) {
        mImageIdsList = imageIdsList;
        mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_item_layout, parent, false);
        // Every holder gets the same callbacks, and its click listener is set once here rather
        // than on each bind.
        return new ImagesViewHolder(view, mFragmentCallbacks);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Config.ImageIds imageIds = mImageIdsList.get(position);
        NetworkImageView networkImageView = ((ImagesViewHolder) holder).networkImageView;
        // Setting a new URL on a recycled NetworkImageView replaces the image request of its
        // previous row.
        networkImageView.setImageUrl(imageIds.url, ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null.
        return mImageIdsList.size();
    }

    public static class ImagesViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView networkImageView;

        public ImagesViewHolder(View itemView, final ImagesListFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            networkImageView = (NetworkImageView) itemView.findViewById(R.id.network_imageview);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so it reflects the row's current
                    // place; it is RecyclerView.NO_POSITION (-1) if the row is pending removal.
                    fragmentCallbacks.onImageClick(getAdapterPosition());
                }
            });
        }
    }
}
