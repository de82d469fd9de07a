/*
 * Drives the event-listing screen under Robolectric against the test server's data. The first test
 * loads the media config and waits for the list adapter, which arrives after the events request
 * finishes. It then picks the second event and checks that its id is stored. Finally it follows
 * the started intent into the home feed to find that event's card. The second test deletes one
 * organiser entry from the server data and expects the empty-state message instead of a list.
 */
package meldatro.emaxio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.TestSupport;
import meldatro.emaxio.media.MediaTest;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

/** The organiser's events (organiser id from the preferences' default) and the picked event's home. */
@RunWith(RobolectricTestRunner.class)
public class EventslistingActivityTest {

    @Test
    public void listsTheOrganisersEventsAndOpensThePickedOnesHome() {
        MediaTest.loadConfig();
        EventslistingActivity activity = Robolectric.buildActivity(EventslistingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.events_list_view);
        // The adapter is set only once the events request completes, so the test polls here
        // instead of asserting straight after setup.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Emaxio Design Day", list.getAdapter().getItem(1));

        // Clicking position 1 has two effects checked below: it stores that event's id in the
        // preferences and starts the feed activity.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertEquals("2002", EcPreferencesManager.getInstance(activity).getEventId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
        // The feed is built from the captured intent so it opens with the event just picked, whose
        // name must then appear among the cards.
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, next).setup().get();
        View cards = feed.findViewById(R.id.home_feed_recycler_view);
        TestSupport.waitFor(() -> TestSupport.find(cards, "Emaxio Design Day") != null);
    }

    @Test
    public void anOrganiserWithoutEventsSeesSo() {
        // Removing the "285612" entry from the server's organiserEvents data makes the listing
        // return nothing, which the screen must show as a visible message.
        TestSupport.server().data().getAsJsonObject("organiserEvents").remove("285612");
        EventslistingActivity activity = Robolectric.buildActivity(EventslistingActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.events_message);
        TestSupport.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No events yet", message.getText().toString());
    }
}
