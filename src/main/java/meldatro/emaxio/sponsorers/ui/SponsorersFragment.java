/*
 * Lists either sponsors or awards from the loaded configuration in a vertical RecyclerView.
 * newInstance stores the type under EVENT_TYPE, onCreate restores it, and onCreateView builds the
 * list from it. The type therefore has to be set before the view is created. Only the exact string
 * "awards" selects the awards list, and any other value selects sponsors.
 */
package meldatro.emaxio.sponsorers.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

import java.util.List;

public class SponsorersFragment extends BaseFragment {
    ProgressBar progressBar;
    RecyclerView recyclerView;
    String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractArguments();
    }

    private void extractArguments() {
        // Without arguments, the type stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(SponsorersActivity.EVENT_TYPE);
        }
    }

    public static synchronized SponsorersFragment newInstance(String type) {

        SponsorersFragment sponsorersFragment = new SponsorersFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SponsorersActivity.EVENT_TYPE, type);
        sponsorersFragment.setArguments(bundle);
        return sponsorersFragment;
    }

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsorers_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.sponsorers_recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // false tells the RecyclerView that its own size may change when the adapter contents
        // change.
        recyclerView.setHasFixedSize(false);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        List<?> sponsorsList;
        recyclerView.setLayoutManager(linearLayoutManager);
        // The comparison is case-sensitive, so "Awards" falls through to the sponsors list.
        if (type.equals("awards")) {
            sponsorsList = ConfigManager.getInstance().configuration.awards;
        } else {
            sponsorsList = ConfigManager.getInstance().configuration.sponsors;
        }

        // The list comes straight from the configuration object and is not copied.
        recyclerView.setAdapter(new SponsorersRecyclerViewAdapter(sponsorsList, null));
    }

}
