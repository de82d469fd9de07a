/*
 * Hosts SignUpFragment in the fragment container and, when sign-up succeeds, shows
 * VerifyOtpFragment as a dialog.
 */
package meldatro.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;

@Deprecated
public class SignUpActivity extends EcBaseActivity implements SignUpFragment.FragmentCallbacks {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new SignUpFragment());
    }

    @Override
    public void onSignUpSuccess(String message) {
        // The message from the fragment is not used; the OTP dialog opens without arguments,
        // unlike the newInstance path in UserInputActivity.
        VerifyOtpFragment verifyOtpFragment = new VerifyOtpFragment();
        verifyOtpFragment.show(getSupportFragmentManager(), "dialog");
    }
}
