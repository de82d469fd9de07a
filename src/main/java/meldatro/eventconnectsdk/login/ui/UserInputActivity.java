/*
 * Hosts UserInputFragment full-screen and routes the user on the status code the fragment reports.
 * The "source" and "redirect" intent extras are read once in onCreate and passed on to whichever
 * next step opens.
 */
package meldatro.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.util.EcConstants;

public class UserInputActivity extends EcBaseActivity implements UserInputFragment.FragmentCallbacks {
    public static final String TAG = UserInputActivity.class.getSimpleName();
    private String mSourcePage;

    private String mRedirectPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is placed in android.R.id.content, the activity's root content view, so no
        // layout of this activity's own is used.
        hideToolbar();
        mSourcePage = getIntent().getStringExtra("source");
        mRedirectPage = getIntent().getStringExtra("redirect");
        FragmentHelper.replaceContentFragment(this, android.R.id.content, new UserInputFragment());
    }

    @Override
    public void onSignUpSuccess(String message, String status) {
        // An unknown account goes to OTP verification, an existing account goes to
        // EnterPinActivity, and an inactive account sees a dialog. Any other status changes
        // nothing, and the message argument is not used.
        if (EcConstants.ResponseCodes.USER_ACCOUNT_DOES_NOT_EXITS.equals(status)) {
            VerifyOtpFragment verifyOtpFragment = VerifyOtpFragment.newInstance(mSourcePage, mRedirectPage);
            verifyOtpFragment.show(getSupportFragmentManager(), "dialog");
        } else if (EcConstants.ResponseCodes.USER_ACCOUNT_ALREADY_EXISTS.equals(status)) {
            Intent intent = new Intent(this, EnterPinActivity.class);
            // Both extras are passed on, even when they are null because the launching intent did
            // not set them.
            intent.putExtra("source", mSourcePage);
            intent.putExtra("redirect", mRedirectPage);
            startActivity(intent);
        } else if (EcConstants.ResponseCodes.INACTIVE_USER.equals(status)) {
            InactiveUserDialogFragment inactiveUserDialogFragment = new InactiveUserDialogFragment();
            inactiveUserDialogFragment.show(getSupportFragmentManager(), "dialog");
        }
    }
}
