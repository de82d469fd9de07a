/*
 * Collects an email address on the login screen, checks its format, and sends it to EcLoginManager
 * as a sign-up request while a progress dialog is shown. The sign-up button handler runs
 * validateInputFields, then checks the network, then calls downloadSignUpResponse. That method's
 * callback reads the returned status and reports it to the hosting activity through
 * FragmentCallbacks. The host is captured in onAttach. Screen colors come from theme attributes in
 * updateColors. The skip and help texts open the feed or an explanatory dialog.
 */
package meldatro.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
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
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.EcBaseManager;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.io.dto.LoginColorDto;
import meldatro.eventconnectsdk.login.EcLoginManager;
import meldatro.eventconnectsdk.login.SignUpResponseDto;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

public class UserInputFragment extends EcBaseFragment {
    public static final String TAG = UserInputFragment.class.getSimpleName();

    private TextView mBrandedAppNameText;
    private NetworkImageView mBrandedAppImage;
    private Button mSignUpBtn;
    private EditText mEmailIdEditText;
    private TextView mEmailEmptyErrorText;
    private TextView mHintText;
    private TextView mSkipText;
    private TextView mAttendingAnEventText;
    /**
     * Set in onAttach by casting the host context, so every activity hosting this fragment must
     * implement FragmentCallbacks.
     */
    private FragmentCallbacks mFragmentCallbacks;
    private LinearLayout mUserInputLinearLayout;

