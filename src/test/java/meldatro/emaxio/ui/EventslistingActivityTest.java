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
import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.TestSupport;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

@RunWith(RobolectricTestRunner.class)
public class EventslistingActivityTest {

    @Test
    public void listsTheOrganisersEventsAndOpensThePickedOne() {
        TestSupport.server();
        EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setOrganizorId("285612");
        EventslistingActivity activity = Robolectric.buildActivity(EventslistingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.events_list_view);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Emaxio Design Day", list.getAdapter().getItem(1));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertEquals("2002", EcPreferencesManager.getInstance(activity).getEventId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOrganiserWithoutEventsSeesSo() {
        TestSupport.server();
        EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setOrganizorId("999");
        EventslistingActivity activity = Robolectric.buildActivity(EventslistingActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.events_message);
        TestSupport.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No events yet", message.getText().toString());
    }
}
