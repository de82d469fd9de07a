/*
 * Hosts ForgotPinFragment without a toolbar. When the fragment reports the email sent, it starts
 * ResetPinActivity and forwards this activity's "source" and "redirect" extras unchanged. This
 * activity is not finished, so it stays on the stack beneath the reset screen.
 */
package meldatro.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;

/**
 * Hosts ForgotPinFragment; once the code is mailed, ResetPinActivity takes over with the same
 * source and redirect.
 */
public class ForgotPinActivity extends EcBaseActivity implements ForgotPinFragment.FragmentCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new ForgotPinFragment());
    }

    @Override
    public void onEmailSentSuccessfully(String message) {
        Intent intent = new Intent(this, ResetPinActivity.class);
        intent.putExtra("source", getIntent().getStringExtra("source"));
        intent.putExtra("redirect", getIntent().getStringExtra("redirect"));
        startActivity(intent);
    }
}
