// The account calls of the login screens: sign-up by email, activation by a mailed code, PIN login (PINs kept as
// the MD5 hex the app sends), PIN reset, mobile number and own profile; state in data.json "attendees".
package meldatro.server;

import static meldatro.server.ReplacementServer.answer;
import static meldatro.server.ReplacementServer.text;

import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class LoginApi {

    // the codes the screens branch on (EcConstants.ResponseCodes); every other answer carries only a message
    static final String INACTIVE = "001", NOT_ACTIVATED = "002", EXISTS = "003", LOGGED_IN = "005", PIN_CREATED = "010",
            RESET_CODE_SENT = "013", PIN_RESET = "014";

    private LoginApi() {
    }

    public static void register(ReplacementServer s) {
        s.on("signup", LoginApi::signup);
        s.on("login", LoginApi::login);
        s.on("activate_account", LoginApi::activateAccount);
        s.on("resend_otp", LoginApi::resendOtp);
        s.on("create_pin", LoginApi::createPin);
        s.on("forgot_password", LoginApi::forgotPassword);
        s.on("reset_password", LoginApi::resetPassword);
        s.on("send_otp", LoginApi::sendOtp);
        s.on("manage_mobile", LoginApi::manageMobile);
        s.on("profile", LoginApi::profile);
    }

    static Object signup(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("email", text(req, "emailId"));
        if (a == null) {
            return answer(INACTIVE, "Ticket not found. Please check email id");
        }
        if (activated(a)) {
            return answer(EXISTS, "Account is already created. Please login");
        }
        a.addProperty("tempToken", "tmp-" + UUID.randomUUID());
        mailCode(s, a, "otp", "Your verification code is ");
        JsonObject profile = new JsonObject();
        profile.addProperty("emailId", text(a, "email"));
        profile.addProperty("accessToken", text(a, "tempToken"));
        JsonObject answer = answer(NOT_ACTIVATED, "Account is created. Please activate account");
        answer.add("profile", profile);
        return answer;
    }

    static Object login(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("email", text(req, "emailId"));
        if (a == null || !activated(a) || text(a, "pinMd5").isEmpty() || !text(a, "pinMd5").equals(text(req, "pin"))) {
            return answer(null, "Please enter valid emailid and pin");
        }
        return withProfile(LOGGED_IN, "Logged in successfully", s, a);
    }

    static Object activateAccount(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("tempToken", text(req, "accessToken"));
        if (a == null) {
            return answer(null, "Invalid access token");
        }
        if (!text(a, "otp").equals(text(req, "code"))) {
            return answer(null, "Invalid verification code");
        }
        a.addProperty("activated", true);
        a.remove("otp");
        a.remove("tempToken");
        return withProfile(null, "Account activated", s, a);
    }

    static Object resendOtp(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("tempToken", text(req, "accessToken"));
        if (a == null) {
            return answer(null, "Invalid access token");
        }
        mailCode(s, a, "otp", "Your verification code is ");
        return answer(null, "A new verification code has been sent to " + text(a, "email"));
    }

    static Object createPin(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("token", text(req, "accessToken"));
        if (a == null || !activated(a)) {
            return answer(null, "Invalid access token");
        }
        a.addProperty("pinMd5", text(req, "pin"));
        return answer(PIN_CREATED, "PIN created successfully");
    }

    static Object forgotPassword(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("email", text(req, "emailId"));
        if (a == null || !activated(a)) {
            return answer(null, "No account found for this email id");
        }
        mailCode(s, a, "resetCode", "Your code to reset the PIN is ");
        return answer(RESET_CODE_SENT, "A code to reset your PIN has been sent to " + text(a, "email"));
    }

    static Object resetPassword(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("email", text(req, "emailId"));
        if (a == null || text(a, "resetCode").isEmpty() || !text(a, "resetCode").equals(text(req, "code"))) {
            return answer(null, "Invalid verification code");
        }
        a.remove("resetCode");
        a.addProperty("pinMd5", text(req, "pin"));
        return withProfile(PIN_RESET, "PIN reset successfully", s, a);
    }

    static Object sendOtp(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("token", text(req, "accessToken"));
        if (a == null) {
            return answer(null, "Invalid access token");
        }
        a.addProperty("mobileNumber", text(req, "mobileNumber"));
        mailCode(s, a, "mobileOtp", "Your mobile verification code is ");
        return answer(null, "A verification code has been sent to " + text(req, "mobileNumber"));
    }

    static Object manageMobile(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("token", text(req, "accessToken"));
        if (a == null) {
            return answer(null, "Invalid access token");
        }
        a.addProperty("mobileNumber", text(req, "mobileNumber"));
        a.addProperty("isMobileActive", req.has("isMobileActive") && req.get("isMobileActive").getAsBoolean());
        return answer(null, "Mobile number updated");
    }

    static Object profile(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("token", text(req, "accessToken"));
        if (a == null) {
            return answer(null, "Invalid access token");
        }
        return withProfile(null, "Profile", s, a);
    }

    /** The profile fields the app stores, with the session token (issued at the first login). */
    private static JsonObject withProfile(String status, String message, ReplacementServer s, JsonObject a) {
        if (text(a, "token").isEmpty()) {
            a.addProperty("token", "tok-" + UUID.randomUUID());
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", text(a, "accountId"));
        p.addProperty("accessToken", text(a, "token"));
        for (String key : new String[]{"name", "image", "mobileNumber", "company", "jobTitle", "summary", "website"}) {
            p.addProperty(key, text(a, key));
        }
        p.addProperty("emailId", text(a, "email"));
        p.addProperty("isMobileActive", a.has("isMobileActive") && a.get("isMobileActive").getAsBoolean());
        JsonObject answer = answer(status, message);
        answer.add("profile", p);
        return answer;
    }

    /** A new 4-digit code kept under key and mailed, as a real server would. */
    private static void mailCode(ReplacementServer s, JsonObject a, String key, String text) {
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
        a.addProperty(key, code);
        s.mail(text(a, "email"), text + code);
    }

    private static boolean activated(JsonObject a) {
        return !a.has("activated") || a.get("activated").getAsBoolean();
    }
}
