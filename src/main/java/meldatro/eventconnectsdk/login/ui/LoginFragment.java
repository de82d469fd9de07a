package meldatro.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.login.EcLoginManager;
import meldatro.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.HideEditTextHintUtil;

/**
 * <p>
 * The purpose of this class is display the login screen
 * </p>
 */
@Deprecated
public class LoginFragment extends EcBaseFragment {

    /**
     * Logcat tag
     */
    private static final String TAG = LoginFragment.class.getSimpleName();

    /**
     * Callbacks to the hosting activity for login events
     */
    public interface FragmentCallbacks {
        /**
         * This method will called if the user successfully login into the application
         *
         * @param status contains the status whether the user successfully/fail to login
         */
        void onLoginSuccess(String status);

        /**
         * This method will called if the user click on forgot passoword text
         */
        void onForgotPasswordTextClick();
    }

    /**
     * Instance of {@link FragmentCallbacks}
     */
    private FragmentCallbacks mFragmentCallbacks;

    /**
     * Instance of EditText which displays the user name entered by the user
     */
    private EditText mUserNameEdtTxt;

    /**
     * Instance of EditText which displays the password entered by the user
     */
    private EditText mPasswordEdtTxt;


    /**
     * Instance of TextView which displays the username error message
     */
    private TextView mUsernameErrorText;

    /**
     * Instance of TextView which displays the password error message
     */
    private TextView mPasswordErrorText;


