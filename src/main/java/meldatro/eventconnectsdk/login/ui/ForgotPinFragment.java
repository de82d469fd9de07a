/*
 * Lets the user ask for a PIN reset email. The button checks connectivity, validates the typed
 * address, shows a progress dialog and sends the address through EcLoginManager. The response
 * callback closes the progress dialog. It then either toasts the server message and passes it to
 * the host activity, or shows it in an error alert. The host activity must implement
 * FragmentCallback, because onAttach casts the context to it and the success path calls it.
 */
package meldatro.eventconnectsdk.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.login.EcLoginManager;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

public class ForgotPinFragment extends EcBaseFragment {


    /**
     * Logcat tag
     */
    private static final String TAG = ForgotPinFragment.class.getSimpleName();


    /**
     * This is used to display the header text
     */
    private TextView mForgotPasswordHeaderText;


    /**
     * Input field for the email id entered by the user
     */
    private EditText mForgotPasswordEditText;


    /**
     * Error text shown when the email id is empty or invalid
     */
    private TextView mEmptyEmailIdErrorText;


    /**
     * Parent layout contains all the required edittext and button
     */
    private LinearLayout mForgotPasswordLayout;


    /**
     * Button used to send reset password link
     */
    private Button mResetPinButton;


    /**
     * Instance of {@link FragmentCallback}
     */
    private FragmentCallback mFragmentCallback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mForgotPasswordEditText = (EditText) view.findViewById(R.id.create_pin_edt_txt);
        mEmptyEmailIdErrorText = (TextView) view.findViewById(R.id.forgot_password_empty_emailid);
        mResetPinButton = (Button) view.findViewById(R.id.create_pin_btn);
        mForgotPasswordLayout = (LinearLayout) view.findViewById(R.id.forgot_password_layout);
        mForgotPasswordHeaderText = (TextView) view.findViewById(R.id.forgot_password_header_text);
        NetworkImageView brandedAppImage = (NetworkImageView)view.findViewById(R.id.branded_app_image);
        // The header image comes from the app image URL kept in preferences and is fetched through
        // the shared ImageCacheManager loader.
        brandedAppImage.setImageUrl(EcPreferencesManager.getInstance(getContext()).getAppImageUrl(),ImageCacheManager.getInstance(getContext()).getImageLoader());


        mResetPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before validation, so an offline tap shows only the
                // no-internet toast and leaves the error text as it was. The progress dialog
                // appears only after the inputs pass, just before the request is sent.
                if (Utility.isNetworkAvailable(getContext())) {
                    if (validateInputs()) {
                        displayDialog();
                        downloadForgotPinResponse();
                    }
                } else {
                    dismissDialog();
                    EcUtility.createToastMessage(getContext(), getActivity().getResources().getString(R.string.no_internet_connection));
                }
            }
        });


    }

    private void updateColors() {

    }

    private boolean validateInputs() {
        boolean isValid = true;

        if (TextUtils.isEmpty(mForgotPasswordEditText.getText().toString())) {
            isValid = false;
            mEmptyEmailIdErrorText.setVisibility(View.VISIBLE);
        }else if(!Patterns.EMAIL_ADDRESS.matcher(mForgotPasswordEditText.getText().toString()).matches()){
            isValid = false;
            mEmptyEmailIdErrorText.setVisibility(View.VISIBLE);
        }else{
            mEmptyEmailIdErrorText.setVisibility(View.GONE);
        }

        return isValid;
    }

    private void downloadForgotPinResponse() {

        // The request is tagged with TAG and sends the raw field text that validateInputs has just
        // checked.
        EcLoginManager.getInstance().forgotPasswordRequest(getContext(), mForgotPasswordEditText.getText().toString(), TAG, new Callback<ForgotPasswordResponseDto>() {
            @Override
            public void onSuccess(ForgotPasswordResponseDto forgotPasswordResponseDto) {

                // A null activity means the fragment was detached while the request was pending,
                // so no views, dialogs or callbacks are touched. A null response is dropped the
                // same way.
                if (getActivity() == null || forgotPasswordResponseDto == null) {
                    return;
                }

                // Only status "013" counts as success; its message is shown as a toast when there is
                // one.
                if (EcConstants.ResponseCodes.FORGOT_PASSWORD_EMAIL_ID_SENT_SUCCESSFULLY.equals(forgotPasswordResponseDto.status)) {
                    dismissDialog();
                    if (!TextUtils.isEmpty(forgotPasswordResponseDto.message)) {
                        EcConstants.ShowToastMessage(getContext(), ""+forgotPasswordResponseDto.message);
                    }
                    // The message is passed on even when it is empty, so the host receives
                    // whatever the server sent, including null.
                    mFragmentCallback.onEmailSentSuccessfully(forgotPasswordResponseDto.message);
                } else {
                    dismissDialog();
                    // Any other status shows the server's message in an alert titled Error.
                    displayAlertDialog(forgotPasswordResponseDto.message, "Error");
                }


            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() == null) {
                    return;
                }

                // A failure closes both the alert and the progress dialog and shows the user
                // nothing else.
                dissmissAlertDialog();
                dismissDialog();

            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement FragmentCallback.
        mFragmentCallback = (FragmentCallback) context;
    }

    public interface FragmentCallback {
        void onEmailSentSuccessfully(String message);
    }

    @Override
    public void refresh() {

    }
}
