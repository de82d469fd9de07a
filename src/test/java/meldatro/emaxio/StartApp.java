/*
 * Boots the replacement server, then follows the app from its launcher activity through at most
 * four started screens under Robolectric, printing each screen's visible view tree with resource
 * ids and displayed text. The test method builds each activity from the intent that run hands
 * back. run drives the main looper and sleeps in step with real time, so answers from the server's
 * threads can land while the looper clock advances. print walks the decor view depth first. After
 * the loop, the last activity's decor can be drawn to the PNG file named by the start.png
 * property.
 */
package meldatro.emaxio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import meldatro.server.ReplacementServer;

/**
 * The start: runs the replacement server, launches the manifest's MAIN/LAUNCHER activity under Robolectric, runs
 * the main looper through the splash delay and prints each screen it reaches as the visible text of its view tree.
 * mvn -q test -Pstart [-Dstart.png=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The loop ends after four screens or as soon as run returns null, whichever comes first.
     */
    @Test
    public void start() throws Exception {
        // Started before any activity is built, so requests made during setup find the server
        // listening.
        ReplacementServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's MAIN/LAUNCHER activity. If the lookup gives null, the loop body
        // never runs, activity stays null and no image is written.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int screen = 0; screen < 4 && intent != null; screen++) {
            // Only the component's class name is used. asSubclass throws if that class is not an
            // Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // The screen is printed after run returns, so the tree shows its state after up to 5 s
            // of looper time, not right after setup.
            intent = run(app);
            System.out.println("== " + cls.getName());
            print(activity.getWindow().getDecorView(), "");
        }
        // The empty default means no image is drawn unless -Dstart.png is given.
        String png = System.getProperty("start.png", "");
        if (activity != null && !png.isEmpty()) {
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor's laid-out size, so a decor of zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Runs the main looper for about 5 s of app time, keeping its clock with the real one; the next screen started. */
    private static Intent run(Application app) throws InterruptedException {
        // 250 rounds of 20 ms of looper time give 5 s. Each round also sleeps 20 ms of real time,
        // keeping background threads roughly in step with the paused looper clock.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity removes the intent from the queue, so an intent without a
            // component is consumed and dropped and the wait goes on.
            if (next != null && next.getComponent() != null) {
                // Gives the current screen half a second more of queued tasks before the next
                // screen is built on top of it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Depth first, two spaces per level. A view that is invisible or gone is skipped together with
     * its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        // Ids made in code are positive too, so the name lookup can throw
        // Resources.NotFoundException, which the catch below absorbs.
        if (view.getId() > 0) {
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            TransformationMethod method = text.getTransformationMethod();
            // Applying the transformation prints what the screen displays: a password field gives
            // its masking characters rather than the raw text.
            CharSequence shown = method == null ? text.getText() : method.getTransformation(text.getText(), text);
            if (shown != null && shown.length() > 0) {
                line += " \"" + shown + "\"";
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
