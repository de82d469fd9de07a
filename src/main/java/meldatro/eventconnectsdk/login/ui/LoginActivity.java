/*
 * Hosts the deprecated login screen. On creation it sets up push registration and checks for a
 * stored access token, then it reacts to the login fragment's callbacks. A successful login status
 * runs registerUserToApplozic, finishes this activity and notifies the app-level listener held by
 * EcLoginManager.
 */
package meldatro.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.utils.Log;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.eventconnectsdk.login.EcLoginManager;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/**
 * <p>
 * Hosts the login screen and handles the login fragment callbacks
 * </p>
 */
@Deprecated
public class LoginActivity extends EcBaseActivity implements LoginFragment.FragmentCallbacks {


    /**
     * Logcat tag
     */
    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * String constant used as project number
     */
    private String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * GoogleCloudMessaging instance
     */
    private GoogleCloudMessaging gcm;

    /**
     * Stores the registration id
     */
    private String regid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        hideToolbar();
        // GCM setup runs on every creation and before the stored-token check, so it runs even when
        // a session already exists.
        initialiseGcmRegistration();
        // A non-empty access token, which the login fragment saves after a successful login, takes
        // the event listing path.
        if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(LoginActivity.this).getAccessToken())) {
            launchEventListingScreen();
        }
    }

    private void initialiseGcmRegistration(){
        GCMRegistrationUtils mGCMRegistrationUtils = new GCMRegistrationUtils(this);
        mGCMRegistrationUtils.setUpGcmNotification();
    }

    private void launchEventListingScreen() {

    }

    @Override
    public void onLoginSuccess(String status) {
        // Only the logged-in status code acts, and any other status leaves the screen open. status
        // must not be null, because equals is called on it.
        if(status.equals(EcConstants.ResponseCodes.LOGGED_IN_SUCCESSFULLY) ){
            registerUserToApplozic();
            finish();
            // The app-level listener is called after finish() and receives the application
            // context, not this activity.
            EcLoginManager.getInstance().mAppCallbackListener.onLoginSuccess(getApplicationContext());
        }
    }

    @Override
    public void onForgotPasswordTextClick() {
        // Forgot-password is handled by a separate ForgotPinActivity, started without finishing
        // this one.
        Intent intent = new Intent(getApplicationContext(),ForgotPinActivity.class);
        startActivity(intent);
    }

    private void redirectSpecificScreen(){
        if(EcPreferencesManager.getInstance(getApplicationContext()).getCurrentPage() == EcPreferencesManager.VERIFICATION_CODE_SCREEN){
            VerifyOtpFragment verifyOtpFragment = new VerifyOtpFragment();
            verifyOtpFragment.show(getSupportFragmentManager(),"dialog");

        }else{
            Log.d(TAG, "DoSomething");
        }
    }
}
