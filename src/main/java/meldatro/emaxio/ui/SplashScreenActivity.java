/*
 * Shows a splash screen while the app configuration is fetched, then routes the user onward. When
 * fetchConfig succeeds, the splash image fragment is shown and a message is posted with a 3 s
 * delay. The Handler callback takes that message, drops full screen and calls
 * redirectToSpecificScreen. On error the fetch is asked again every 3 s while the activity is not
 * finishing. The route depends on the stored access token, the configured application type and
 * whether the walkthrough was already shown.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.Config;
import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.ui.WebScreenFragment;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

public class SplashScreenActivity extends EcBaseActivity implements WebScreenFragment.OnFragmentInteractionListener {

    private static final String TAG = SplashScreenActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splash_screen_layout);

        Callback splashCallback = new Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only bits in the mask argument change, so this clears FLAG_FULLSCREEN before the
                // next screen opens.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                redirectToSpecificScreen();
                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // for a plain Handler.
                return false;
            }
        };

        // Created in onCreate on the main thread, so both the delayed redirect and the retry
        // runnable run there.
        final Handler handler = new Handler(splashCallback);
        ConfigManager.getInstance().fetchConfig(getApplicationContext(), TAG, new meldatro.eventconnectsdk.io.Callback<Config>() {
            @Override
            public void onSuccess(Config config) {
                loadSplashScreenImage();
                // The splash stays visible for 3000 ms after the configuration arrives.
                handler.sendEmptyMessageDelayed(0, 3000);
            }

            @Override
            public void onError(MeldatroError e) {
                e.printStackTrace();
                // Clears any queued message or earlier retry before a new retry is scheduled.
                handler.removeCallbacksAndMessages(null);
                // asks again after the splash delay, so the splash goes on once the config arrives
                final meldatro.eventconnectsdk.io.Callback<Config> retry = this;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            ConfigManager.getInstance().fetchConfig(getApplicationContext(), TAG, retry);
                        }
                    }
                }, 3000);
            }
        });
    }

    private void loadSplashScreenImage() {
        String splashScreenImageUrl = ConfigManager.getInstance().configuration.splashScreenImageUrl;

        // Only the exact value "withoutGradient" picks the plain fragment. Any other value,
        // including null, since equals is called on the literal, gets the gradient version with
        // the configured image URL.
        if ("withoutGradient".equals(ConfigManager.getInstance().configuration.splashScreenType)) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new SplashScreenFragment());
        } else {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SplashScreenFragmentWithBlueBackground.newInstance(splashScreenImageUrl));
        }
        // The activity's own progress bar spins only until the configuration has arrived.
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    /**
     * redirect to specific screen after the splash screen delay
     */
    private void redirectToSpecificScreen() {
        Intent lastIntent = null;
        // Reached only through the message sent after a successful fetch, so the configuration is
        // loaded here.
        Config configuration = ConfigManager.getInstance().configuration;
        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(configuration.eventId);
        EcPreferencesManager.getInstance(getApplicationContext()).setAppImageUrl(configuration.appLogoUrl);

        // A non-empty stored access token counts as signed in. The type "single" opens the feed
        // and "multiple" the event list; any other type leaves lastIntent null when it is passed
        // to startActivitySafely.
        if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken())) {
            if ("single".equals(configuration.applicationType)) {
                lastIntent = new Intent(this, FeedActivity.class);
            } else if ("multiple".equals(configuration.applicationType)) {
                lastIntent =  new Intent(this, EventslistingActivity.class);
            }
            startActivitySafely(lastIntent);
        } else {
            // Without a token, the walkthrough opens only if its help-screen flag is unset and the
            // configuration lists walkthrough pages; otherwise the user input screen opens.
            if (!EcPreferencesManager.getInstance(getApplicationContext()).isHelpScreenVisibilityShown() &&
                    ConfigManager.getInstance().configuration.walkthroughList != null && !ConfigManager.getInstance().configuration.walkthroughList.isEmpty()) {
                 lastIntent = new Intent(this, TutorialScreensActivity.class);
                startActivitySafely(lastIntent);
            } else {
                Intent userInputIntent = new Intent(this, UserInputActivity.class);
                startActivitySafely(userInputIntent);
            }
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
