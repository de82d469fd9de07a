/*
 * Runs the SDK's account flows (login, sign-up, OTP send, resend and verify, PIN creation, profile
 * fetch, forgot and reset password) through one shared singleton. Each public call starts an
 * AsyncTask whose background step builds a request DTO from the arguments or EcPreferencesManager
 * and serializes it with Gson. Its onPostExecute then passes that JSON to a new
 * EcLoginConnectionManager along with a Volley success listener and error listener. Success
 * listeners forward the response to the caller's Callback, and for login, sign-up and profile they
 * also cache it in public fields. Error listeners wrap the VolleyError in a MeldatroError.
 * resetPasswordRequest reads the email saved by forgotPasswordRequest, so forgot must run before
 * reset.
 */
package meldatro.eventconnectsdk.login;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.communication.BaseCommunicationManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.eventconnectsdk.EcBaseCommunicationManager;
import meldatro.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.login.io.EcLoginConnectionManager;
import meldatro.eventconnectsdk.login.io.dto.AccessTokenDto;
import meldatro.eventconnectsdk.login.io.dto.CreatePinRequestDto;
import meldatro.eventconnectsdk.login.io.dto.CreatePinResposneDto;
import meldatro.eventconnectsdk.login.io.dto.DigitsSessionResponseDto;
import meldatro.eventconnectsdk.login.io.dto.ForgotPasswordDto;
import meldatro.eventconnectsdk.login.io.dto.LoginDto;
import meldatro.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.eventconnectsdk.login.io.dto.ResendOtpRequestDto;
import meldatro.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.eventconnectsdk.login.io.dto.ResetPasswordDto;
import meldatro.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.eventconnectsdk.login.io.dto.VerifyOtpRequestdto;
import meldatro.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.eventconnectsdk.login.io.dto.VerifyPhoneRequestDto;
import meldatro.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

/**
 * Obtain this through getInstance rather than constructing it: the cached responses and
 * forgotPasswordDto live on the instance, so a second instance would not see them.
 */
public class EcLoginManager extends BaseManager {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static EcLoginManager sLoginManager = null;
    private final static String TAG = EcLoginManager.class.getSimpleName();
    /**
     * Null until the first successful login, when the login success listener sets it.
     */
    public LoginResponseDto loginResponse;
    public EcBaseCommunicationManager.AppCallbackListener mAppCallbackListener;
    public BaseCommunicationManager.UserLoginListener mUserLoginListener;
    /**
     * Carries the email from forgotPasswordRequest to resetPasswordRequest. It starts as a fresh
     * ForgotPasswordDto, so a reset sent before any forgot call sends whatever emailId that new
     * object holds.
     */
    ForgotPasswordDto forgotPasswordDto = new ForgotPasswordDto();
    public DigitsSessionResponseDto mDigitsSessionResponseDto = new DigitsSessionResponseDto();
    /**
     * Starts as an empty object and is replaced on each successful sign-up, so readers get an
     * empty DTO rather than null before any response.
     */
    public SignUpResponseDto mSignUpResponseDto = new SignUpResponseDto();
    /**
     * Replaced on each successful fetchUserDetails; until then it holds an empty DTO.
     */
    public ViewProfileResponseDto mViewProfileResponseDtoResponse = new ViewProfileResponseDto();
    /**
     * Synchronized so that two threads racing on the first call cannot each create their own
     * instance and split the cached state.
     */
    public static synchronized EcLoginManager getInstance() {
        if (sLoginManager == null) {
            sLoginManager = new EcLoginManager();
        }
        return sLoginManager;
    }

    /**
     * One of two overloads; Java picks the overload by the argument's static type. A bare null
     * literal matches both, so it will not compile without a cast.
     */
    public void initAppCallbackListener(EcBaseCommunicationManager.AppCallbackListener appCallbackListener) {
        Log.d(TAG, "==" + TAG);
        mAppCallbackListener = appCallbackListener;
    }

    @Override
    public void cleanUp() {

    }

    /**
     * Stores the login listener; it does not touch mAppCallbackListener, so the two fields are set
     * separately.
     */
    public void initAppCallbackListener(BaseCommunicationManager.UserLoginListener userLoginListener) {
        mUserLoginListener = userLoginListener;
    }

