/*
 * Fills the four-column navigation grid in the home feed's first card, turning each
 * Config.NavigationMenu item into a title and an icon. onBindViewHolder stores the menu item as
 * the view's tag. The click listener, attached once when the holder is created, reads that tag
 * back, copies it into a SidePanel and hands it to the fragment callbacks. A recycled view
 * therefore always reports the item it currently shows.
 */
package meldatro.emaxio.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelor.common_dto.SidePanel;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;

import java.util.List;

public class NavigationMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onBindViewHolder casts every item to Config.NavigationMenu, so the list may hold only that
     * type.
     */
    private List<?> mMenuItemDtoList;
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;
    private FeedColorsDto mFeedColorsDto;

    public NavigationMenuAdapter(List<?> menuItemList, HomeFeedFragment.FragmentCallbacks fragmentCallbacks, FeedColorsDto feedColorsDto) {
        mMenuItemDtoList = menuItemList;
        mFragmentCallbacks = fragmentCallbacks;
        mFeedColorsDto = feedColorsDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewlayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_item_layout, parent, false);
        return new MenuViewHolder(viewlayout, mFragmentCallbacks, mFeedColorsDto);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Config.NavigationMenu navigationMenu = (Config.NavigationMenu)mMenuItemDtoList.get(position);
        ((MenuViewHolder)holder).menuTitle.setText(navigationMenu.value);

        ((MenuViewHolder)holder).menuIcon.setBackgroundResource(getResourceImageId(navigationMenu));
        // The tag is the only link between a view and its item that the click listener below can
        // see.
        holder.itemView.setTag(navigationMenu);

    }

    /**
     * Maps the menu key, and for participants_type also the indexKey, to a drawable id. A switch
     * on a String throws NullPointerException when the string is null, so key must be set, and
     * indexKey too under participants_type. Example: key participants_type with indexKey speakers
     * gives speakers_header, with an unlisted indexKey gives attendees_header, and an unlisted key
     * gives the launcher icon.
     */
    private int getResourceImageId(Config.NavigationMenu navigationMenu) {
        int resourceImageId;
        switch (navigationMenu.key){
            case "feed":
                resourceImageId = R.drawable.feed_new;
                break;
            case "agenda":
                resourceImageId = R.drawable.agenda;
                break;
            case "participants_type":
                switch (navigationMenu.indexKey) {
                    case "admins":
                        resourceImageId = R.drawable.admin;
                        break;
                    case "speakers":
                        resourceImageId = R.drawable.speakers_header;
                        break;
                    case "coordinators":
                        resourceImageId = R.drawable.coordinator;
                        break;
                    case "attendees":
                        resourceImageId = R.drawable.attendees_header;
                        break;
                    case "exhibitors":
                        resourceImageId = R.drawable.exhibitors_header;
                        break;
                    case "moderators":
                        resourceImageId = R.drawable.coordinator;
                        break;
                    case "artists":
                        resourceImageId = R.drawable.artist;
                        break;
                    case "volunteers":
                        resourceImageId = R.drawable.volunteer;
                        break;
                    case "sponsors":
                        resourceImageId = R.drawable.sponsors;
                        break;
                    default:
                        resourceImageId = R.drawable.attendees_header;
                        break;
                }
                break;
            case "awards":
                resourceImageId = R.drawable.food_menu;
                break;
            case "venue":
                resourceImageId = R.drawable.venue;
                break;
            case "contact":
                resourceImageId = R.drawable.contact_us;
                break;
            case "tnc":
                resourceImageId = R.drawable.tnc;
                break;
            case "chat":
                resourceImageId = R.drawable.chat;
                break;
            case "sponsors":
                resourceImageId = R.drawable.food_menu;
                break;
            case "media":
                resourceImageId = R.drawable.media;
                break;
            case "photos":
                resourceImageId = R.drawable.media;
                break;
            case "groupListData":
                resourceImageId = R.drawable.food_menu;
                break;
            case "webViewList":
                resourceImageId = R.drawable.tnc;
                break;
            // Both keys share the twitter icon by falling through.
            case "twitter":
            case "twitterSearchFeed":
                resourceImageId = R.drawable.ic_twitter;
                break;
            default:
                resourceImageId = R.mipmap.ic_launcher;
                break;
        }
        return resourceImageId;
    }

    @Override
    public int getItemCount() {
        return mMenuItemDtoList.size();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder{

        TextView menuTitle;
        ImageView menuIcon;
        HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;
        public MenuViewHolder(View itemView, HomeFeedFragment.FragmentCallbacks fragmentCallbacks, FeedColorsDto feedColorsDto) {
            super(itemView);
            mFragmentCallbacks = fragmentCallbacks;
            menuTitle = (TextView)itemView.findViewById(R.id.menu_title);
            menuIcon = (ImageView)itemView.findViewById(R.id.menu_ic);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag may already be a SidePanel or may be a NavigationMenu to convert.
                    // Any other tag, including none, leaves sidePanel null, and null is then
                    // passed to the callback.
                    Object tag = itemView.getTag();
                    SidePanel sidePanel = null;
                    if(tag instanceof SidePanel) {
                         sidePanel = (SidePanel) tag;
                    } else if(tag instanceof Config.NavigationMenu) {
                        Config.NavigationMenu menu = (Config.NavigationMenu)tag;
                         sidePanel = new SidePanel();
                        sidePanel.key = menu.key;
                        // Both index and indexKey take the menu's indexKey.
                        sidePanel.index = menu.indexKey;
                        sidePanel.indexKey = menu.indexKey;
                        sidePanel.value = menu.value;
                        sidePanel.url = menu.url;
                        sidePanel.twitterSearchKey = menu.twitterSearchKey;
                    }
                    mFragmentCallbacks.onNavigationMenuItemClick(sidePanel);
                }
            });
        }


    }

}
