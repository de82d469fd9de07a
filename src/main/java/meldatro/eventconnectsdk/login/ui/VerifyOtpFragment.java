/*
 * A dialog without a title takes the mailed code and a new PIN. Verify needs both fields and a
 * network connection, then sends the code with the temporary token from the preferences. A reply
 * carrying a profile with an access token is stored, and create_pin then sends the PIN. Only a
 * PIN_UPDATED_SUCCESFULLY status registers the user with Applozic, passes "source" and "redirect"
 * to the login listener and closes the dialog. Server refusals show the reply's message in the
 * error text, resend asks for a new code and toasts the reply, and each callback checks for an
 * attached activity first.
 */
package meldatro.eventconnectsdk.login.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.login.EcLoginManager;
import meldatro.eventconnectsdk.login.io.dto.CreatePinResposneDto;
import meldatro.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.eventconnectsdk.login.io.dto.VerifyOtpRequestdto;
import meldatro.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

/**
 * Activates a new account: the mailed code (activate_account, sent with the temporary token) and a
 * new PIN (create_pin); then the user is logged in and handed to the login listener.
 */
public class VerifyOtpFragment extends DialogFragment {

    /**
     * Public, and passed as the request tag of the verify, create-PIN and resend calls.
     */
    public static final String TAG = VerifyOtpFragment.class.getSimpleName();
    private EditText mCodeEditText;
    private EditText mPinEditText;
    private TextView mErrorText;

    public static VerifyOtpFragment newInstance(String source, String redirect) {
        VerifyOtpFragment fragment = new VerifyOtpFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("redirect", redirect);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // after onCreateView. Without it the dialog shows a title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.verify_otp_fragment, container, false);
        mCodeEditText = (EditText) view.findViewById(R.id.verify_otp_edt_txt);
        mPinEditText = (EditText) view.findViewById(R.id.verify_otp_pin_edt_txt);
        mErrorText = (TextView) view.findViewById(R.id.verify_otp_error_txt);
        view.findViewById(R.id.verify_otp_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. The network check comes second, so a missing
                // value is reported even when offline.
                if (TextUtils.isEmpty(mCodeEditText.getText().toString()) || TextUtils.isEmpty(mPinEditText.getText().toString())) {
                    showError("Please enter the verification code and a PIN");
                } else if (!Utility.isNetworkAvailable(getContext())) {
                    // When offline, only a toast appears and the error text keeps its previous
                    // state.
                    EcUtility.createToastMessage(getContext(), getString(R.string.no_internet_connection));
                } else {
                    verifyCode();
                }
            }
        });
        view.findViewById(R.id.resend_otp_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendCode();
            }
        });
        return view;
    }

    private void showError(String message) {
        mErrorText.setText(message);
        mErrorText.setVisibility(View.VISIBLE);
    }

    private void verifyCode() {
        VerifyOtpRequestdto requestdto = new VerifyOtpRequestdto();
        // The temporary token from the preferences goes in the accessToken field, because the
        // account's own token only arrives in this request's reply.
        requestdto.accessToken = EcPreferencesManager.getInstance(getContext()).getTempOtp();
        requestdto.code = mCodeEditText.getText().toString();
        EcLoginManager.getInstance().verifyOtpRequest(getContext(), requestdto, TAG, new Callback<VerifyOtpResposneDto>() {
            @Override
            public void onSuccess(VerifyOtpResposneDto response) {
                if (getActivity() == null)
                    return;
                // Only an activated account comes back with a profile and its access token.
                if (response.profile == null || TextUtils.isEmpty(response.profile.accessToken)) {
                    showError(response.message);
                    return;
                }
                // The profile, with its new access token, is saved before createPin sends the PIN.
                storeUserProfile(response.profile);
                createPin();
            }

            @Override
            public void onError(MeldatroError error) {
            }
        });
    }

    private void createPin() {
        EcLoginManager.getInstance().createPinForUser(getContext(), mPinEditText.getText().toString(), TAG, new Callback<CreatePinResposneDto>() {
            @Override
            public void onSuccess(CreatePinResposneDto response) {
                if (getActivity() == null)
                    return;
                // Any other status, null included, shows the reply's message and keeps the dialog
                // open for another try.
                if (!EcConstants.ResponseCodes.PIN_UPDATED_SUCCESFULLY.equals(response.status)) {
                    showError(response.message);
                    return;
                }
                ((EcBaseActivity) getActivity()).registerUserToApplozic();
                // If the fragment has no arguments, source and redirect are passed as null.
                EcLoginManager.getInstance().mUserLoginListener.launchLoginSuccessScreen(getActivity(),
                        getArguments() == null ? null : getArguments().getString("source"),
                        getArguments() == null ? null : getArguments().getString("redirect"));
                // The dialog closes only after the listener has been handed the login.
                dismiss();
            }

            @Override
            public void onError(MeldatroError error) {
            }
        });
    }

    private void resendCode() {
        EcLoginManager.getInstance().resendOtpRequest(getContext(), TAG, new Callback<ResendOtpResponse>() {
            @Override
            public void onSuccess(ResendOtpResponse response) {
                // A reply after the fragment has left its activity is dropped, since the toast
                // needs a context.
                if (getActivity() != null)
                    EcUtility.createToastMessage(getContext(), response.message);
            }

            @Override
            public void onError(MeldatroError error) {
            }
        });
    }

    /**
     * Writes to two preference stores. The name and email go to both, the phone number only to
     * PreferenceManager, and the image only to EcPreferencesManager. Empty or null optional fields
     * are skipped, so the stored values stay. The access token, profile id and mobile-verified
     * flag are always written.
     */
    private void storeUserProfile(VerifyOtpResposneDto.Profile profile) {
        EcPreferencesManager preferences = EcPreferencesManager.getInstance(getContext());
        preferences.setAccessToken(profile.accessToken);
        if (!TextUtils.isEmpty(profile.image))
            preferences.setUserProfileImage(profile.image);
        if (!TextUtils.isEmpty(profile.name)) {
            preferences.setUserName(profile.name);
            PreferenceManager.getInstance(getContext()).setUserName(profile.name);
        }
        if (!TextUtils.isEmpty(profile.mobileNumber))
            PreferenceManager.getInstance(getContext()).setPhoneNo(profile.mobileNumber);
        if (!TextUtils.isEmpty(profile.emailId)) {
            preferences.setUserEmailId(profile.emailId);
            PreferenceManager.getInstance(getContext()).setEmail(profile.emailId);
        }
        preferences.setUserProfileId(profile.id);
        preferences.setMobileNumberVerified(profile.isMobileActive);
    }
}
