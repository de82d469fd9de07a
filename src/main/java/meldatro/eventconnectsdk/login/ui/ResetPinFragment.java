/*
 * Drives the reset-PIN screen, where the user enters a verification code and a new PIN and sends
 * them to the server. Views are bound and themed in onCreateView, then a click on the reset button
 * validates both fields, checks connectivity and starts the request through EcLoginManager. On a
 * success status the profile returned by the server is saved to both preference stores, a "Login"
 * event and the profile map go to CleverTap, and the host activity is told through
 * FragmentCallback. Any other status with a message is shown as an "Error" alert, and a failed
 * request closes the progress dialog.
 */
package meldatro.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.io.dto.LoginColorDto;
import meldatro.eventconnectsdk.login.EcLoginManager;
import meldatro.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.HashMap;
import java.util.Map;

public class ResetPinFragment extends EcBaseFragment {

    public static final String TAG = ResetPinFragment.class.getSimpleName();
    /**
     * Set in onAttach from the host context and called only after a successful reset, once the
     * profile has been saved.
     */
    private FragmentCallback mFragmentCallback;

    public interface FragmentCallback {
        void onResetPinButtonClick();
    }

    private EditText mVerificationCodeEditText;
    private EditText mNewLoginPinEditText;
    private TextView mEmptyCodeErrorText;
    private TextView mEmptyPinErrorText;
    private TextView mResetPinHeaderText;
    private LinearLayout mResetPinLayout;
    private Button mResetBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.reset_pin_fragment, container, false);
        // Must run before the view is returned, so the fields are bound before any click can reach
        // the listener.
        initViews(view);
        return view;
    }

    /**
     * Binds every field first, because updateColors and setupClickListeners both use the bound
     * views; calling them earlier would dereference null fields.
     */
    private void initViews(View view) {
        mVerificationCodeEditText = (EditText) view.findViewById(R.id.reset_password_otp_edittext);
        mNewLoginPinEditText = (EditText) view.findViewById(R.id.reset_password_new_pin_edittext);
        mEmptyCodeErrorText = (TextView) view.findViewById(R.id.reset_password_otp_error_txt);
        mEmptyPinErrorText = (TextView) view.findViewById(R.id.reset_password_pin_error_txt);
        mResetPinHeaderText = (TextView) view.findViewById(R.id.reset_pin_header_text);
        mResetPinLayout = (LinearLayout) view.findViewById(R.id.reset_pin_layout);
        mResetBtn = (Button) view.findViewById(R.id.reset_done_button);
        NetworkImageView brandedAppImage = (NetworkImageView) view.findViewById(R.id.branded_app_image);
        // The image URL comes from the stored app preferences and is loaded through the shared
        // image loader, so it can be served from cache.
        brandedAppImage.setImageUrl(EcPreferencesManager.getInstance(getContext()).getAppImageUrl(), ImageCacheManager.getInstance(getContext()).getImageLoader());
        updateColors();
        setupClickListeners();
    }

    private void updateColors() {
        // Each getColor call falls back to its literal ARGB value when the host theme does not set
        // that attribute; for example, with no override the layout background is opaque (29, 29,
        // 46) and the button text is opaque white.
        TypedArray styles = getActivity().getTheme().obtainStyledAttributes(R.styleable.LoginScreenStyles);
        LoginColorDto loginColorDto = new LoginColorDto();
        loginColorDto.resetPasswordLayoutBackgroundColor = styles.getColor(R.styleable.LoginScreenStyles_reset_password_layout_background_color, Color.argb(255, 29, 29, 46));
        loginColorDto.resetPasswordHeaderTextColor = styles.getColor(R.styleable.LoginScreenStyles_reset_password_header_text_color, Color.argb(255, 233, 77, 78));//e9, 4d, 4e
        loginColorDto.resetPasswordErrorTextOne = styles.getColor(R.styleable.LoginScreenStyles_reset_password_error_text_one, Color.argb(255, 233, 77, 78));
        loginColorDto.resetPasswordErrorTextTwo = styles.getColor(R.styleable.LoginScreenStyles_reset_password_error_text_two, Color.argb(255, 233, 77, 78));
        loginColorDto.resetPasswordButtonBackgroundColor = styles.getColor(R.styleable.LoginScreenStyles_reset_password_button_background_color, Color.argb(255, 233, 77, 78));
        loginColorDto.resetPasswordButtonTextColor = styles.getColor(R.styleable.LoginScreenStyles_reset_password_button_text_color, Color.argb(255, 255, 255, 255));

        mEmptyCodeErrorText.setTextColor(loginColorDto.resetPasswordErrorTextOne);
        mEmptyPinErrorText.setTextColor(loginColorDto.resetPasswordErrorTextTwo);
        mResetPinHeaderText.setTextColor(loginColorDto.resetPasswordHeaderTextColor);
        mResetPinLayout.setBackgroundColor(loginColorDto.resetPasswordLayoutBackgroundColor);
        mResetBtn.setTextColor(loginColorDto.resetPasswordButtonTextColor);

        // Recycling returns the TypedArray to the system, so every color has to be read before
        // this call; it cannot be read afterwards.
        styles.recycle();
    }

    private void setupClickListeners() {
        mResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the network check, so both error labels are refreshed on
                // every tap, even when the device is offline.
                if (validateInputFields()) {
                    if (Utility.isNetworkAvailable(getContext())) {
                        // The progress dialog is shown before the request and closed in the
                        // response callbacks.
                        displayDialog();
                        resetPassword();
                    } else {
                        EcUtility.createToastMessage(getContext(), getActivity().getResources().getString(R.string.no_internet_connection));
                    }
                }
            }
        });
    }

    private void resetPassword() {
        // Sends the code and PIN exactly as typed, with no trimming, and passes TAG along with the
        // request.
        EcLoginManager.getInstance().resetPasswordRequest(getContext(), mVerificationCodeEditText.getText().toString(), mNewLoginPinEditText.getText().toString(), TAG, new Callback<ResetPasswordResponseDto>() {
            @Override
            public void onSuccess(ResetPasswordResponseDto resetPasswordResponseDto) {
                // The response can arrive after the fragment has left its activity; the
                // getActivity check stops UI work on a detached fragment, and a null body is
                // ignored.
                if (getActivity() != null && resetPasswordResponseDto != null) {
                    Log.d(TAG, "" + resetPasswordResponseDto.message);
                    if (!TextUtils.isEmpty(resetPasswordResponseDto.message)) {
                        // Only the success status stores the profile and advances the flow. For
                        // example, a different status with the message "Invalid code" closes the
                        // dialog and shows that text under the title "Error".
                        if (EcConstants.ResponseCodes.RESET_PASSWORD_PIN_UPDATED_SUCCESSFULLY.equals(resetPasswordResponseDto.status)) {
                            dismissDialog();
                            // The profile is stored first: the host registers the stored user and
                            // leaves for the next screen.
                            storeUserProfileResponse(resetPasswordResponseDto);
                            mFragmentCallback.onResetPinButtonClick();
                        } else {
                            dismissDialog();
                            displayAlertDialog(resetPasswordResponseDto.message, "Error");
                        }
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // The same detached-fragment guard as onSuccess, so the dialogs are only closed
                // while the fragment is attached.
                if (getActivity() != null) {
                    Log.d(TAG, "" + error);
                    dismissDialog();
                    dissmissAlertDialog();
                }
            }
        });
    }

    /**
     * Copies each non-empty profile field into preferences and builds the map sent to CleverTap.
     * The access token and mobile number are saved but not added to the map, while the image,
     * name, email and id go into both. With a null profile nothing is stored and no event is sent,
     * but the caller still notifies the host.
     */
    private void storeUserProfileResponse(ResetPasswordResponseDto resetPasswordResponseDto) {
        if (resetPasswordResponseDto.profile != null) {
            Map<String, Object> userProfileMap = new HashMap<>();
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.accessToken)) {
                EcPreferencesManager.getInstance(getContext()).setAccessToken(resetPasswordResponseDto.profile.accessToken);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.image)) {
                EcPreferencesManager.getInstance(getContext()).setUserProfileImage(resetPasswordResponseDto.profile.image);
                userProfileMap.put("Profile Image", resetPasswordResponseDto.profile.image);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.name)) {
                EcPreferencesManager.getInstance(getContext()).setUserName(resetPasswordResponseDto.profile.name);
                userProfileMap.put("Name", resetPasswordResponseDto.profile.name);
                // The name is written to both preference stores, EcPreferencesManager and
                // PreferenceManager; the email below is also written to both.
                PreferenceManager.getInstance(getContext()).setUserName(resetPasswordResponseDto.profile.name);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.mobileNumber)) {
                PreferenceManager.getInstance(getContext()).setPhoneNo(resetPasswordResponseDto.profile.mobileNumber);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.emailId)) {
                PreferenceManager.getInstance(getContext()).setEmail(resetPasswordResponseDto.profile.emailId);
                userProfileMap.put("Email", resetPasswordResponseDto.profile.emailId);
                EcPreferencesManager.getInstance(getContext()).setUserEmailId(resetPasswordResponseDto.profile.emailId);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.id)) {
                EcPreferencesManager.getInstance(getContext()).setUserProfileId(resetPasswordResponseDto.profile.id);
                userProfileMap.put("User Profile Id", resetPasswordResponseDto.profile.id);
            }
            // Written even when the other fields are empty, so an earlier verified flag is always
            // replaced by this response's value.
            EcPreferencesManager.getInstance(getContext()).setMobileNumberVerified(resetPasswordResponseDto.profile.isMobileActive);

            //Send Clever Tap login event
            try {
                // Both CleverTap exceptions are caught, so a failure in analytics setup cannot
                // stop the host callback that follows storeUserProfileResponse.
                CleverTapAPI cleverTapAPI = CleverTapAPI.getInstance(getContext());
                cleverTapAPI.event.push("Login");
                cleverTapAPI.profile.push(userProfileMap);
            } catch (CleverTapMetaDataNotFoundException e) {
                e.printStackTrace();
            } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                cleverTapPermissionsNotSatisfied.printStackTrace();
            }
        }
    }

    /**
     * Checks both fields without stopping at the first failure, so a tap with both fields empty
     * shows both error labels and returns false; a filled field hides its label again.
     */
    private boolean validateInputFields() {
        boolean inputIsValid = true;

        if (TextUtils.isEmpty(mVerificationCodeEditText.getText().toString())) {
            inputIsValid = false;
            mEmptyCodeErrorText.setVisibility(View.VISIBLE);
        } else {
            mEmptyCodeErrorText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mNewLoginPinEditText.getText().toString())) {
            inputIsValid = false;
            mEmptyPinErrorText.setVisibility(View.VISIBLE);
        } else {
            mEmptyPinErrorText.setVisibility(View.GONE);
        }

        Log.d("", "");
        return inputIsValid;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentCallback, or this cast throws
        // ClassCastException when the fragment attaches.
        mFragmentCallback = (FragmentCallback) context;
    }

    @Override
    public void refresh() {

    }
}
