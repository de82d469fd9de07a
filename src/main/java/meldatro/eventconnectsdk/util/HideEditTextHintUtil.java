/*
 * Clears an EditText's hint on touch and puts a hint back once the field loses focus.
 */
package meldatro.eventconnectsdk.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class HideEditTextHintUtil {

    public static void hideEditTextHint(final EditText mPasswordEdtTxt, final
    String emailId, final String password) {

        mPasswordEdtTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPasswordEdtTxt.setHint("");
                // Returning false leaves the touch unconsumed, so focus and cursor placement still
                // happen normally.
                return false;
            }
        });

        mPasswordEdtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener
                () {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The restored hint is the password argument, set whether or not the field
                    // holds text.
                    mPasswordEdtTxt.setHint(password);
                }
            }
        });
    }
}
