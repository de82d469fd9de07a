/*
 * Sets up the process-wide SDKs when the application starts. CleverTap's lifecycle callback is
 * registered before the base onCreate runs. Then Twitter and its tweet composer are started
 * through Fabric and the Facebook SDK is initialized. Two communication-manager singletons are
 * created, and finally a CleverTap instance is requested.
 */
package meldatro.emaxio;

import android.support.multidex.MultiDexApplication;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.meldatro.meldatro_sdk.communication.CommunicationManager;
import com.facebook.FacebookSdk;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.fabric.sdk.android.Fabric;

public class EmaxioApplication extends MultiDexApplication {

    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    public static final String APP_ID = "67";

    @Override
    public void onCreate() {
        // Registers CleverTap's activity lifecycle callbacks on this application, ahead of the
        // base class's own setup.
        ActivityLifecycleCallback.register(this);
        super.onCreate();

        //Twitter Sdk Initialization
        TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
        Fabric.with(this, new Twitter(authConfig), new TweetComposer());

        //fb initialize.
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Initialize Listeners
        initializeListeners();

        //initialize Clevertap
        try {
            // Called only to create the instance, and the returned object is discarded. Missing
            // manifest metadata or unmet permissions are printed and otherwise ignored, so startup
            // goes on without CleverTap.
            CleverTapAPI.getInstance(getApplicationContext());
        } catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        } catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializing Listeners
     */
    private void initializeListeners() {
        // Both calls are made only for the side effect of creating each singleton, and their
        // return values are discarded.
        CommunicationManager.getInstance();
        AppCommunicationManager.getInstance();
    }
}
