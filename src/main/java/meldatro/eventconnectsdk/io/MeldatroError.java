package meldatro.eventconnectsdk.io;

import com.android.volley.VolleyError;

/**
 * Wraps a VolleyError as the error type handed to Callback.onError.
 */
public class MeldatroError extends VolleyError {

    private VolleyError mError;

    public MeldatroError(VolleyError error) {

        mError = error;

    }


}
