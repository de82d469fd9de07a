/*
 * Hosts LoginFragment without a toolbar and keeps the "source" and "redirect" intent extras. When
 * the login status equals LOGGED_IN_SUCCESSFULLY, it registers the user with Applozic and passes
 * both extras to the login listener. Any other status does nothing here. Forgot PIN starts
 * ForgotPinActivity with the same two extras.
 */
package meldatro.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.login.EcLoginManager;
import meldatro.eventconnectsdk.util.EcConstants;

/**
 * PIN login for an activated account: hosts LoginFragment and, on "005", hands source and redirect
 * to the login listener.
 */
public class EnterPinActivity extends EcBaseActivity implements LoginFragment.FragmentCallbacks {

    private String mSourcePage;
    private String mRedirectPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        // Read once, so the success path and the forgot-PIN path pass the same values; either may
        // be null when the launching intent lacks it.
        mSourcePage = getIntent().getStringExtra("source");
        mRedirectPage = getIntent().getStringExtra("redirect");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, LoginFragment.newInstance());
    }

    @Override
    public void onLoginSuccess(String status) {
        if (EcConstants.ResponseCodes.LOGGED_IN_SUCCESSFULLY.equals(status)) {
            registerUserToApplozic();
            EcLoginManager.getInstance().mUserLoginListener.launchLoginSuccessScreen(this, mSourcePage, mRedirectPage);
        }
    }

    @Override
    public void onForgotPasswordTextClick() {
        Intent intent = new Intent(this, ForgotPinActivity.class);
        intent.putExtra("source", mSourcePage);
        intent.putExtra("redirect", mRedirectPage);
        startActivity(intent);
    }
}
