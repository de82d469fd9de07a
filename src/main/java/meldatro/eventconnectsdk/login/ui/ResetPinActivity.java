/*
 * Hosts ResetPinFragment. When the fragment reports its button click, the activity registers the
 * user and asks EcLoginManager's login listener to open the post-login screen. It passes along the
 * source and redirect values the activity was started with.
 */
package meldatro.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.login.EcLoginManager;

public class ResetPinActivity extends EcBaseActivity implements ResetPinFragment.FragmentCallback{


    public static final String TAG = ResetPinActivity.class.getSimpleName();

    /**
     * This variable tells which activity has been invoked to start ResetPassword Activity
     */
    private String mSourceScreen;

    /**
     * This variable determines which activity has to be launched
     */
    private String mRedirectScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are null when the starting intent did not set them, and they are forwarded
        // unchanged.
        mSourceScreen = getIntent().getStringExtra("source");
        mRedirectScreen = getIntent().getStringExtra("redirect");

        hideToolbar();
        // A new fragment replaces the container content on every onCreate, including recreation
        // after a configuration change.
        FragmentHelper.replaceContentFragment(this,R.id.fragment_container,new ResetPinFragment(),TAG);
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onResetPinButtonClick() {
        registerUserToApplozic();
        EcLoginManager.getInstance().mUserLoginListener.launchLoginSuccessScreen(this,mSourceScreen,mRedirectScreen);

    }
}
