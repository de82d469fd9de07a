/*
 * Shows the floor plan. It takes the "floorPlan" side panel entry from the configuration, uses its
 * value as the toolbar title and passes its url to a WebscreenFragment. Back runs the inherited
 * handling first and then starts FeedActivity.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.common_dto.SidePanel;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

public class WebscreenActivity extends EmaxioBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);

        // The configuration must hold a floorPlan item, since its value and url fields are read
        // with no null check.
        SidePanel floorPlan = ConfigManager.getInstance().getSidepanelItem("floorPlan");
        setToolBarTitle(floorPlan.value);

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebscreenFragment.newInstance(floorPlan.url));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivitySafely(new Intent(this, FeedActivity.class));
    }
}
