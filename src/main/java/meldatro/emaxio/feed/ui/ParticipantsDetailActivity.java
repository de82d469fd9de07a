/*
 * Hosts ParticipantsDetailFragment for one participant type and titles the toolbar with the
 * representation name when the intent carries one, falling back to the type. When the fragment
 * reports a chosen participant, the activity opens ViewProfileActivity for that participant.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;

public class ParticipantsDetailActivity extends EmaxioBaseActivity implements ParticipantsDetailFragment.FragmentCallBacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(true);

        // set participants type name
        String participantsType = getIntent().getStringExtra("participants_type");
        // ParticipantsAdapter sends only participants_type, so when started from there this is
        // null and the title falls back to the type.
        String representationName = getIntent().getStringExtra("participants_representation_name");
        if(!TextUtils.isEmpty(representationName))
            setToolBarTitle(representationName);
        else
        setToolBarTitle(participantsType);

        FragmentHelper.replaceContentFragment(ParticipantsDetailActivity.this, R.id.fragment_container, ParticipantsDetailFragment.getInstance(participantsType));
    }

    @Override
    public void onViewParticipantItemClick(String profileId) {
        Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
        // The chosen profile id is passed under the account_id key.
        intent.putExtra("account_id", profileId);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The toolbar home arrow behaves like the back key; every other item goes to the base
        // class.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
