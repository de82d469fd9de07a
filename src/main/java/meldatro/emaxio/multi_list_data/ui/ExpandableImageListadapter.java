/*
 * Backs an ExpandableListView with groups taken from an ordered list of headers and children
 * looked up by header in a map of GroupListData. Group rows show the header with its HTML markup
 * removed. Child rows show a title and an optional network image, and when the entry has a URL, a
 * tap opens it through an ACTION_VIEW intent. The header list and the map are the caller's own
 * objects. The header order sets the group order, and a header needs a matching map key for any
 * children to appear under it.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;

import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableImageListadapter extends BaseExpandableListAdapter {
    private final List<String> headersList;
    private final LinkedHashMap<String, List<Config.GroupListData>> stringListLinkedHashMap;

    public ExpandableImageListadapter(List<String> headersList, final LinkedHashMap<String, List<Config.GroupListData>> stringListLinkedHashMap) {
        this.headersList = headersList;
        this.stringListLinkedHashMap = stringListLinkedHashMap;

    }

    @Override
    public int getGroupCount() {
        return headersList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A header with no entry in the map gets a null list and so reports 0 children instead of
        // failing.
        List<Config.GroupListData> groupListDatas = stringListLinkedHashMap.get(headersList.get(groupPosition));
        return groupListDatas == null ? 0 : groupListDatas.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return stringListLinkedHashMap.get(headersList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        // A new header layout is inflated on every call, so no text or visibility state carries
        // over from an earlier row.
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expandable_image_list_header, parent, false);

        String title = headersList.get(groupPosition);
        // A title made only of spaces trims to empty, so "   " hides the text view instead of
        // showing a blank line.
        if (!TextUtils.isEmpty(title.trim())) {
            String htmlString;
            // API 24 and later need the mode flag, while older releases only have the one-argument
            // form. toString drops the styling spans and keeps plain text, so "<b>Speakers</b>"
            // becomes "Speakers".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                htmlString = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                htmlString = Html.fromHtml(title).toString();
            }

            ((TextView) headerView.findViewById(R.id.header_list_item)).setText(htmlString);
        } else {
            headerView.findViewById(R.id.header_list_item).setVisibility(View.GONE);
        }

        return headerView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        Config.GroupListData groupListData = (Config.GroupListData) getChild(groupPosition, childPosition);
        View childItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_update_card_layout, parent, false);

        // A blank child title leaves the title view as it was inflated.
        String title = groupListData.title;
        if (!TextUtils.isEmpty(title.trim())) {
            String htmlString;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                htmlString = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                htmlString = Html.fromHtml(title).toString();
            }
            ((TextView) childItem.findViewById(R.id.event_updates_title_txt)).setText(htmlString);
        }


        // A non-empty image URL is loaded through the Volley ImageLoader held by
        // ImageCacheManager. Otherwise the image view is removed from the layout so it takes no
        // space.
        if (!TextUtils.isEmpty(groupListData.image)) {
            ImageLoader imageLoader = ImageCacheManager.getInstance(parent.getContext()).getImageLoader();
            ((NetworkImageView) childItem.findViewById(R.id.event_updates_event_images)).setImageUrl(groupListData.image, imageLoader);
        } else {
            childItem.findViewById(R.id.event_updates_event_images).setVisibility(View.GONE);
        }
        // The card layout is also used by SponsorersRecyclerViewAdapter, so its header text and
        // URL button are hidden here because this list does not use them.
        childItem.findViewById(R.id.event_updates_header_text).setVisibility(View.GONE);
        childItem.findViewById(R.id.notification_url_btn).setVisibility(View.GONE);
        final String url = groupListData.url;
        // The listener is attached only when a URL exists, so rows without a link do nothing when
        // tapped.
        if (!TextUtils.isEmpty(url)) {
            childItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    // The activity is started from the list's context, and the URL string is
                    // handed to Uri.parse as given.
                    parent.getContext().startActivity(intent);
                }
            });

        }

        return childItem;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Because children report as not selectable, taps are handled only by the row's own click
        // listener set in getChildView.
        return false;
    }
}
