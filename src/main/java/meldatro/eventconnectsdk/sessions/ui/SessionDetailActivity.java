/*
 * Hosts the session detail screen. It sets the toolbar title and back button, then places a
 * SessionDetailFragment built from the "session_id" intent extra into the fragment container. As
 * the fragment's callbacks target, it turns a speaker tap into a ViewProfileActivity launch
 * carrying the account id under "account_id".
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;

public class SessionDetailActivity extends EcBaseActivity implements SessionDetailFragment.FragmentCallbacks {

    public static final String TAG = SessionDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarTitle("Session Detail");
        showBackButton(true);
        // If the intent has no "session_id" extra, getStringExtra returns null and the fragment is
        // created with a null id.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionDetailFragment.newInstance(getIntent().getStringExtra("session_id")), TAG);
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onSpeakerProfileClicked(String accountId) {
        Log.d(TAG, "" + accountId);
        Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
        intent.putExtra("account_id", accountId);
        startActivity(intent);
    }
}