    @Override
    public void refresh() {

    }
    /**
     * Has no arguments; it exists so callers do not call the constructor directly.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login_layout, container, false);
        initViews(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    /***
     * Used to initialise the presentation controls
     * @param view Instance of container view
     */
    private void initViews(View view) {
        mUserNameEdtTxt = (EditText) view.findViewById(R.id.username_edt_txt);
        mUsernameErrorText = (TextView) view.findViewById(R.id.username_error_text);
        mUserNameEdtTxt.setText(EcPreferencesManager.getInstance(getContext()).getUserEmailId());
        mPasswordEdtTxt = (EditText) view.findViewById(R.id.password_edt_txt);
        mPasswordErrorText = (TextView) view.findViewById(R.id.password_errortext);
        Button mLoginbutton = (Button) view.findViewById(R.id.login_btn);
        TextView signUpUser = (TextView) view.findViewById(R.id.signup_user_text);
        // Only the password field is passed to the hint helper, together with both the email and
        // password hint strings.
        HideEditTextHintUtil.hideEditTextHint(mPasswordEdtTxt, getActivity().getResources().getString(R.string.emaild_id_hint), getActivity().getResources().getString(R.string.hint_password));

        // Network state is checked before validation, so without a connection the form errors are
        // not updated.
        mLoginbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(getContext())) {
                    if (validateUserLoginForm()) {
                        login();
                    }
                } else {
                    EcConstants.ShowToastMessage(getContext(),getActivity().getResources().getString(R.string.no_internet_connection));
                }
            }
        });


        signUpUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SignUpActivity.class);
                startActivity(intent);
            }
        });
        TextView forgotpassword = (TextView) view.findViewById(R.id.forgot_password_test);
        // Relies on mFragmentCallbacks, which is set in onAttach and cleared in onDetach.
        forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentCallbacks.onForgotPasswordTextClick();
            }
        });
    }

    /**
     * The progress dialog is shown before the request; each callback path that gets past the
     * activity check dismisses it.
     */
    private void login() {
        displayDialog();
        EcLoginManager.getInstance().loginUser(getContext(), mUserNameEdtTxt.getText().toString(),
                mPasswordEdtTxt.getText().toString(), TAG, new Callback<LoginResponseDto>() {
            @Override
            public void onSuccess(LoginResponseDto loginResponse) {
                // The fragment may have left its activity before the reply arrives; this guard
                // keeps the code from using a null context.
                if (getActivity() == null) {
                    return;
                }

                // A server message that contains the fixed text means an invalid user.
                // loginResponse is dereferenced here before the null check further down.
                if (loginResponse.message != null && loginResponse.message.contains("Please enter valid emailid and pin")) {
                    dismissDialog();
                    displayAlertDialog(loginResponse.message, "Invalid User");
                } else {

                    // Each profile field is stored only when it is non-empty, so older saved
                    // values remain where the server leaves a field blank.
                    if (loginResponse != null && loginResponse.profile != null) {
                        if (!TextUtils.isEmpty(loginResponse.profile.accessToken)) {
                            EcPreferencesManager.getInstance(getContext()).setAccessToken(loginResponse.profile.accessToken);
                        }

                        if (!TextUtils.isEmpty(loginResponse.profile.image)) {
                            EcPreferencesManager.getInstance(getContext()).setUserProfileImage(loginResponse.profile.image);

                        }

                        // The core PreferenceManager gets the name and email only when a name is
                        // present. The phone slot is filled with the email id.
                        if (!TextUtils.isEmpty(loginResponse.profile.name)) {
                            EcPreferencesManager.getInstance(getContext()).setUserName(loginResponse.profile.name);
                            PreferenceManager.getInstance(getContext()).setUserName(loginResponse.profile.name);
                            PreferenceManager.getInstance(getContext()).setEmail(loginResponse.profile.emailId);
                            if (!TextUtils.isEmpty(loginResponse.profile.emailId)) {
                                PreferenceManager.getInstance(getContext()).setPhoneNo(loginResponse.profile.emailId);
                            }


                        }

                        if (!TextUtils.isEmpty(loginResponse.profile.emailId)) {
                            EcPreferencesManager.getInstance(getContext()).setUserEmailId(loginResponse.profile.emailId);

                        }

                        // The profile id is saved without a check, unlike the other fields.
                        EcPreferencesManager.getInstance(getContext()).setUserProfileId(loginResponse.profile.id);
                    }


                    Log.d(TAG, loginResponse.toString());
                    Toast.makeText(getContext(), loginResponse.message, Toast.LENGTH_LONG).show();

                    dismissDialog();
                    // The status is passed to the host unchanged; the host decides whether it
                    // means success.
                    mFragmentCallbacks.onLoginSuccess(loginResponse.status);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() == null) {
                    return;
                }

                dismissDialog();
                dissmissAlertDialog();

            }
        });
    }

    /***
     * Attached to activity to get the instance of activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast uses getActivity() rather than context; a host without FragmentCallbacks throws
        // a ClassCastException here.
        mFragmentCallbacks = (FragmentCallbacks) getActivity();
    }

    /***
     * This method send the screen name to be displayed in googleanalytics tracker
     */
    private void googleAnalyticsSendScreenName() {
        AnalyticsHelper.sendScreenName(getString(R.string.login_screen), getActivity().getApplication(),getContext());
    }

    /***
     * Releases the callback, dismisses dialogs and cancels pending requests
     */
    @Override
    public void onDetach() {
        mFragmentCallbacks = null;
        dismissDialog();
        dissmissAlertDialog();
        VolleyManager.getInstance(getContext()).cancelRequest(TAG);
        super.onDetach();

    }

    /***
     * This method used to validate the username and password entered by the user
     *
     * @return return if the validation successful
     */
    private boolean validateUserLoginForm() {
        boolean mValidForm = true;
        if (TextUtils.isEmpty(mUserNameEdtTxt.getText().toString()) || !Patterns.EMAIL_ADDRESS.matcher(mUserNameEdtTxt.getText().toString()).matches()) {
            mValidForm = false;
            mUsernameErrorText.setVisibility(View.VISIBLE);
        } else {
            mUsernameErrorText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mPasswordEdtTxt.getText().toString())) {
            mValidForm = false;
            mPasswordErrorText.setVisibility(View.VISIBLE);
        } else {
            mPasswordErrorText.setVisibility(View.GONE);
        }
        return mValidForm;
    }


}
