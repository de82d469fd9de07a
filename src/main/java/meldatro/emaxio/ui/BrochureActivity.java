/*
 * Hosts a brochure screen. It reads the title and url extras from the launching intent, shows the
 * title in the toolbar and puts a BrochureFragment for that URL into the fragment container. The
 * toolbar's home button and the back key both go to launchEmaxioHome.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;

public class BrochureActivity extends EmaxioBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        setToolBarTitle(title);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, BrochureFragment.newInstance(url));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled = false;
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes through onBackPressed, so both exits share the one
            // launchEmaxioHome path.
            onBackPressed();
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }
}
