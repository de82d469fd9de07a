/*
 * Drives the email-only sign-up screen. A tap on the sign-up button checks that the address is
 * present and well formed, shows a progress dialog and sends the address through EcLoginManager.
 * The reply is matched on both its status code and its exact message text. A newly created account
 * has its token and email stored and is handed to the host through FragmentCallbacks, while a
 * "ticket not found" reply and an "already created" reply are shown as alerts. The login link
 * opens UserInputActivity instead.
 */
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

import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.login.EcLoginManager;
import meldatro.eventconnectsdk.login.SignUpResponseDto;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

@Deprecated
public class SignUpFragment extends EcBaseFragment {

    public static final String TAG = SignUpFragment.class.getSimpleName();
    private EditText mEmailIdEditText;
    private TextView mEmailEmptyErrorText;
    /**
     * Assigned in onAttach from the host context; called only when a new account needs activation.
     */
    private FragmentCallbacks mFragmentCallbacks;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_layout, container, false);
        initViews(view);
        // Sends the screen name on every view creation, so recreating the view, for example on
        // rotation, reports the screen again.
        googleAnalyticsSendScreenName();
        return view;
    }

    private void initViews(View view) {
        mEmailIdEditText = (EditText) view.findViewById(R.id.emailid_edt_txt);
        mEmailEmptyErrorText = (TextView) view.findViewById(R.id.emailid_error_text);
        TextView loginText = (TextView) view.findViewById(R.id.login_text);
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UserInputActivity.class);
                startActivitySafely(intent);
            }
        });
        Button signUpBtn = (Button) view.findViewById(R.id.signup_button);
        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInputFields()) {
                    displayDialog();
                    // Runs only when validation passes; the dialog is closed inside the response
                    // callbacks.
                    downloadSignUpResponse();
                }
            }
        });
    }

    private void downloadSignUpResponse() {
        // The email is sent exactly as typed, with no trimming, and TAG is passed along with the
        // request.
        EcLoginManager.getInstance().signUpUser(getContext(), mEmailIdEditText.getText().toString(), TAG, new Callback<SignUpResponseDto>() {
            @Override
            public void onSuccess(SignUpResponseDto signUpResponseDto) {
                if(getActivity() != null) {
                    Log.d(TAG,""+signUpResponseDto.message);
                    Log.d(TAG,""+signUpResponseDto.status);
                    // The same status code, USER_ACCOUNT_ALREADY_EXISTS, covers two cases that
                    // differ only by message text. This branch takes that status with any message
                    // other than "Account is already created. Please login", and then acts only
                    // when a profile is present and the message is exactly "Account is created.
                    // Please activate account".
                    if(EcConstants.ResponseCodes.USER_ACCOUNT_ALREADY_EXISTS.equals(signUpResponseDto.status) && !"Account is already created. Please login".equals(signUpResponseDto.message)){
                        if(signUpResponseDto.profile != null) {
                            Log.d(TAG, "" + signUpResponseDto.message);
                            Log.d(TAG, "" + signUpResponseDto.status);
                            if("Account is created. Please activate account".equals(signUpResponseDto.message)){
                                // The token and email are stored before the host is notified, so
                                // the verification step the host opens can read them from
                                // preferences.
                                EcPreferencesManager.getInstance(getContext()).setAccessToken(signUpResponseDto.profile.accessToken);
                                EcPreferencesManager.getInstance(getContext()).setUserEmailId(signUpResponseDto.profile.emailId);
                                dismissDialog();
                                mFragmentCallbacks.onSignUpSuccess(signUpResponseDto.message);
                            }
                        }
                        }else if(EcConstants.ResponseCodes.USER_ACCOUNT_DOES_NOT_EXITS.equals(signUpResponseDto.status)){
                            if("Ticket not found. Please check email id".equals(signUpResponseDto.message)){
                                Log.d(TAG, "" + signUpResponseDto.message);
                                Log.d(TAG, "" + signUpResponseDto.status);
                                dismissDialog();
                                displayAlertDialog(signUpResponseDto.message,"Invalid Email Address");
                        }
                    }else if(EcConstants.ResponseCodes.USER_ACCOUNT_ALREADY_EXISTS.equals(signUpResponseDto.status)){
                        if("Account is already created. Please login".equals(signUpResponseDto.message)){
                            dismissDialog();
                            Log.d(TAG,"SIGNUPRESPONSE"+signUpResponseDto.message);
                            displayAlertDialog(signUpResponseDto.message,"Account Already Exists");
                        }
                    }
                }
            }
            @Override
            public void onError(MeldatroError error) {
                // On failure the dialog is closed and the error is logged, with no message shown
                // to the user.
                if(getActivity() != null){
                    Log.d(TAG,""+error.getMessage());
                    Log.d(TAG,""+error.networkResponse);
                    dismissDialog();

                }

            }
        });
    }

    private boolean validateInputFields() {
        boolean inputIsValid = true;

        if (TextUtils.isEmpty(mEmailIdEditText.getText().toString())) {
            mEmailEmptyErrorText.setVisibility(View.VISIBLE);
            mEmailEmptyErrorText.setText("Please enter email address");
            inputIsValid =false;
        } else {
            if (Patterns.EMAIL_ADDRESS.matcher(mEmailIdEditText.getText().toString()).matches()) {
                mEmailEmptyErrorText.setVisibility(View.GONE);
            } else {
                mEmailEmptyErrorText.setVisibility(View.VISIBLE);
                mEmailEmptyErrorText.setText("Please enter email address");
                inputIsValid = false;
            }
        }
        return inputIsValid;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentCallbacks, or attaching this fragment throws
        // ClassCastException.
        mFragmentCallbacks = (FragmentCallbacks) context;

    }

    @Override
    public void refresh() {

    }

    public interface FragmentCallbacks {
        void onSignUpSuccess(String message);
    }

    private void googleAnalyticsSendScreenName() {
        // getActivity must be non-null here, which holds while onCreateView runs on an attached
        // fragment.
        AnalyticsHelper.sendScreenName(getString(R.string.signup_screen), getActivity().getApplication(), getContext());

    }
}
