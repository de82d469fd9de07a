/*
 * Shows the organiser's event list from the events listing SDK, full screen with the toolbar
 * hidden. It reads a bundled configuration JSON from assets and parses it with Gson, but uses the
 * result only in a debug log. It then places an EventsFragment for the stored organiser id into
 * the activity's content view. Tapping an event stores its id in preferences and then opens
 * FeedActivity.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;

import com.meldatro.meldatro_eventslisting_sdk.events.dto.ConfigurationDto;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.CollectionEventFragment;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.EventsFragment;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.google.gson.Gson;

import meldatro.emaxio.FeedActivity;
import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

public class EventslistingActivity extends EcBaseActivity implements CollectionEventFragment.FragmentListener {

    public static final String TAG = EventslistingActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideToolbar();


        String eventsListing = Utility.getStringFromAssets(getApplicationContext(), "api_response/configuration.json");
        Gson gson = new Gson();

        // Gson returns null for a null or empty string, so the log line below needs the asset to
        // exist and hold a JSON object.
        ConfigurationDto configurationDto = gson.fromJson(eventsListing, ConfigurationDto.class);
        Log.d(TAG, "ConfiguartionDto:====" + configurationDto.eventWithHistory);

        // android.R.id.content is the activity's root content view, so the fragment fills the
        // whole window.
        FragmentHelper.replaceContentFragment(this, android.R.id.content, EventsFragment.newInstanceForSdk(EcPreferencesManager.getInstance(getApplicationContext()).getOrganisorId()));
    }

    @Override
    public void onEventClicked(String eventId, int count, int eventPosition) {
        // The event id is saved before FeedActivity starts; count and eventPosition are not used.
        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(eventId);
        Intent eventsListingIntent = new Intent(this,FeedActivity.class);
        startActivity(eventsListingIntent);
    }

    @Override
    public void onEventsTopicsClick(String topicName, String topicId, int sourcePageNo) {

    }


}