    /**
     * The email in the request comes from the stored preferences value. The password is run
     * through EcUtility.generateMD5 before it is serialized. tag is passed unchanged to the
     * connection manager.
     */
    public void loginUser(final Context context, final String userName, final String password, final String tag, final Callback<LoginResponseDto> loginResposneDtoCallback) {

        // A new anonymous AsyncTask is built for each call, because an AsyncTask instance can be
        // executed only once.
        new AsyncTask <Void, Void, String>(){

            @Override
            protected String doInBackground(Void... params) {
                LoginDto loginDto = new LoginDto();
                // Preferences are read here in doInBackground, off the main thread, rather than in
                // onPostExecute.
                loginDto.emailId = EcPreferencesManager.getInstance(context).getUserEmailId();
                // createPinForUser and resetPasswordRequest pass PINs through the same generateMD5
                // call, so every PIN the server receives has the same form.
                loginDto.pin = EcUtility.generateMD5(password);

                Gson gson = new Gson();
                return gson.toJson(loginDto);
            }

            @Override
            protected void onPostExecute(String requestBody) {
                // onPostExecute runs on the main thread, so the network request is queued from
                // there with the JSON that doInBackground returned.
                super.onPostExecute(requestBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.loginUser(context, requestBody, getSuccessListener(loginResposneDtoCallback), getErrorListener(loginResposneDtoCallback), tag);
            }

        }.execute();

    }

    private Response.ErrorListener getErrorListener(final Callback<LoginResponseDto> loginResposneDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginResposneDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * The response is stored before onSuccess is called, so code inside the callback can already
     * read getInstance().loginResponse.
     */
    private Response.Listener<LoginResponseDto> getSuccessListener(final Callback<LoginResponseDto> loginResposneDtoCallback) {
        return new Response.Listener<LoginResponseDto>() {
            @Override
            public void onResponse(LoginResponseDto response) {
                loginResponse = response;
                loginResposneDtoCallback.onSuccess(response);
            }
        };
    }

    /**
     * Unlike loginUser, the email is taken from the argument instead of from preferences.
     */
    public void signUpUser(final Context context, final String emailId, final String tag, final Callback<SignUpResponseDto> signUpResponseDtoCallback) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                SignUpDto signUpDto = new SignUpDto();
                signUpDto.emailId = emailId;
                Gson gson = new Gson();
                String requestBody =  gson.toJson(signUpDto);
                Log.d(TAG, "" + requestBody);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                // In this call the tag comes before the listeners, while loginUser passes it last.
                // Each call follows the parameter order of its own EcLoginConnectionManager
                // method.
                connectionManager.signUpUser(context, requestBody, tag, getSignupResponseSuccessListener(signUpResponseDtoCallback), getSignUpResponseFailureListener(signUpResponseDtoCallback));
            }
        }.execute();
    }


    private Response.Listener<SignUpResponseDto> getSignupResponseSuccessListener(final Callback<SignUpResponseDto> signUpResponseDtoCallback){
        return new Response.Listener<SignUpResponseDto>() {
            @Override
            public void onResponse(SignUpResponseDto signUpResponseDto) {
                // Cached before the callback, in the same order as the login listener.
                mSignUpResponseDto = signUpResponseDto;
                signUpResponseDtoCallback.onSuccess(signUpResponseDto);
            }
        };
    }

    private Response.ErrorListener getSignUpResponseFailureListener(final Callback<SignUpResponseDto> signUpResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                signUpResponseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * The request's accessToken field is filled from the preferences' temp OTP value, not from
     * getAccessToken, which is what the profile, PIN and send-OTP flows use.
     */
    public void resendOtpRequest(final Context context, final String tag, final Callback<ResendOtpResponse> resendOtpResponseCallback) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                ResendOtpRequestDto requestDto = new ResendOtpRequestDto();
                requestDto.accessToken = EcPreferencesManager.getInstance(context).getTempOtp();
                Gson gson = new Gson();
                return gson.toJson(requestDto);
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.resendOtpRequest(context, requestBody, generateResendOtpSuccessListener(resendOtpResponseCallback), generateResendOtpFailureListener(resendOtpResponseCallback), tag);
            }

        }.execute();
    }

    /**
     * Resend, PIN, OTP and password responses are only forwarded; none of them is cached on the
     * manager.
     */
    private Response.Listener<ResendOtpResponse> generateResendOtpSuccessListener(final Callback<ResendOtpResponse> resendOtpResponseCallback) {
        return new Response.Listener<ResendOtpResponse>() {

            @Override
            public void onResponse(ResendOtpResponse resendOtpResponse) {
                resendOtpResponseCallback.onSuccess(resendOtpResponse);
            }
        };
    }

    private Response.ErrorListener generateResendOtpFailureListener(final Callback<ResendOtpResponse> resendOtpResponseCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                resendOtpResponseCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * Sends only the stored access token, wrapped in AccessTokenDto; the reply lands in
     * mViewProfileResponseDtoResponse and the callback.
     */
    public void fetchUserDetails(final Context context, final String tag, final Callback<ViewProfileResponseDto> viewProfileResponseCallback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                AccessTokenDto accessTokenDto = new AccessTokenDto();
                accessTokenDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();

                Gson gson = new Gson();
                return gson.toJson(accessTokenDto);
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.fetchUserProfile(context, requestBody, getUserProfileSuccessListener(viewProfileResponseCallback), getUserProfileErrorListener(viewProfileResponseCallback), tag);
            }
        }.execute();

    }

    private Response.Listener<ViewProfileResponseDto> getUserProfileSuccessListener(final Callback<ViewProfileResponseDto> viewProfileResponseCallback) {
        return new Response.Listener<ViewProfileResponseDto>() {
            @Override
            public void onResponse(ViewProfileResponseDto response) {
                mViewProfileResponseDtoResponse = response;
                viewProfileResponseCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getUserProfileErrorListener(final Callback<ViewProfileResponseDto> viewProfileResponseCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                viewProfileResponseCallback.onError(new MeldatroError(error));
            }
        };
    }


    /**
     * Builds the body from the stored access token and the new PIN passed through generateMD5, in
     * the same form that loginUser sends.
     */
    public void createPinForUser(final Context context, final String newPin, final String tag, final Callback<CreatePinResposneDto> createPinResponseCallback) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                CreatePinRequestDto createPinRequestDto = new CreatePinRequestDto();
                createPinRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                createPinRequestDto.pin = EcUtility.generateMD5(newPin);

                Gson gson = new Gson();
                return gson.toJson(createPinRequestDto);
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.createPinForUser(context, requestBody, getCreatePinSuccessListener(createPinResponseCallback), geCreatePintErrorListener(createPinResponseCallback), tag);
            }


        }.execute();
    }

    private Response.ErrorListener geCreatePintErrorListener(final Callback<CreatePinResposneDto> createPinResponseCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                createPinResponseCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<CreatePinResposneDto> getCreatePinSuccessListener(final Callback<CreatePinResposneDto> createPinResponseCallback) {
        return new Response.Listener<CreatePinResposneDto>() {
            @Override
            public void onResponse(CreatePinResposneDto response) {
                createPinResponseCallback.onSuccess(response);
            }
        };
    }

    /**
     * Sets accessToken directly on the DTO the caller passed in, so that object keeps the token
     * afterwards. The write happens on the background thread, so the caller should not change the
     * DTO until the request has been sent.
     */
    public void sendOtpRequest(final Context context, final VerifyPhoneRequestDto verifyPhoneRequestDto, final String tag, final Callback<VerifyPhoneResponseDto> verifyPhoneResponseCallback) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {

                verifyPhoneRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                Gson gson = new Gson();
                return gson.toJson(verifyPhoneRequestDto);
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.sendOtpToUser(context, requestBody, getsendOtpSuccessListener(verifyPhoneResponseCallback), getsendOtpErrorListener(verifyPhoneResponseCallback), tag);
            }

        }.execute();
    }

    private Response.ErrorListener getsendOtpErrorListener(final Callback<VerifyPhoneResponseDto> verifyPhoneResponseCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                verifyPhoneResponseCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<VerifyPhoneResponseDto> getsendOtpSuccessListener(final Callback<VerifyPhoneResponseDto> verifyPhoneResponseCallback) {
        return new Response.Listener<VerifyPhoneResponseDto>() {
            @Override
            public void onResponse(VerifyPhoneResponseDto response) {
                verifyPhoneResponseCallback.onSuccess(response);
            }
        };
    }

    /**
     * The caller's DTO is serialized exactly as given; no token is added, unlike sendOtpRequest.
     */
    public void verifyOtpRequest(final Context context, final VerifyOtpRequestdto verifyOtpRequestdto, final String tag, final Callback<VerifyOtpResposneDto> verifyOtpResponseCallback) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String requestBody = gson.toJson(verifyOtpRequestdto);
                Log.d(TAG, requestBody);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.verifyOtpToUser(context, requestBody, verifyOtpSuccessListener(verifyOtpResponseCallback), veriFyOtpErrorListener(verifyOtpResponseCallback), tag);
            }
        }.execute();

    }

    private Response.ErrorListener veriFyOtpErrorListener(final Callback<VerifyOtpResposneDto> verifyOtpResponseCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                verifyOtpResponseCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<VerifyOtpResposneDto> verifyOtpSuccessListener(final Callback<VerifyOtpResposneDto> verifyOtpResponseCallback) {
        return new Response.Listener<VerifyOtpResposneDto>() {
            @Override
            public void onResponse(VerifyOtpResposneDto response) {
                verifyOtpResponseCallback.onSuccess(response);
            }
        };
    }


    /**
     * Saves the email in the shared forgotPasswordDto so that a later resetPasswordRequest can
     * reuse it.
     */
    public void forgotPasswordRequest(final Context context, final String emailId, final String tag, final Callback<ForgotPasswordResponseDto> responseDtoCallback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Overwrites any earlier value, so after two forgot calls a reset uses the most
                // recent email.
                forgotPasswordDto.emailId = emailId;

                Gson gson = new Gson();
                return gson.toJson(forgotPasswordDto);
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.forgotPasswordResponseFromUrl(context, requestBody, tag, forgotPasswordResponseSuccessListener(responseDtoCallback), forgotPasswordResponseErrorListener(responseDtoCallback));
            }
        }.execute();
    }


    private Response.Listener<ForgotPasswordResponseDto> forgotPasswordResponseSuccessListener(final Callback<ForgotPasswordResponseDto> responseDtoCallback) {
        return new Response.Listener<ForgotPasswordResponseDto>() {

            @Override
            public void onResponse(ForgotPasswordResponseDto forgotPasswordResponse) {
                responseDtoCallback.onSuccess(forgotPasswordResponse);
            }
        };
    }

    private Response.ErrorListener forgotPasswordResponseErrorListener(final Callback<ForgotPasswordResponseDto> responseDtoCallback){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * Combines the email kept by forgotPasswordRequest, the verification code, and the new PIN
     * passed through generateMD5.
     */
    public void resetPasswordRequest(final  Context context, final  String verificationCode, final  String newPin, final String tag, final Callback<ResetPasswordResponseDto> passwordResponseDtoCallback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                ResetPasswordDto resetPasswordDto = new ResetPasswordDto();
                // Reads the shared field on the background thread. AsyncTask.execute runs tasks
                // one at a time, in submission order, so a forgot call made before this one has
                // already stored its email.
                resetPasswordDto.emailId = forgotPasswordDto.emailId;
                resetPasswordDto.code = verificationCode;
                resetPasswordDto.pin = EcUtility.generateMD5(newPin);

                Gson gson = new Gson();
                return gson.toJson(resetPasswordDto);
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.resetPasswordResponse(context, requestBody, tag, getResetPasswordResponseSuccessListener(passwordResponseDtoCallback), getResetPasswordResponseErrorListener(passwordResponseDtoCallback));
            }
        }.execute();

    }



    private Response.Listener<ResetPasswordResponseDto> getResetPasswordResponseSuccessListener(final Callback<ResetPasswordResponseDto> passwordResponseDtoCallback) {
        return new Response.Listener<ResetPasswordResponseDto>() {
            @Override
            public void onResponse(ResetPasswordResponseDto resetPasswordResponseDto) {
                passwordResponseDtoCallback.onSuccess(resetPasswordResponseDto);
            }
        };
    }

    private Response.ErrorListener getResetPasswordResponseErrorListener(final Callback<ResetPasswordResponseDto> passwordResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                passwordResponseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }


}
