/*
 * Shows the photo list configured under the side-panel entry "photos", titled with that entry's
 * value. It opens ImagesPreviewActivity at the tapped position. Backing out, from either the
 * system back key or the toolbar up arrow, also launches the home screen.
 */
package meldatro.emaxio.media.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.common_dto.SidePanel;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

public class ImagesListActivity extends EmaxioBaseActivity implements ImagesListFragment.FragmentCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SidePanel sidepanelItem = ConfigManager.getInstance().getSidepanelItem("photos");
        FragmentHelper.replaceContentFragment(this,R.id.fragment_container,new ImagesListFragment());
        setToolBarTitle(sidepanelItem.value);
        showBackButton(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes through onBackPressed, so it also leads to the home launch
            // below.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so leaving this screen always lands on the home
        // screen.
        launchEmaxioHome();
    }

    @Override
    public void onImageClick(int position) {
        Intent intent = new Intent(this, ImagesPreviewActivity.class);
        // Index into the configured media image list; ImagesPreviewActivity reads it back under
        // the same key.
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
