/*
 * Shows the session tracks first, and this activity acts as the callback target for both hosted
 * fragments. Picking a track stores its name in the preferences and replaces the list with the
 * sessions pager, added under the track name as its tag. Tapping a session starts
 * SessionDetailActivity with the session id under the "session_id" extra.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.sessions.ui.MySessionsFragment;
import meldatro.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.eventconnectsdk.sessions.ui.SessionTracksFragment;
import meldatro.eventconnectsdk.sessions.ui.SessionsPagerFragment;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/**
 * The agenda: first the tracks, then the sessions of the chosen track.
 */
public class AgendaActivity extends EmaxioBaseActivity implements SessionTracksFragment.FragmentCallbacks,
        MySessionsFragment.FragmentCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracks list is the first content of the container; onTrackSelected later swaps it
        // for the pager.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionTracksFragment.newInstance());
        setToolBarTitle(getString(R.string.agenda_title));
        showBackButton(true);
    }

    @Override
    public void onTrackSelected(String tag) {
        // The session pages read the selected track from the preferences.
        EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName(tag);
        // The name is stored before the pager is created, so it is already in place when the pages
        // read it.
        FragmentHelper.replaceAndAddContentFragment(this, R.id.fragment_container, SessionsPagerFragment.newInstance(), tag);
    }

    @Override
    public void onSessionClicked(String sessionId) {
        Intent intent = new Intent(this, SessionDetailActivity.class);
        intent.putExtra("session_id", sessionId);
        startActivity(intent);
    }
}
