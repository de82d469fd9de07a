/*
 * Small Android helpers: picking a random placeholder profile drawable, showing a short toast, and
 * hashing a string into a lowercase hex MD5 digest.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class EcUtility {

    private static final String TAG = EcUtility.class.getSimpleName();

    /**
     * nextInt(7) yields 0 to 6 and 0 is remapped to 4, so profile1 to profile6 are chosen, with
     * profile4 twice as likely (2 in 7). getIdentifier returns 0 if no drawable has that name.
     */
    public static int getRandomProfileResource(Context context) {

        Random random = new Random();
        int number = random.nextInt(7);
        // there is no "profile0" drawable
        number = number == 0 ? 4 : number;
        String profileResource = "profile" + number;
        int resId = context.getResources().
                getIdentifier(
                        profileResource,
                        "drawable",
                        context.getPackageName()
                );
        Log.d(TAG, "" + resId);
        return resId;
    }

    public static void createToastMessage(Context context, String message) {
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns a 32-character lowercase hex string, or "" if MD5 is unavailable. getBytes uses the
     * platform default charset, so non-ASCII input is hashed as encoded by that charset.
     */
    public static final String generateMD5(String string) {

        String hashedPassword = "";

        StringBuilder hexString;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();
            hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps a negative byte into 0..255. Byte -1 gives "ff" and byte
                // 10 gives "a", which the loop pads to "0a", so every byte takes exactly two
                // characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            hashedPassword = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashedPassword;
    }
}
