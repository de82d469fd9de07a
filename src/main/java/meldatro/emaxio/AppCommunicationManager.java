/*
 * Resolves where the app goes when the SDKs hand navigation back. Drawer keys map to screen
 * classes, login success and skip open the chosen screen, and launchAppSplashScreen restarts from
 * the splash screen. One lazily created instance registers itself with EcBaseManager and
 * EcLoginManager in its constructor, so the SDKs can reach it only after getInstance has run once.
 * Screens that need a signed-in attendee go through gated, which reads the stored access token and
 * the last loaded feed status.
 */
package meldatro.emaxio;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.normelor.common_dto.SidePanel;
import com.normelor.communication.BaseCommunicationManager;

import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.emaxio.feed.ui.ParticipantsListActivity;
import meldatro.emaxio.media.ui.ImagesListActivity;
import meldatro.emaxio.media.ui.MediaActivity;
import meldatro.emaxio.ui.EmbeddedTimelineActivity;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.eventconnectsdk.EcBaseCommunicationManager;
import meldatro.eventconnectsdk.EcBaseManager;
import meldatro.eventconnectsdk.login.EcLoginManager;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/**
 * The app's side of the SDK listeners: which screen opens after login, skip, the theme switch and the
 * drawer of the SDK's own screens. Registered when created (EmaxioApplication.onCreate).
 */
public class AppCommunicationManager implements BaseCommunicationManager.EmaxioAppCallbackListener,
        BaseCommunicationManager.UserLoginListener, EcBaseCommunicationManager.AppCallbackListener {

    private static AppCommunicationManager sInstance;

    /**
     * Synchronized so that concurrent first calls create, and therefore register, only one
     * instance.
     */
    public static synchronized AppCommunicationManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppCommunicationManager();
        }
        return sInstance;
    }

    private AppCommunicationManager() {
        EcBaseManager.getInstance().initAppCallbackListener(this);
        // The casts choose which listener type each call receives, since the class implements both
        // interfaces; both registrations go to the same login manager.
        EcLoginManager.getInstance().initAppCallbackListener((BaseCommunicationManager.UserLoginListener) this);
        EcLoginManager.getInstance().initAppCallbackListener((EcBaseCommunicationManager.AppCallbackListener) this);
    }

    /** Screens opened from the drawer of the SDK's screens; the attendee-only ones as EmaxioBaseActivity gates them. */
    @Override
    public Class<?> getClassForKey(SidePanel navItem, Context context) {
        // navItem.key must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (navItem.key) {
            case "feed":
                return gated(context, ActivityFeed.class);
            case "agenda":
                return gated(context, AgendaActivity.class);
            case "chat":
                return gated(context, ConversationActivity.class);
            case "participants":
                return gated(context, ParticipantsListActivity.class);
            case "event_details":
                // The keys from here down open their screen without a token or status check.
                return EventsActivity.class;
            case "photos":
                return ImagesListActivity.class;
            case "media":
                return MediaActivity.class;
            case "twitter":
                return EmbeddedTimelineActivity.class;
            case "updates":
                return EventUpdatesActivity.class;
            // An unknown key yields null, as does a gated key that fails its status check.
            default:
                return null;
        }
    }

    /**
     * Returns UserInputActivity when no access token is stored, the requested screen when the
     * loaded feed status equals "031", and null otherwise. For example, with a token and any other
     * status, "chat" resolves to null.
     */
    private Class<?> gated(Context context, Class<?> screen) {
        if (TextUtils.isEmpty(EcPreferencesManager.getInstance(context).getAccessToken())) {
            return UserInputActivity.class;
        }
        // HomeFeedManager's mFeedResponseDto must already be loaded here, or reading its status
        // throws NullPointerException. The constant is compared first, so a null status gives
        // false rather than an exception.
        return "031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status) ? screen : null;
    }

    @Override
    public void launchAgendaScreen(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such as
        // the application context.
        context.startActivity(new Intent(context, AgendaActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void launchAppSplashScreen(Context context) {
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task, so back cannot
        // return to the screens shown before the splash.
        context.startActivity(new Intent(context, SplashScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void launchFeedScreen(Context context, String source) {
        // The caller's source is put in the intent under "source_skip"; NEW_TASK is needed for the
        // same reason as in launchAgendaScreen.
        context.startActivity(new Intent(context, FeedActivity.class).putExtra("source_skip", source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** After login: the screen the login was asked for (redirect), else the home feed. */
    @Override
    public void launchLoginSuccessScreen(Context context, String source, String redirect) {
        Intent intent;
        // A null redirect becomes the empty string because switching on null throws; the empty
        // string, like any unknown value, falls to default and opens FeedActivity.
        switch (redirect == null ? "" : redirect) {
            case "activity_feed_screen":
                intent = new Intent(context, ActivityFeed.class);
                break;
            case "agenda_screen":
                intent = new Intent(context, AgendaActivity.class);
                break;
            case "chat_listing_screen":
                intent = new Intent(context, ConversationActivity.class);
                break;
            case "participants_screen":
                intent = new Intent(context, ParticipantsListActivity.class);
                break;
            case "speakers_screen":
                // The only case that adds an extra: participants_type is set to "speakers" for
                // ParticipantsDetailActivity.
                intent = new Intent(context, ParticipantsDetailActivity.class).putExtra("participants_type", "speakers");
                break;
            default:
                intent = new Intent(context, FeedActivity.class);
                break;
        }
        // Both flags clear the task, so back from the target does not return to the screens that
        // led to login. For example, redirect "agenda_screen" opens AgendaActivity as the task's
        // only activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onLoginSuccess(Context context) {
        // Unlike launchLoginSuccessScreen, this takes no redirect and always opens the feed in a
        // cleared task.
        context.startActivity(new Intent(context, FeedActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
