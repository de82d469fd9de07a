/*
 * The send button first checks that the mobile number field is not empty and shows the error text
 * if it is. Otherwise it hides the error, shows the progress dialog and sends the number through
 * EcLoginManager with TAG as the request tag. On success it dismisses the dialog and toasts the
 * server's message; on error it only dismisses the dialog. refresh does nothing, because the
 * screen has no loaded data.
 */
package meldatro.eventconnectsdk.login.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.login.EcLoginManager;
import meldatro.eventconnectsdk.login.io.dto.VerifyPhoneRequestDto;
import meldatro.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;
import meldatro.eventconnectsdk.util.EcUtility;

/**
 * Takes the user's mobile number and asks the server to send a code to it (send_otp).
 */
public class VerificationMobileFragment extends EcBaseFragment {

    /**
     * Public, and passed as the tag of the send request.
     */
    public static final String TAG = VerificationMobileFragment.class.getSimpleName();
    private EditText mMobileNumberEditText;
    private TextView mErrorText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_mobile, container, false);
        mMobileNumberEditText = (EditText) view.findViewById(R.id.mobile_number_edt_txt);
        mErrorText = (TextView) view.findViewById(R.id.mobile_number_error_txt);
        view.findViewById(R.id.send_otp_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so any non-empty text, spaces included, is sent
                // exactly as typed.
                if (TextUtils.isEmpty(mMobileNumberEditText.getText().toString())) {
                    mErrorText.setVisibility(View.VISIBLE);
                } else {
                    mErrorText.setVisibility(View.GONE);
                    sendOtp();
                }
            }
        });
        return view;
    }

    private void sendOtp() {
        // The dialog is shown before the request, and both callback paths dismiss it when they run
        // with the fragment attached.
        displayDialog();
        VerifyPhoneRequestDto requestDto = new VerifyPhoneRequestDto();
        requestDto.mobileNumber = mMobileNumberEditText.getText().toString();
        EcLoginManager.getInstance().sendOtpRequest(getContext(), requestDto, TAG, new Callback<VerifyPhoneResponseDto>() {
            @Override
            public void onSuccess(VerifyPhoneResponseDto response) {
                // A reply that arrives after the fragment has left its activity is ignored, since
                // the toast needs a context.
                if (getActivity() == null)
                    return;
                dismissDialog();
                EcUtility.createToastMessage(getContext(), response.message);
            }

            @Override
            public void onError(MeldatroError error) {
                dismissDialog();
            }
        });
    }

    @Override
    public void refresh() {
    }
}
