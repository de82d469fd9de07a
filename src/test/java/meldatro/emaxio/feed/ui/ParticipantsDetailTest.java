/*
 * Tests the participants list screen against the replacement server. Before each test, setUp
 * resets the server and stores a signed-in user for event 2001 in preferences. open builds the
 * detail activity with the type and representation-name extras. The tests wait on the main looper
 * for the list to fill, filter it through the search field, tap a row and read the started profile
 * intent, add a person to the server data and refresh with a synthetic drag, and check the empty
 * state. One test binds a single row of the type adapter directly, with no server request.
 */
package meldatro.emaxio.feed.ui;

import static meldatro.emaxio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import meldatro.emaxio.R;
import meldatro.emaxio.TestSupport;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ParticipantsDetailTest {

    /**
     * Kept so a test can edit the server's JSON data between the first load and a refresh.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Preferences are written before any activity is built, so they are in place when the
        // screen starts.
        EcPreferencesManager prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.seteventId("2001");
        prefs.setUserProfileId("501");
        prefs.setAccessToken("tok-anna-501");
    }

    /**
     * A null representation name is allowed. anEmptyTypeSaysNoOneIsHere shows the toolbar then
     * falls back to the raw type.
     */
    private Activity open(String type, String representationName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticipantsDetailActivity.class)
                .putExtra("participants_type", type).putExtra("participants_representation_name", representationName);
        return Robolectric.buildActivity(ParticipantsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listOfATypeSearchesOpensProfilesAndReloadsOnPull() {
        Activity activity = open("attendees", "Attendees");
        assertEquals("Attendees", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        ViewGroup list = activity.findViewById(R.id.participants_detail_recyclerview);
        // The server's attendees data gives two rows. The wait fails after 10 s if the count never
        // reaches two.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Ben Okafor", ((TextView) list.getChildAt(1).findViewById(R.id.participants_type_name)).getText().toString());

        ((EditText) activity.findViewById(android.R.id.edit)).setText("ben");
        // Filtering takes effect without running the looper: typing the query leaves one row,
        // asserted at once.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        // getNextStartedActivity reads and removes the profile intent that the click started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the matched row's accountId, 502 here.
        assertEquals("502", next.getStringExtra("account_id"));

        // deepCopy keeps the new entry from sharing its JSON object with the second attendee.
        // After the add, the server's attendees array holds three entries.
        JsonObject dan = server.data().getAsJsonArray("attendees").get(1).getAsJsonObject().deepCopy();
        dan.addProperty("accountId", "504");
        dan.addProperty("name", "Dan Ito");
        server.data().getAsJsonArray("attendees").add(dan);
        ((EditText) activity.findViewById(android.R.id.edit)).setText("");
        pull(activity.findViewById(R.id.pull_down_to_refresh));
        // Only a new request picks up the added entry, so the count rises from two to three only
        // if the drag started a reload.
        waitFor(() -> list.getChildCount() == 3);
    }

    @Test
    public void participantTypeRowsShowTheCountAndOpenTheList() {
        // Built by hand, so this test needs no answer from the server.
        HomeFeedResponseDto.ParticipantTypes type = new HomeFeedResponseDto.ParticipantTypes();
        type.name = "Attendees";
        type.representationName = "Attendees";
        type.counter = "2";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ParticipantsAdapter adapter = new ParticipantsAdapter(Collections.singletonList(type), new FeedColorsDto());
        // The parent's context is the activity, so the row's click starts its screen from that
        // activity, and the activity's shadow records the intent.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("2", ((TextView) row.itemView.findViewById(R.id.participants_count_txt)).getText().toString());
        row.itemView.performClick();
        assertEquals("Attendees", shadowOf(activity).getNextStartedActivity().getStringExtra("participants_type"));
    }

    @Test
    public void anEmptyTypeSaysNoOneIsHere() {
        // With no representation name, the toolbar shows the raw type, "exhibitors".
        Activity activity = open("exhibitors", null);
        assertEquals("exhibitors", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        waitFor(() -> activity.findViewById(R.id.people_not_found_error_layout).getVisibility() == View.VISIBLE);
        assertEquals("NO EXHIBITORS FOUND", ((TextView) activity.findViewById(R.id.no_member_found_error_text)).getText().toString());
        assertEquals("No one here right now! Add exhibitors to see",
                ((TextView) activity.findViewById(R.id.no_member_found_error_text_two)).getText().toString());
        // The search box is hidden when the list has no one in it.
        assertEquals(View.GONE, activity.findViewById(R.id.search_view_participants).getVisibility());
    }

    /**
     * Sends down, move and up at x 10 and y 0, 300 and 600: a downward drag of 600 pixels. Each
     * event is recycled once it has been dispatched.
     */
    private static void pull(View layout) {
        // Every event shares one timestamp, so the drag has zero duration.
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 600}}) {
            MotionEvent event = MotionEvent.obtain(t, t, step[0], 10, step[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
