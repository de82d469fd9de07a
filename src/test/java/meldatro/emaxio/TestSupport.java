package meldatro.emaxio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.utils.VolleyManager;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import meldatro.server.ReplacementServer;

/** What the tests share: the replacement server, and waiting for Volley's answers on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the replacement server (once) and resets its state to data.json. */
    public static ReplacementServer server() {
        try {
            ReplacementServer server = ReplacementServer.start();
            server.reset();
            // an answer still due to the last test's application is dropped, not delivered to this one
            VolleyManager.getInstance(RuntimeEnvironment.getApplication());
            return server;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle() runs only tasks already due and does not move the clock. Volley answers are
            // posted to the main looper, so each round picks up the ones that have arrived.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so if it holds on the last round the
            // wait still passes. fail() throws, which ends the loop.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                // Real time must pass so the server and network threads can answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first shown TextView under view whose text starts with text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // This is a prefix match. An empty text matches the first shown TextView.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        // The search is depth-first in child order, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
