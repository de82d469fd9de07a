/*
 * Sends the SDK's account requests: login, pin creation, profile fetch, sending, verifying and
 * resending an OTP, forgot and reset password, sign-up, and mobile-number verification. Each
 * sender follows one pattern. A URL builder reads the endpoint path from a string resource,
 * resolves it with UrlUtility.getFinalUrl and logs it. The sender then wraps that URL, the
 * caller's JSON body string and two listeners in a POST GsonRequest typed to the matching response
 * DTO, and adds it to the queue from VolleyManager.getInstance(context). The class keeps no
 * instance state, so calls may come in any order, and each outcome arrives only through its
 * listeners.
 */
package meldatro.eventconnectsdk.login.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.eventconnectsdk.login.SignUpResponseDto;
import meldatro.eventconnectsdk.login.io.dto.CreatePinResposneDto;
import meldatro.eventconnectsdk.login.io.dto.DigitsVerifyMobileNumberResponseDto;
import meldatro.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.eventconnectsdk.util.UrlUtility;

public class EcLoginConnectionManager {

    /**
     * Log tag for the URL and request messages below; getSimpleName yields the bare class name, so
     * it follows a rename of the class.
     */
    public static final String TAG = EcLoginConnectionManager.class.getSimpleName();


    public void loginUser(Context context, String requestBody, Response.Listener<LoginResponseDto> loginUserResponseSuccessListener, Response.ErrorListener loginUserResponseFailureListener, String tag) {
        // The caller's requestBody string is sent as the POST body unchanged. On success the reply
        // is parsed into LoginResponseDto and passed to the success listener; failures go to the
        // error listener.
        GsonRequest<LoginResponseDto> LoginUserGsonReq = new GsonRequest<LoginResponseDto>(context, Request.Method.POST, constructLoginUrl(context), LoginResponseDto.class, null, requestBody,
                loginUserResponseSuccessListener, loginUserResponseFailureListener);
        // The tag lets the caller cancel this request later through the queue's cancelAll(tag),
        // for example when the screen that issued it is closed.
        LoginUserGsonReq.setTag(tag);
        // Adding to the queue only schedules the call: the method returns at once and the result
        // comes back later through the listeners.
        VolleyManager.getInstance(context).getRequestQueue().add(LoginUserGsonReq);


    }

    /**
     * Builds the URL from the login string resource each time it is called; nothing is cached, so
     * a changed resource or base URL takes effect on the next call.
     */
    public String constructLoginUrl(Context context) {
        String url = UrlUtility.getFinalUrl(context, context.getString(R.string.login));
        // Every URL builder logs its resolved URL, so the debug log shows which endpoint each
        // request went to.
        Log.d(TAG, url);
        return url;
    }

    public void createPinForUser(Context context, String requestBody, Response.Listener<CreatePinResposneDto> userCreatePinresponseSuccessListener, Response.ErrorListener userCreatePinresponseErrorListener, String tag) {

        // Same pattern as loginUser, but the reply is parsed as CreatePinResposneDto.
        GsonRequest<CreatePinResposneDto> CreatePinGsonReq = new GsonRequest<CreatePinResposneDto>(context, Request.Method.POST, constructCreatePinUrl(context), CreatePinResposneDto.class, null, requestBody,
                userCreatePinresponseSuccessListener, userCreatePinresponseErrorListener);

        CreatePinGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(CreatePinGsonReq);

    }

    /**
     * Resolves the create_pin resource into the pin-creation endpoint.
     */
    public String constructCreatePinUrl(Context context) {
        String url = UrlUtility.getFinalUrl(context, context.getString(R.string.create_pin));
        Log.d(TAG, url);
        return url;
    }

    public void fetchUserProfile(Context context, String requestBody,
                                 Response.Listener<ViewProfileResponseDto> userProfilePinresponseSuccessListener,
                                 Response.ErrorListener userProfileresponseErrorListener,
                                 String tag) {
        // The profile is fetched with POST rather than GET, so any identifying data has to travel
        // in requestBody.
        GsonRequest<ViewProfileResponseDto> userProfileRequest = new GsonRequest<ViewProfileResponseDto>(context,
                                                                                                         Request.Method.POST,
                                                                                                         fetchUserProfileUrl(context),
                                                                                                         ViewProfileResponseDto.class,
                                                                                                         null,
                                                                                                         requestBody,
                                                                                                         userProfilePinresponseSuccessListener,
                                                                                                         userProfileresponseErrorListener);
        userProfileRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(userProfileRequest);
    }

