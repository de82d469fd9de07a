package meldatro.eventconnectsdk.user.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.util.EcConstants;

/**
 * The edit-profile screen: hosts CreateUserProfileFragment, whose work-experience form opens in the same container.
 */
public class CreateUserProfileActivity extends EcBaseActivity implements CreateUserProfileFragment.FragmentCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle(getString(R.string.edit_profile_screen_title));
        showBackButton(true);
        // Only on first creation. After a restore, the fragment manager already holds the
        // fragment.
        if (savedInstanceState == null) {
            // The social-login extra is passed through as is and is null when the intent lacks it.
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                    CreateUserProfileFragment.newInstance(getIntent().getStringExtra(EcConstants.IntentKeys.FROM_SOCIAL_LOGIN_ACTIVITY)),
                    CreateUserProfileFragment.TAG);
        }
    }

    @Override
    public void onUpdateProfileSuccess() {
        // the fragment stores the new name and picture, closes this screen and opens the profile
    }
}
