/*
 * Hosts ParticipantsListFragment under a "Participants" toolbar title with a back button. Both the
 * toolbar home button and the system back key call launchEmaxioHome instead of the default back
 * behaviour.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.participants.ui.ParticipantsListFragment;

/**
 * This class hosts the participants list screen
 */
public class ParticipantsListActivity extends EmaxioBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new ParticipantsListFragment());
        setToolBarTitle("Participants");
        showBackButton(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            // The toolbar home button goes through onBackPressed, so it leads to the same home
            // screen as the back key.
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
