/*
 * Shows one section of the configuration's grouped list data, chosen by a key passed in the
 * fragment arguments. newInstance stores the key, onCreate reads it back, and onCreateView
 * inflates the layout and keeps the ExpandableListView. onActivityCreated then looks up that key's
 * map, copies the map's keys as headers, binds the adapter and expands the groups.
 * onActivityCreated relies on both the key and the list view having been set by the earlier
 * callbacks.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpandaleImageListFragment extends BaseFragment {
    private static final String TAG = ExpandaleImageListFragment.class.getSimpleName();
    private String key;
    private ExpandableListView expandableListView;

    public static ExpandaleImageListFragment newInstance(String key) {
        ExpandaleImageListFragment expandaleImageListFragment = new ExpandaleImageListFragment();
        // A capacity of 1 matches the single entry stored here. The "indexKey" name is the same
        // one the activity reads from its intent extras.
        Bundle bundle = new Bundle(1);
        bundle.putString("indexKey", key);
        expandaleImageListFragment.setArguments(bundle);
        return expandaleImageListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractArguments();
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        // Without arguments, the key stays null.
        if (bundle != null) {
            key = bundle.getString("indexKey");
        }
    }

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expandable_image_list, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandable_list_view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A LinkedHashMap iterates in insertion order, so the headers copied below keep the
        // configuration's section order.
        LinkedHashMap<String, List<Config.GroupListData>> data = ConfigManager.getInstance().configuration.groupListData.get(key);
        List<String> headers = new ArrayList<>(data.size());
        Set<Map.Entry<String, List<Config.GroupListData>>> entries = data.entrySet();
        for (Map.Entry<String, List<Config.GroupListData>> item : entries) {
            headers.add(item.getKey());
        }
        ExpandableImageListadapter expandableImageListadapter = new ExpandableImageListadapter(headers, data);
        expandableListView.setAdapter(expandableImageListadapter);
        // Every group is opened up front. For example, a map with 3 headers expands groups 0, 1
        // and 2.
        for (int i = 0; i < expandableImageListadapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        Log.d(TAG, "" + headers.size());
        Log.d(TAG, "test");
    }
}
