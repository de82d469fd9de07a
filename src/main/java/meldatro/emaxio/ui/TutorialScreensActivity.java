/*
 * Shows the walkthrough pages in an ImagesPreviewPagerFragment, full screen with no toolbar or
 * navigation drawer, passing the "from_tutorial_screen" marker to the pager. Skipping sets the
 * help-screen flag, which SplashScreenActivity checks before offering the walkthrough again, and
 * then opens FeedActivity.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.media.ui.ImagesPreviewPagerFragment;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

public class TutorialScreensActivity extends EmaxioBaseActivity implements ImagesPreviewPagerFragment.FragmentCallback {

    public static final String TAG = TutorialScreensActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideToolbar();
        showNavigationDrawer(false);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ImagesPreviewPagerFragment.newInstance("from_tutorial_screen"));

    }

    @Override
    public void onSkipTextClick() {
        EcPreferencesManager.getInstance(getApplicationContext()).setHelpScreenVisibility(true);
        Intent feedActivityIntent = new Intent(this, FeedActivity.class);
        startActivitySafely(feedActivityIntent);
    }
}
