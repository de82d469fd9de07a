/*
 * Sets the toolbar title and the back button, then puts a new ParticipantsListFragment into the
 * fragment container, tagged with this activity's class name.
 */
package meldatro.eventconnectsdk.participants.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;

public class ParticipantsActivity extends EcBaseActivity {


    private static final String TAG = ParticipantsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarTitle(getString(R.string.participant_screen_title));
        showBackButton(true);

        FragmentHelper.replaceContentFragment(this,
                R.id.fragment_container, ParticipantsListFragment.newInstance(), TAG);
    }
}