    /**
     * Filled from the activity theme each time updateColors runs, which happens once per view
     * creation.
     */
    private LoginColorDto mLoginColorDto;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.user_input_layout_fragment, container, false);

        initViews(view);

        googleAnalyticsSendScreenName();

        return view;
    }

    /**
     * Overrides the base fragment's refresh hook with no work.
     */
    @Override
    public void refresh() {
    }

    private void initViews(View view) {
        mBrandedAppNameText = (TextView) view.findViewById(R.id.branded_app_name_text);
        mBrandedAppImage = (NetworkImageView) view.findViewById(R.id.branded_app_image);
        mEmailIdEditText = (EditText) view.findViewById(R.id.emailid_edt_txt);
        mEmailEmptyErrorText = (TextView) view.findViewById(R.id.emailid_error_text);
        mHintText = (TextView) view.findViewById(R.id.user_hint_text);
        mUserInputLinearLayout = (LinearLayout) view.findViewById(R.id.user_input_fragment_bg_color);
        mAttendingAnEventText = (TextView) view.findViewById(R.id.attending_an_event_text);
        mSkipText = (TextView) view.findViewById(R.id.skip_text);

        mSignUpBtn = (Button) view.findViewById(R.id.signup_button);
        // Validation runs first, so an invalid email never reaches the network check or shows the
        // dialog.
        mSignUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInputFields()) {
                    if (Utility.isNetworkAvailable(getContext())) {
                        // The progress dialog is shown before the request starts, and every
                        // recognized outcome in the callback dismisses it.
                        displayDialog();
                        downloadSignUpResponse();
                    } else {
                        EcUtility.createToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
                        dismissDialog();
                    }
                }
            }
        });

        mSkipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the login flow through the SDK-wide listener held by the EcBaseManager
                // singleton, tagging the launch with "skip_login".
                EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchFeedScreen(getContext(), "skip_login");
            }
        });

        mHintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Gets the host application's display label so the help text can name the app.
                String packageName = getActivity().getPackageName();
                final PackageManager packageManager = getActivity().getApplicationContext().getPackageManager();
                ApplicationInfo applicationInfo = null;
                String appName = null;
                try {
                    // GET_META_DATA asks PackageManager for the application's meta-data along
                    // with its info. If the lookup fails, appName stays null and the help text
                    // shows "null".
                    applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    appName = (String) packageManager.getApplicationLabel(applicationInfo);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // appName is concatenated directly into the message, so a failed lookup above
                // yields the text "null" inside it.
                displayAlertDialog("Use the email id which you had used to buy ticket/register.  " + appName + "  is enabled only by event organiser.", "Login Help!");
            }
        });

        // Must run after every findViewById above, because it colors views stored in these fields.
        updateColors();

        ImageLoader imageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
        // The image URL is read from preferences, and the shared ImageLoader from
        // ImageCacheManager fetches and caches the bitmap.
        mBrandedAppImage.setImageUrl(EcPreferencesManager.getInstance(getContext()).getAppImageUrl(), imageLoader);

    }


    private void downloadSignUpResponse() {
        // The email is read from the field again when the request is sent, and TAG is passed along
        // with it.
        EcLoginManager.getInstance().signUpUser(getContext(), mEmailIdEditText.getText().toString(), TAG, new Callback<SignUpResponseDto>() {
            @Override
            public void onSuccess(SignUpResponseDto signUpResponseDto) {
                // The response can arrive after the fragment has been detached, so with no
                // activity there is no UI to update and the result is dropped.
                if (getActivity() == null)
                    return;

                Log.d(TAG, "" + signUpResponseDto.message);
                Log.d(TAG, "" + signUpResponseDto.status);

                // Only three status codes are handled. A status that matches none of them takes no
                // action in this method.
                if (EcConstants.ResponseCodes.USER_ACCOUNT_ALREADY_EXISTS.equals(signUpResponseDto.status)) {
                    Log.d(TAG, "" + signUpResponseDto.message);
                    Log.d(TAG, "" + signUpResponseDto.status);
                    Toast.makeText(getActivity(), "" + signUpResponseDto.message, Toast.LENGTH_SHORT).show();
                    dismissDialog();
                    // The host is notified before the email is saved to preferences.
                    mFragmentCallbacks.onSignUpSuccess(signUpResponseDto.message, signUpResponseDto.status);

                    EcPreferencesManager.getInstance(getContext()).setUserEmailId(mEmailIdEditText.getText().toString());

                } else if (EcConstants.ResponseCodes.USER_ACCOUNT_DOES_NOT_EXITS.equals(signUpResponseDto.status)) {
                    Log.d(TAG, "" + signUpResponseDto.message);
                    Log.d(TAG, "" + signUpResponseDto.status);
                    Toast.makeText(getActivity(), "Account is already created." + signUpResponseDto.message, Toast.LENGTH_SHORT).show();
                    dismissDialog();
                    // For this status the response's profile.accessToken is stored as the
                    // temporary OTP, so profile must be present in the response.
                    EcPreferencesManager.getInstance(getContext()).setTempOtp(signUpResponseDto.profile.accessToken);
                    mFragmentCallbacks.onSignUpSuccess(signUpResponseDto.message, signUpResponseDto.status);

                } else if (EcConstants.ResponseCodes.INACTIVE_USER.equals(signUpResponseDto.status)) {
                    Log.d(TAG, "" + signUpResponseDto.message);
                    Log.d(TAG, "" + signUpResponseDto.status);
                    dismissDialog();
                    mFragmentCallbacks.onSignUpSuccess(signUpResponseDto.message, signUpResponseDto.status);
                    // In this branch the toast is shown after the host callback, unlike the other
                    // branches.
                    Toast.makeText(getActivity(), signUpResponseDto.message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(MeldatroError meldatroError) {
                if (getActivity() == null)
                    return;
                Log.d(TAG, "" + meldatroError.getMessage());
                Log.d(TAG, "" + meldatroError.networkResponse);

                // Failures are logged and the dialog is closed, and the host is not notified.
                dismissDialog();
            }
        });
    }

    private boolean validateInputFields() {
        boolean inputIsValid = true;

        if (TextUtils.isEmpty(mEmailIdEditText.getText().toString())) {
            mEmailEmptyErrorText.setVisibility(View.VISIBLE);
            mEmailEmptyErrorText.setText("Please enter email address");
            inputIsValid = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mEmailIdEditText.getText().toString()).matches()) {
            mEmailEmptyErrorText.setVisibility(View.VISIBLE);
            mEmailEmptyErrorText.setText("Please enter valid email address");
            // Returns at once, while the empty case uses the flag. Both paths give false.
            return false;
        } else {
            mEmailEmptyErrorText.setVisibility(View.GONE);
        }

        return inputIsValid;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    /**
     * Implemented by the hosting activity. It receives the server message and status after each
     * handled sign-up response.
     */
    public interface FragmentCallbacks {
        void onSignUpSuccess(String message, String statusCode);
    }

    private void googleAnalyticsSendScreenName() {
        // Reports this screen under the signup_screen string name.
        AnalyticsHelper.sendScreenName(getString(R.string.signup_screen), getActivity().getApplication(),getContext());
    }

    private void updateColors() {

        mLoginColorDto = new LoginColorDto();

        // Reads the LoginScreenStyles attributes from the activity theme. Any attribute the theme
        // leaves unset falls back to the default passed to getColor below.
        final TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(R.styleable.LoginScreenStyles);

        // The default here is opaque white: alpha and all three channels are 0xFF.
        mLoginColorDto.loginScreenBackgroundColor = typedArray.getColor(R.styleable.LoginScreenStyles_login_screen_background_color, Color.argb(0xFF, 0xFF, 0xFF, 0xFF));

        mLoginColorDto.loginScreenAttendingAnEventTextColor = typedArray.getColor(R.styleable.LoginScreenStyles_login_screen_attending_an_event_text_color, Color.argb(0xFF, 0xA2, 0xA2, 0xAB));

        mLoginColorDto.loginScreenHelpTextColor = typedArray.getColor(R.styleable.LoginScreenStyles_login_screen_help_text_color, Color.argb(0xFF, 0xFF, 0xFF, 0xFF));

        mLoginColorDto.loginScreenLoginButtonBackgroundColor = typedArray.getColor(R.styleable.LoginScreenStyles_login_screen_login_button_background_color, Color.argb(0xFF, 0xE9, 0x4D, 0x4D));

        mLoginColorDto.loginScreenLoginButtonTextColor = typedArray.getColor(R.styleable.LoginScreenStyles_login_screen_login_button_text_color, Color.argb(0xFF, 0xFF, 0xFF, 0xFF));

        mLoginColorDto.loginSkipTextColor = typedArray.getColor(R.styleable.LoginScreenStyles_login_skip_text_color, Color.argb(0xFF, 0x00, 0x00, 0x00));

        // Only the background, attending-text, help-text and button-text colors are applied to
        // views here.
        mUserInputLinearLayout.setBackgroundColor(mLoginColorDto.loginScreenBackgroundColor);

        mAttendingAnEventText.setTextColor(mLoginColorDto.loginScreenAttendingAnEventTextColor);

        mHintText.setTextColor(mLoginColorDto.loginScreenHelpTextColor);

        mSignUpBtn.setTextColor(mLoginColorDto.loginScreenLoginButtonTextColor);

        // The TypedArray is returned to the system's pool, so it must not be read after this line.
        typedArray.recycle();
    }
}