    /**
     * Despite the fetch prefix, this only builds the URL from the profile resource; it does no
     * network work.
     */
    public String fetchUserProfileUrl(Context context) {
        String url = UrlUtility.getFinalUrl(context, context.getString(R.string.profile));
        Log.d(TAG, url);
        return url;
    }


    public void sendOtpToUser(Context context, String requestBody, Response.Listener<VerifyPhoneResponseDto> userPhoneSendResponseSuccessListener, Response.ErrorListener userPhoneSendErrorListener, String tag) {

        // Posts to the send_otp endpoint; the reply is typed as VerifyPhoneResponseDto, not as an
        // OTP-specific DTO.
        GsonRequest<VerifyPhoneResponseDto> sendPhoneGsonReq = new GsonRequest<VerifyPhoneResponseDto>(context, Request.Method.POST, constructVerifyPhoneUrl(context), VerifyPhoneResponseDto.class, null, requestBody,
                userPhoneSendResponseSuccessListener, userPhoneSendErrorListener);
        sendPhoneGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(sendPhoneGsonReq);

    }

    /**
     * The name says verify phone, but the URL comes from the send_otp resource and serves
     * sendOtpToUser.
     */
    public String constructVerifyPhoneUrl(Context context) {
        String url = UrlUtility.getFinalUrl(context, context.getString(R.string.send_otp));
        Log.d(TAG, url);
        return url;
    }

// for sucessful signup the user has to be verified by otp sent to his number
    public void verifyOtpToUser(Context context, String requestBody, Response.Listener<VerifyOtpResposneDto> userOtpVerifyResponseSuccessListener, Response.ErrorListener userOtpVerificationErrorListener, String tag) {


        // The URL comes from constructVerifyOtpUrl, which reads the activate_account resource. The
        // reply's profile is parsed as VerifyOtpResposneDto.
        GsonRequest<VerifyOtpResposneDto> sendVerifyOtpGsonReq = new GsonRequest<VerifyOtpResposneDto>(context, Request.Method.POST, constructVerifyOtpUrl(context), VerifyOtpResposneDto.class, null, requestBody,
                userOtpVerifyResponseSuccessListener, userOtpVerificationErrorListener);
        sendVerifyOtpGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(sendVerifyOtpGsonReq);

    }

    public void resendOtpRequest(Context context, String requestBody, Response.Listener<ResendOtpResponse> resendOtpResponseSuccessListener, Response.ErrorListener resendOtpRequestFailureListener, String tag) {
        // Uses constructResendOtpUrl, which is defined further down the class. The reply is parsed
        // as ResendOtpResponse.
        GsonRequest<ResendOtpResponse> ResendOtpUserGsonReq = new GsonRequest<ResendOtpResponse>(context, Request.Method.POST, constructResendOtpUrl(context), ResendOtpResponse.class, null, requestBody,
                resendOtpResponseSuccessListener, resendOtpRequestFailureListener);
        ResendOtpUserGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(ResendOtpUserGsonReq);

    }

    /**
     * Maps OTP verification to the activate_account resource, so that resource defines where codes
     * are checked.
     */
    public String constructVerifyOtpUrl(Context context) {
        String url = UrlUtility.getFinalUrl(context, context.getString(R.string.activate_account));
        Log.d(TAG, url);
        return url;
    }

    /**
     * The parameter order differs from the methods above: the tag comes before the listeners.
     * Because requestDto and tag are both Strings, swapping them still compiles and silently sends
     * the tag as the body.
     */
    public void forgotPasswordResponseFromUrl(Context context, String requestDto, String tag, Response.Listener<ForgotPasswordResponseDto> forgotPasswordSuccessListener, Response.ErrorListener forgotPasswordFailureListener) {
        GsonRequest<ForgotPasswordResponseDto> forgotPasswordGsonReq = new GsonRequest<ForgotPasswordResponseDto>(context, Request.Method.POST, constructForgotPasswordUrl(context), ForgotPasswordResponseDto.class, null, requestDto,
                forgotPasswordSuccessListener, forgotPasswordFailureListener);
        forgotPasswordGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(forgotPasswordGsonReq);

    }

