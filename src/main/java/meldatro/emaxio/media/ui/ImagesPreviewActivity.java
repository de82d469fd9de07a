/*
 * Opens the image pager at the position passed in the intent and titles the toolbar with that
 * image's configured title. No source is given to the pager, so it runs in media-image mode and
 * its skip text stays hidden.
 */
package meldatro.emaxio.media.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.ui.WebScreenFragment;

public class ImagesPreviewActivity extends EmaxioBaseActivity implements WebScreenFragment.OnFragmentInteractionListener,
        ImagesPreviewPagerFragment.FragmentCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the first image when no position extra was sent.
        int imagePosition = getIntent().getIntExtra("position", 0);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ImagesPreviewPagerFragment.newInstance(imagePosition));
        showBackButton(true);
        // Sets only the starting title; after a swipe, the pager fragment updates the title
        // itself.
        setToolBarTitle(ConfigManager.getInstance().configuration.media.imageIds.get(imagePosition).title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Required by WebScreenFragment's listener interface; nothing is done here.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Nothing to do here; the skip text is hidden in media-image mode, so this callback is not
     * triggered from this screen.
     */
    @Override
    public void onSkipTextClick() {

    }
}
