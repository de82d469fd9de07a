/*
 * Shows a web page in WebScreenFragment, with the toolbar title and page address taken from the
 * "title" and "url" intent extras. The fragment is added under TAG. Both the toolbar home button
 * and the back key lead to launchEmaxioHome instead of finishing the activity.
 */
package meldatro.emaxio.feed.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.ui.WebScreenFragment;

/**
 * This class Is used to manage term and condition screen and
 * sets title and calls {@link WebScreenFragment} for view
 */
public class TermsAndConditionsActivity extends EmaxioBaseActivity implements WebScreenFragment.OnFragmentInteractionListener {
    private static final String TAG = TermsAndConditionsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        // Both extras are read as given; if one is absent, getStringExtra returns null.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        setToolBarTitle(title);
        // TAG is given as the fragment tag, so the fragment can be looked up later by this class
        // name.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebScreenFragment.newInstance(url),TAG);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            // Routed through onBackPressed, so the toolbar arrow and the back key behave alike.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }
}