    /**
     * Resolves the forgot_password resource; it is private because only the sender above uses it.
     */
    private String constructForgotPasswordUrl(Context context) {
        String url = UrlUtility.getFinalUrl(context, context.getString(R.string.forgot_password));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Same argument order as forgotPasswordResponseFromUrl, with the tag before the listeners. The
     * reply is parsed as ResetPasswordResponseDto.
     */
    public void resetPasswordResponse(Context context, String requestDto, String tag, Response.Listener<ResetPasswordResponseDto> resetPasswordSuccessListener, Response.ErrorListener resetPasswordFailureListener) {
        GsonRequest<ResetPasswordResponseDto> resetPasswordGsonReq = new GsonRequest<ResetPasswordResponseDto>(context, Request.Method.POST, constructResetPasswordUrl(context), ResetPasswordResponseDto.class, null, requestDto,
                resetPasswordSuccessListener, resetPasswordFailureListener);
        resetPasswordGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(resetPasswordGsonReq);

    }

    /**
     * Resolves the reset_password resource for resetPasswordResponse.
     */
    private String constructResetPasswordUrl(Context context) {
        String url = UrlUtility.getFinalUrl(context, context.getString(R.string.reset_password));
        Log.d(TAG, url);
        return url;
    }

    public void signUpUser(Context context, String requestBody, String tag, Response.Listener<SignUpResponseDto> signupResponseSuccessListener, Response.ErrorListener signUpResponseFailureListener) {
        // Takes the tag before the listeners, like the two password methods. The reply type
        // SignUpResponseDto comes from the login package rather than login.io.dto.
        GsonRequest<SignUpResponseDto> sigUpUserGsonReq = new GsonRequest<SignUpResponseDto>(context, Request.Method.POST, constructSignUpUrl(context), SignUpResponseDto.class, null, requestBody,
                signupResponseSuccessListener, signUpResponseFailureListener);
        sigUpUserGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(sigUpUserGsonReq);
    }

    /**
     * Resolves the signup resource for signUpUser.
     */
    private String constructSignUpUrl(Context context) {
        String url = UrlUtility.getFinalUrl(context, context.getString(R.string.signup));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Resolves the resend_otp resource for resendOtpRequest.
     */
    private String constructResendOtpUrl(Context context) {
        String url = UrlUtility.getFinalUrl(context, context.getString(R.string.resend_otp));
        Log.d(TAG, url);
        return url;
    }

    public void fetchVerifyMobileResponseDto(Context context,
                                             String requestBody, Response.Listener<DigitsVerifyMobileNumberResponseDto> verifyMobileNumberReSuccessListener,
                                             Response.ErrorListener verifyMobileNumberErrorListener) {

        // This sender takes no tag parameter. The reply is parsed as
        // DigitsVerifyMobileNumberResponseDto.
        GsonRequest<DigitsVerifyMobileNumberResponseDto> VerifyMobileGsonReq = new GsonRequest<DigitsVerifyMobileNumberResponseDto>(
                context, Request.Method.POST, constructVerifyMobileResponseDto(context),
                DigitsVerifyMobileNumberResponseDto.class, null, requestBody, verifyMobileNumberReSuccessListener,
                verifyMobileNumberErrorListener);
        // No tag is set before enqueuing, so a tag-based cancelAll never reaches this request.
        VolleyManager.getInstance(context).getRequestQueue().add(VerifyMobileGsonReq);
        // Logs the request object's string form after it has been queued.
        Log.d(TAG, "VerifyMobileGsonReq.=" + VerifyMobileGsonReq);
    }

    /**
     * Despite the name, this returns the URL for the manage_mobile resource, not a DTO.
     */
    private String constructVerifyMobileResponseDto(Context context) {
        String url = UrlUtility.getFinalUrl(context,
                context.getString(R.string.manage_mobile));
        Log.d(TAG, url);
        return url;
    }
}
