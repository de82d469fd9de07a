/*
 * Builds the home feed as a mixed RecyclerView in which the class of each position's item picks
 * one of four cards: navigation grid, event details, event update or participants.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it in.
 * The item count and view types come from the HomeFeedManager singleton's list, while event cards
 * are read from the list given to the constructor, so a position must name the same item in both
 * lists. Card buttons report back through the fragment callbacks, except the update link button,
 * which opens its URL with a view intent.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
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
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.AppFeaturesCardDto;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.ui.customViews.ParticipantsCustomView;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = HomeFeedRecyclerViewAdapter.class.getSimpleName();
    /**
     * Read by position in getEventDetails and getEventUpdates; getItemCount and getItemViewType
     * use the manager's list instead.
     */
    private List homeFeedItems;
    private HomeFeedFragment.FragmentCallbacks fragmentCallbacks;
    /**
     * Passed unchanged to every holder and to the nested navigation adapter.
     */
    private FeedColorsDto mFeedColorsDto;


    public HomeFeedRecyclerViewAdapter(List items, HomeFeedFragment.FragmentCallbacks uiInteractionListener, FeedColorsDto feedColorsDto) {
        homeFeedItems = items;
        fragmentCallbacks = uiInteractionListener;
        mFeedColorsDto = feedColorsDto;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null when viewType matches no case, as for the 0 that getItemViewType returns for
        // an unrecognised item.
        RecyclerView.ViewHolder viewHolder = null;
        //Inflate the layout, initialize the View Holder
        switch (viewType) {
            case 1000:
                View viewNavigation = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.nav_menu_parent_layout, viewGroup, false);

                viewHolder = new NavigationMenuViewHolder(viewNavigation, mFeedColorsDto);
                break;
            case 1001:
                View eventDetailsCard = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.list_item_event_details_card_layout, viewGroup, false);
                viewHolder = new EventDetailsViewHolder(eventDetailsCard, fragmentCallbacks, mFeedColorsDto);
                break;

            case 1002:
                View viewEventUpdates = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.list_item_event_update_card_layout, viewGroup, false);
                viewHolder = new EventUpdatesViewHolder(viewEventUpdates, mFeedColorsDto);
                break;
            case 1003:
                View participantsCard = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.participants_parent_layout, viewGroup, false);
                viewHolder = new ParticipantsViewHolder(participantsCard, mFeedColorsDto);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The type number chosen in getItemViewType decides which holder cast below is valid;
        // binding a holder under another type would throw ClassCastException.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 1000:
                // The nested menu grid gets a new four-column vertical layout manager and a new
                // adapter on every bind. Its items come from the manager's menu list, not from
                // this card's own item.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(viewHolder.itemView.getContext(), 4, GridLayoutManager.VERTICAL, false);
                ((NavigationMenuViewHolder) viewHolder).recyclerViewNavMenu.setLayoutManager(gridLayoutManager);
                NavigationMenuAdapter navigationMenuAdapter = new NavigationMenuAdapter(HomeFeedManager.getInstance().getMenuItemList(), fragmentCallbacks, mFeedColorsDto);
                ((NavigationMenuViewHolder) viewHolder).recyclerViewNavMenu.setAdapter(navigationMenuAdapter);
                break;
            case 1001:
                // Storing the id on the holder here lets the button listeners, which are attached
                // only once in the holder's constructor, report the event this holder currently
                // shows after it has been recycled.
                HomeFeedResponseDto.EventDetails eventDetails = getEventDetails(position);
                // The large image is loaded by the NetworkImageView through the ImageLoader of the
                // ImageCacheManager obtained for the application context.
                String imageUrl = eventDetails.largeImage;
                ((EventDetailsViewHolder) viewHolder).eventListImage.setImageUrl(imageUrl, ImageCacheManager.getInstance(viewHolder.itemView.getContext().getApplicationContext()).getImageLoader());

                ((EventDetailsViewHolder) viewHolder).setEventid(getEventDetails(position).id);
                ((EventDetailsViewHolder) viewHolder).eventTitle.setText(eventDetails.title);
                break;
            case 1002:
                // Both optional parts are set to VISIBLE or GONE on every bind, because holders
                // are reused and a GONE left by an earlier update would otherwise keep the part
                // hidden. TextUtils.isEmpty counts null as empty, so an update with no imageUrl
                // shows no image and one with no updateUrl shows no button. The URL is stored as a
                // tag keyed by the button's own id, and the button's click listener reads it back
                // from there.
                HomeFeedResponseDto.EventUpdates eventUpdates = getEventUpdates(position);
                ((EventUpdatesViewHolder) viewHolder).eventUpdatesText.setText(eventUpdates.description);
                //set update description in text
                ((EventUpdatesViewHolder) viewHolder).eventUpdatesText.setText(eventUpdates.description);
                ((EventUpdatesViewHolder) viewHolder).urlNotificationText.setText(eventUpdates.updateUrl);
                //set update image url
                if (!TextUtils.isEmpty(eventUpdates.imageUrl)) {
                    ((EventUpdatesViewHolder) viewHolder).eventImage.setVisibility(View.VISIBLE);
                    ((EventUpdatesViewHolder) viewHolder).eventImage.setImageUrl(eventUpdates.imageUrl, ((EventUpdatesViewHolder) viewHolder).imageLoader);
                } else
                    ((EventUpdatesViewHolder) viewHolder).eventImage.setVisibility(View.GONE);
                //set the url of click here button
                if (!TextUtils.isEmpty(eventUpdates.updateUrl)) {
                    ((EventUpdatesViewHolder) viewHolder).notificationUrlButton.setVisibility(View.VISIBLE);
                    ((EventUpdatesViewHolder) viewHolder).notificationUrlButton.setTag(R.id.notification_url_btn, eventUpdates.updateUrl);
                } else
                    ((EventUpdatesViewHolder) viewHolder).notificationUrlButton.setVisibility(View.GONE);

                break;
            // This card ignores its own item and always draws the participantTypes held in the
            // manager's parsed feed response.
            case 1003:
                ((ParticipantsViewHolder) viewHolder).participantsCustomView.setupParticipantViews(HomeFeedManager.getInstance().mFeedResponseDto.participantTypes);
                break;
        }
    }

    /**
     * Unchecked cast: the item at position must be an EventDetails, which holds when
     * getItemViewType returned 1001 for it.
     */
    private HomeFeedResponseDto.EventDetails getEventDetails(int position) {
        return (HomeFeedResponseDto.EventDetails) homeFeedItems.get(position);
    }

    /**
     * Unchecked cast: the item must be an EventUpdates, which holds when getItemViewType returned
     * 1002 for it.
     */
    private HomeFeedResponseDto.EventUpdates getEventUpdates(int position) {
        return (HomeFeedResponseDto.EventUpdates) homeFeedItems.get(position);
    }

    private HomeFeedResponseDto.ParticipantTypes getParticipants(int position) {
        return (HomeFeedResponseDto.ParticipantTypes) homeFeedItems.get(position);
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "" + HomeFeedManager.getInstance().getHomeFeedlistSize());
        // The count is the manager's list size, not the size of the constructor's list; the debug
        // line logs the same value.
        return HomeFeedManager.getInstance().getHomeFeedlistSize();
    }

    // view types: 1000 navigation menu, 1001 event details, 1002 event updates, 1003 participants
    @Override
    public int getItemViewType(int position) {
        // Returned only when none of the instanceof checks below matches.
        int type = 0;
        // This local variable hides the field, so view types always follow the manager's list.
        List homeFeedItems = HomeFeedManager.getInstance().homeFeedItems;
        Object itemData = homeFeedItems.get(position);
        // The checks run in order and the first match wins; a plain ArrayList item marks the
        // participants card. Example: an EventUpdates item returns 1002 and is bound as an update
        // card.
        if (itemData instanceof AppFeaturesCardDto) {
            return 1000;
        } else if (itemData instanceof HomeFeedResponseDto.EventUpdates) {
            return 1002;
        } else if (itemData instanceof HomeFeedResponseDto.EventDetails) {
            return 1001;
        } else if (itemData instanceof ArrayList)
            return 1003;
        return type;
    }

    public static class EventDetailsViewHolder extends RecyclerView.ViewHolder {

        public NetworkImageView eventListImage;
        public Button viewDetails, buyTickets;
        /**
         * Set on each bind through setEventid and read by both button listeners; it is null until
         * the first bind.
         */
        public String eventId;
        public TextView eventTitle;
        public CardView cardViewEventDetails;

        public EventDetailsViewHolder(View cardItemLayoutView, final HomeFeedFragment.FragmentCallbacks fragmentCallbacks, FeedColorsDto mFeedColorsDto) {
            super(cardItemLayoutView);
            eventListImage = (NetworkImageView) cardItemLayoutView.findViewById(R.id.event_big_image);
            viewDetails = (Button) cardItemLayoutView.findViewById(R.id.view_details);
            buyTickets = (Button) cardItemLayoutView.findViewById(R.id.buy_tickets);
            eventTitle = (TextView) cardItemLayoutView.findViewById(R.id.event_list_title);
            cardViewEventDetails = (CardView)cardItemLayoutView.findViewById(R.id.card_view_event_details);

            // Listeners are attached once per holder, not once per bind, and read eventId only
            // when clicked.
            viewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //open event details page
                    fragmentCallbacks.onViewDetailsClicked(eventId);
                }
            });

            buyTickets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentCallbacks.onBuyButtonClicked(eventId);
                }
            });
        }

        public void setEventid(String eventId) {
            this.eventId = eventId;
        }
    }

    public static class NavigationMenuViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerViewNavMenu;
        public TextView navigationHeaderText;
        public CardView navigationMenuCardView;

        public NavigationMenuViewHolder(View navLayoutView, FeedColorsDto feedColorsDto) {
            super(navLayoutView);

            recyclerViewNavMenu = (RecyclerView) navLayoutView.findViewById(R.id.recycler_view_nav_menu);
            navigationHeaderText = (TextView) navLayoutView.findViewById(R.id.navigation_header_text);
            navigationMenuCardView = (CardView) navLayoutView.findViewById(R.id.navigation_menu_card);
            // Puts the navigation drawable on the left of the header text, sized to its intrinsic
            // bounds.
            navigationHeaderText.setCompoundDrawablesWithIntrinsicBounds(navLayoutView.getResources().getDrawable(R.drawable.navigation), null, null, null);

        }
    }

    public static class EventUpdatesViewHolder extends RecyclerView.ViewHolder {
        public TextView eventUpdatesText;
        public NetworkImageView eventImage;
        public TextView urlNotificationText;
        /**
         * Fetched once per holder and passed to setImageUrl when an update carries an image.
         */
        public ImageLoader imageLoader;
        public Button notificationUrlButton;
        TextView updatesHeaderText;

        public EventUpdatesViewHolder(View eventUpdatesCardView, FeedColorsDto feedColorsDto) {
            super(eventUpdatesCardView);
            eventUpdatesText = (TextView) eventUpdatesCardView.findViewById(R.id.event_updates_title_txt);
            eventImage = (NetworkImageView) eventUpdatesCardView.findViewById(R.id.event_updates_event_images);
            urlNotificationText = (TextView) eventUpdatesCardView.findViewById(R.id.event_updates_notifications_url);
            imageLoader = ImageCacheManager.getInstance(eventUpdatesCardView.getContext()).getImageLoader();
            notificationUrlButton = (Button) eventUpdatesCardView.findViewById(R.id.notification_url_btn);
            updatesHeaderText = (TextView) eventUpdatesCardView.findViewById(R.id.event_updates_header_text);

            notificationUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is the tag set in onBindViewHolder; the button is visible only when
                    // that URL is non-empty, and the intent lets any app that handles ACTION_VIEW
                    // open it.
                    String url = (String) v.getTag(R.id.notification_url_btn);
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    eventUpdatesCardView.getContext().startActivity(intent);
                }
            });
        }
    }

    public static class ParticipantsViewHolder extends RecyclerView.ViewHolder {

        NetworkImageView networkImageView;
        TextView participantsHeaderText;
        TextView participantTypeText, noOfPeopleJoinedText;
        ImageLoader imageLoader;
        ParticipantsCustomView participantsCustomView;

        public ParticipantsViewHolder(View participantsCardView, FeedColorsDto feedColorsDto) {
            super(participantsCardView);
            participantsCustomView = (ParticipantsCustomView) participantsCardView.findViewById(R.id.participants_customview);
            participantsHeaderText = (TextView) participantsCardView.findViewById(R.id.participants_header_text);

            // Same left-side header icon as the navigation card, using the participants drawable.
            participantsHeaderText.setCompoundDrawablesWithIntrinsicBounds(
                    participantsCardView.getResources().getDrawable(R.drawable.participants_header_image), null, null, null
            );
        }
    }
}
