/*
 * Binds a list of configuration Sponsors or Awards entries into the event-update card layout. Each
 * view holder looks up its views and the Volley image loader once. It also installs a single click
 * listener that opens whatever URL is stored in the row's view tag. onBindViewHolder writes the
 * title, the image and that tag for the bound item. Keeping the URL in the tag, and not in the
 * listener, lets a recycled holder open the link of the item it currently shows.
 */
package meldatro.emaxio.sponsorers.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.eventconnectsdk.updates.io.dto.NotificationScreenColor;

import java.util.ArrayList;
import java.util.List;

public class SponsorersRecyclerViewAdapter extends RecyclerView.Adapter<SponsorersRecyclerViewAdapter.EventUpdatesViewHolder> {
    private List<?> sponsorsList = new ArrayList<>();

    public SponsorersRecyclerViewAdapter(List<?> sponsorsList, NotificationScreenColor notificationScreenColor) {
        this.sponsorsList = sponsorsList;
    }

    @Override
    public SponsorersRecyclerViewAdapter.EventUpdatesViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_update_card_layout, parent, false);
        // Holders are created with no colour object.
        return new SponsorersRecyclerViewAdapter.EventUpdatesViewHolder(view, null);
    }

    @Override
    public void onBindViewHolder(SponsorersRecyclerViewAdapter.EventUpdatesViewHolder holder, int position) {
        // The runtime type decides which fields are read. An item that is neither Sponsors nor
        // Awards changes nothing, so the holder keeps what it last showed.
        Object item = sponsorsList.get(position);
        if (item instanceof Config.Sponsors) {
            Config.Sponsors sponsor = (Config.Sponsors) item;
            holder.eventUpdatesText.setText(sponsor.title);
            if (!TextUtils.isEmpty(sponsor.image)) {
                // Visibility is set in both branches because holders are recycled. A holder hidden
                // for an imageless item must be shown again when it binds an item with an image.
                holder.eventImage.setVisibility(View.VISIBLE);
                holder.eventImage.setImageUrl(sponsor.image, holder.imageLoader);
            } else {
                holder.eventImage.setVisibility(View.GONE);
            }

            holder.updatesHeaderText.setVisibility(View.GONE);
            holder.notificationUrlButton.setVisibility(View.GONE);
            // The click listener installed in the holder reads this tag. A null or empty URL makes
            // the tap do nothing.
            holder.itemView.setTag(sponsor.url);
        }
        if (item instanceof Config.Awards) {
            Config.Awards award = (Config.Awards) item;
            holder.eventUpdatesText.setText(award.title);
            if (!TextUtils.isEmpty(award.image)) {
                holder.eventImage.setVisibility(View.VISIBLE);
                holder.eventImage.setImageUrl(award.image, holder.imageLoader);
            } else {
                holder.eventImage.setVisibility(View.GONE);
            }

            // These views are hidden on every bind as well as at creation, so a recycled holder
            // never shows them.
            holder.updatesHeaderText.setVisibility(View.GONE);
            holder.notificationUrlButton.setVisibility(View.GONE);
            // The award's URL replaces any tag left by the previous item bound to this holder.
            holder.itemView.setTag(award.url);
        }
    }

    @Override
    public int getItemCount() {
        // The count always follows the current size of the shared list.
        return sponsorsList.size();
    }

    public static class EventUpdatesViewHolder extends RecyclerView.ViewHolder {
        public TextView eventUpdatesText;
        public NetworkImageView eventImage;
        public TextView urlNotificationText;
        public ImageLoader imageLoader;
        public Button notificationUrlButton;
        TextView updatesHeaderText;


        public EventUpdatesViewHolder(final View itemView, FeedColorsDto feedColorsDto) {
            super(itemView);
            eventUpdatesText = (TextView) itemView.findViewById(R.id.event_updates_title_txt);
            eventImage = (NetworkImageView) itemView.findViewById(R.id.event_updates_event_images);
            urlNotificationText = (TextView) itemView.findViewById(R.id.event_updates_notifications_url);
            // The image loader is fetched once per holder and reused on every bind, which avoids a
            // lookup for each row.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            notificationUrlButton = (Button) itemView.findViewById(R.id.notification_url_btn);
            updatesHeaderText = (TextView) itemView.findViewById(R.id.event_updates_header_text);

            // One listener is set per holder for its whole life. It reads the current tag at tap
            // time, so rebinding only needs to update the tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = (String) view.getTag();
                    // Items without a link have nothing to open
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    // The intent is started from the row's own context, using whatever string
                    // Uri.parse accepts.
                    itemView.getContext().startActivity(intent);

                }
            });
            // The header text is hidden at creation, so even a holder that has never been bound
            // does not show it.
            itemView.findViewById(R.id.event_updates_header_text).setVisibility(View.GONE);
        }
    }
}
