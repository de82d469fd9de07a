/*
 * Drives the participants screens under Robolectric against the server from TestSupport.server(),
 * with preferences set for event 2001, profile 503 and token tok-carla-503. One test checks the
 * two-row list, that typing in the search box narrows it, and that a row tap starts
 * ViewProfileActivity with that person's account_id; it then opens the SDK's ParticipantsActivity.
 * The other test makes the load fail and checks the toast and the error text.
 */
package meldatro.eventconnectsdk.participants;

import static meldatro.emaxio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.TestSupport;
import meldatro.emaxio.feed.ui.ParticipantsListActivity;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.participants.ui.ParticipantsActivity;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

@RunWith(RobolectricTestRunner.class)
public class ParticipantsTest {

    private EcPreferencesManager prefs;

    @Before
    public void setUp() {
        // The server is started before the preferences are written; its return value is not needed
        // in this class.
        TestSupport.server();
        // The activities read this shared preferences instance, so the three values below set the
        // event, profile and token the screens use in each test.
        prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.seteventId("2001");
        prefs.setUserProfileId("503");
        prefs.setAccessToken("tok-carla-503");
    }

    @Test
    public void listShowsTheOthersSearchFiltersAndATapOpensTheProfile() {
        Activity activity = Robolectric.buildActivity(ParticipantsListActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycler_view);
        // Rows appear only after the load finishes, so the test waits until exactly two child
        // views are attached.
        waitFor(() -> rows(list) == 2);
        assertEquals("Anna Meyer", row(list, 0, R.id.name));
        assertEquals("Builds tools for event organisers", row(list, 0, R.id.summary));
        // The same button id reads Chat in the first row and Invite in the second, so its label
        // depends on the person shown.
        assertEquals("Chat", row(list, 0, R.id.btn_invite));
        assertEquals("Ben Okafor", row(list, 1, R.id.name));
        assertEquals("Invite", row(list, 1, R.id.btn_invite));

        ((EditText) activity.findViewById(android.R.id.edit)).setText("BEN");
        // The filter is expected to apply at once on setText and to ignore case: the upper-case
        // BEN leaves one row.
        assertEquals(1, rows(list));
        ((android.view.ViewGroup) list).getChildAt(0).performClick();
        // Clicking the only remaining row should start the profile screen with that person's
        // account_id, 502.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("account_id"));

        // The SDK's own activity uses the same preferences, so it must show the Participants title
        // and load the same two rows.
        Activity sdk = Robolectric.buildActivity(ParticipantsActivity.class).setup().get();
        assertEquals("Participants", ((Toolbar) sdk.findViewById(R.id.toolbar)).getTitle().toString());
        waitFor(() -> rows(sdk.findViewById(R.id.recycler_view)) == 2);
    }

    @Test
    public void searchWithoutALoadedListSaysItFailed() {
        // This token makes the list load fail, so a search later runs with no loaded list.
        prefs.setAccessToken("not-a-token");
        Activity activity = Robolectric.buildActivity(ParticipantsActivity.class).setup().get();
        // A hidden progress bar marks the end of the failed load, so typing only starts after it.
        waitFor(() -> activity.findViewById(R.id.progressbar_people_list).getVisibility() == View.GONE);
        ((EditText) activity.findViewById(android.R.id.edit)).setText("a");
        // With no list to filter, the search shows a failure toast instead of narrowing anything.
        assertEquals("Search failed, try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        TextView error = activity.findViewById(R.id.people_list_fragment_error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("The participants could not be loaded", error.getText().toString());
    }

    /**
     * Counts attached child views, so it reports the rows currently laid out rather than any
     * adapter total.
     */
    static int rows(View list) {
        return ((android.view.ViewGroup) list).getChildCount();
    }

    /**
     * Reads the text of the view with this id inside the child at index; it throws if that child
     * or id is missing or the view is not a TextView.
     */
    static String row(View list, int index, int id) {
        return ((TextView) ((android.view.ViewGroup) list).getChildAt(index).findViewById(id)).getText().toString();
    }
}
