/*
 * Serves both the sponsors and the awards screens, chosen by the event_type extra. The same type
 * string selects the side-panel entry whose value becomes the toolbar title, and it is passed to
 * the fragment, which picks the list to show. The toolbar home button and the back key both end in
 * launchEmaxioHome.
 */
package meldatro.emaxio.sponsorers.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

/*
This activity has been created to handle Sponsors activity and Awards Activity
 */
public class SponsorersActivity extends EmaxioBaseActivity {

    /**
     * SponsorersFragment uses this same name as its argument key, so the activity extra and the
     * fragment argument share one constant.
     */
    public static final String EVENT_TYPE = "event_type";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        String type = getIntent().getExtras().getString(EVENT_TYPE);

        setToolBarTitle(ConfigManager.getInstance().getSidepanelItem(type).value);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SponsorersFragment.newInstance(type));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval;

        // Routing the toolbar home button through onBackPressed makes both exits behave the same
        // way.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            retval = true;
        } else {
            retval = super.onOptionsItemSelected(item);
        }
        return retval;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so only launchEmaxioHome runs and the default back behaviour is
        // skipped.
        launchEmaxioHome();
    }
}
