/*
 * Exercises the agenda, session detail, join and create flows against the shared test server,
 * using token tok-anna-501 in event 2001 with the selected track cleared before each test. Most
 * tests open AgendaActivity through agenda(), which picks a track and waits for loading to end, or
 * SessionDetailActivity through detail(), then query the screen with find() and act with click(),
 * which climbs to a clickable ancestor. Some tests edit server.data() so the next load returns
 * different sessions. The two tests that replace a handler with server.on() put the normal
 * handlers back with SessionsApi.register in a finally block.
 */
package meldatro.eventconnectsdk.sessions;

import static meldatro.emaxio.TestSupport.find;
import static meldatro.emaxio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.TestSupport;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.io.dto.SessionCreateResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionCreationDto;
import meldatro.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.server.ReplacementServer;
import meldatro.server.SessionsApi;

@RunWith(RobolectricTestRunner.class)
public class SessionsFlowTest {

    private ReplacementServer server;
    private EcPreferencesManager prefs;

    @Before
    public void setUp() {
        // Kept so tests can edit the served data or replace handlers.
        server = TestSupport.server();
        prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAccessToken("tok-anna-501");
        prefs.seteventId("2001");
        // An empty track name makes each test start from the track picker; agenda() then stores
        // its choice, which the first test checks.
        prefs.setSelectedTrackName("");
    }

    @Test
    public void agendaShowsTheChosenTracksSessionsByDate() {
        AgendaActivity agenda = agenda("Design");
        // Picking a track in agenda() is expected to save its name to preferences.
        assertEquals("Design", prefs.getSelectedTrackName());
        // Date labels act as tabs; clicking one shows that day's sessions.
        click(find(agenda, "10 Mar 2017"));
        waitFor(() -> find(agenda, "Designing the attendee journey") != null);
        assertNull(find(agenda, "Scaling ticket sales"));
        click(find(agenda, "11 Mar 2017"));
        waitFor(() -> find(agenda, "Data at events") != null);
        // Times show as a 12-hour start-to-end range.
        assertNotNull(find(agenda, "02:00 PM to 03:00 PM"));
        // the 11th loses its only official session: a pull on the agenda drops that date
        server.data().getAsJsonArray("sessions").get(1).getAsJsonObject().addProperty("type", "unofficial");
        pull(agenda, R.id.swipe_refresh_layout);
        // Waits for the reload to draw the 10th again before checking that the 11th tab is gone.
        waitFor(() -> find(agenda, "Designing the attendee journey") != null);
        assertNull(find(agenda, "11 Mar 2017"));
    }

    @Test
    public void aSessionWithNoTypeIsUnofficial() {
        // Answers the list call with one date, 03-12-2017, holding a Design session that has no
        // type field.
        server.on("sessions_list", (req, s) -> JsonParser.parseString("{\"sessions\":{\"03-12-2017\":[{\"sessionName\":"
                + "\"Open meetup\",\"startTime\":\"06:00 PM\",\"tags\":[{\"tagName\":\"Design\"}]}]}}"));
        try {
            AgendaActivity agenda = agenda("Design");
            // The switch shows the unofficial side; finding Open meetup there shows that a missing
            // type counts as unofficial.
            agenda.findViewById(R.id.switch_tab).performClick();
            assertNotNull(find(agenda, "Open meetup"));
        } finally {
            // Puts back the normal handlers even if an assertion above fails.
            SessionsApi.register(server);
        }
    }

    @Test
    public void switchPullAndNoNetwork() {
        AgendaActivity agenda = agenda("Design");
        agenda.findViewById(R.id.switch_tab).performClick();
        // Empty-state text shown while the unofficial side has no sessions.
        assertNotNull(find(agenda, "Get started with a session!"));
        // a pull reloads; the unofficial set is still empty, so the message stays
        server.data().getAsJsonArray("sessions").add(JsonParser.parseString("{\"id\":\"104\",\"eventId\":\"2001\","
                + "\"sessionName\":\"Late talk\",\"startDate\":\"03-12-2017\",\"type\":\"official\",\"tags\":[\"1\"],"
                + "\"speakers\":[],\"joined\":[]}"));
        pull(agenda, R.id.pull_to_refresh);
        // The screen text does not change on the unofficial side, so the wait polls the
        // SessionManager cache for the new session's date key.
        waitFor(() -> SessionManager.getInstance().mSessions.officialSessions.containsKey("03-12-2017"));
        assertNotNull(find(agenda, "Get started with a session!"));
        agenda.findViewById(R.id.switch_tab).performClick();
        // Back on the official side the key 03-12-2017 shows as 12 Mar 2017, so keys are
        // month-day-year.
        assertNotNull(find(agenda, "12 Mar 2017"));

        ConnectivityManager cm = (ConnectivityManager) agenda.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric now reports no active network, so the next pull should show the toast and
        // the no-connection text.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(agenda, R.id.pull_to_refresh);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, agenda.findViewById(R.id.no_connection_error_text).getVisibility());
    }

    @Test
    public void detailShowsTheSessionAndOpensAParticipant() {
        SessionDetailActivity detail = detail("102");
        waitFor(() -> find(detail, "Data at events") != null);
        assertNotNull(find(detail, "11 Mar 2017"));
        assertNotNull(find(detail, "03:00 PM"));
        assertNotNull(find(detail, "Room 2"));
        assertNotNull(find(detail, "What check-ins and session joins tell organisers"));
        assertNotNull(find(detail, "Engineering"));
        // The colour bar's background must be a plain ColorDrawable with exactly this ARGB value.
        assertEquals(0xFFE91E63, ((ColorDrawable) detail.findViewById(R.id.session_detail_topic_color).getBackground()).getColor());
        assertNotNull(find(detail, "Speakers"));
        assertNotNull(find(detail, "Attendees"));
        assertNotNull(find(detail, "Anna Meyer"));
        // The current user already appears under Attendees, so no join button is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.join_this_session_button).getVisibility());

        ((ViewGroup) find(detail, "Carla Diaz").getParent()).findViewById(R.id.session_detail_speaker_prof_image).performClick();
        // Tapping the speaker picture beside Carla Diaz's name should open her profile with
        // account_id 503.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("503", next.getStringExtra("account_id"));
    }

    @Test
    public void aDetailWithNoSessionStopsLoading() {
        // The details call now answers with a null payload and an error message.
        server.on("session_details", (req, s) -> ReplacementServer.answer(null, "No such session"));
        try {
            SessionDetailActivity detail = detail("109");
            // Loading must still end with no session, and the details card stays hidden.
            waitFor(() -> detail.findViewById(R.id.progresssbar_session_detail).getVisibility() == View.GONE);
            assertEquals(View.GONE, detail.findViewById(R.id.details_card_view).getVisibility());
        } finally {
            SessionsApi.register(server);
        }
    }

    @Test
    public void joiningListsTheUser() {
        SessionDetailActivity detail = detail("101");
        View join = detail.findViewById(R.id.join_this_session_button);
        // The join button shows only once details have loaded for a session the user has not
        // joined.
        waitFor(() -> join.getVisibility() == View.VISIBLE);
        assertNull(find(detail, "Anna Meyer"));
        join.performClick();
        waitFor(() -> find(detail, "Anna Meyer") != null);
        // Joining adds the user to Attendees, shows a toast naming the session and hides the
        // button.
        assertEquals("You have joined Designing the attendee journey", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, join.getVisibility());
    }

    @Test
    public void mySessionsListsTheJoinedSession() {
        AgendaActivity agenda = agenda("Design");
        // My Sessions lists only joined sessions: 102 is there, 101 is not.
        click(find(agenda, "My Sessions"));
        waitFor(() -> find(agenda, "Data at events") != null);
        assertNull(find(agenda, "Designing the attendee journey"));
        click(find(agenda, "Data at events"));
        Intent next = shadowOf(agenda).getNextStartedActivity();
        assertEquals(SessionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its session id as the string extra session_id.
        assertEquals("102", next.getStringExtra("session_id"));
    }

    @Test
    public void aCreatedSessionIsListed() {
        SessionCreationDto dto = new SessionCreationDto();
        dto.sessionName = "Community meetup";
        dto.location = "Lobby";
        dto.description = "Meet the other attendees";
        // Months count from zero, so 2 is March: 2017-03-12 18:00, which the agenda later lists
        // under 12 Mar 2017.
        dto.startDate = new SessionCreationDto.SessionDate(2017, 2, 12, 18, 0, 0);
        dto.endDate = new SessionCreationDto.SessionDate(2017, 2, 12, 19, 30, 0);
        dto.addServerDate();
        // A one-slot array lets the anonymous callback hand back the response, since captured
        // locals must be effectively final.
        SessionCreateResponseDto[] answer = new SessionCreateResponseDto[1];
        SessionManager.getInstance().createSession(RuntimeEnvironment.getApplication(), dto, "test",
                new Callback<SessionCreateResponseDto>() {
                    @Override
                    public void onSuccess(SessionCreateResponseDto response) {
                        answer[0] = response;
                    }

                    @Override
                    public void onError(MeldatroError error) {
                    }
                });
        waitFor(() -> answer[0] != null);
        assertEquals("Session created successfully", answer[0].message);

        // The created session is expected under the Community track on the unofficial side.
        AgendaActivity agenda = agenda("Community");
        agenda.findViewById(R.id.switch_tab).performClick();
        waitFor(() -> find(agenda, "Community meetup") != null);
        assertNotNull(find(agenda, "12 Mar 2017"));
        assertNotNull(find(agenda, "Anna Meyer"));
        // Reads the cached model: 18:00 is stored as 06:00 PM followed by a comma and a space.
        assertEquals("06:00 PM, ", SessionManager.getInstance().mSessions.unOfficialSessions.get("03-12-2017").get(0).getStartTime());
    }

    /** Opens the agenda as the side menu does and picks a track. */
    private AgendaActivity agenda(String track) {
        AgendaActivity agenda = Robolectric.buildActivity(AgendaActivity.class).setup().get();
        // Track names load first; waits for this track's text, then clicks it.
        waitFor(() -> find(agenda, track) != null);
        click(find(agenda, track));
        // Waits until the sessions view with its switch exists and the progress bar is hidden, so
        // callers get loaded data.
        waitFor(() -> agenda.findViewById(R.id.switch_tab) != null
                && agenda.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return agenda;
    }

    private SessionDetailActivity detail(String sessionId) {
        // The activity reads the id from the session_id extra; nothing waits here, so callers wait
        // for what they expect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionDetailActivity.class);
        intent.putExtra("session_id", sessionId);
        return Robolectric.buildActivity(SessionDetailActivity.class, intent).setup().get();
    }

    private void pull(Activity activity, int layoutId) {
        View layout = activity.findViewById(layoutId);
        // Sends a 400 px downward drag at x=10 over 100 ms straight to onTouchEvent, which the
        // tests expect to start a refresh.
        long now = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /** Clicks the view or the nearest ancestor that listens for clicks. */
    private static void click(View view) {
        // Text views in rows often have no listener of their own, so this climbs until a view has
        // one or the parent is not a View, then clicks what it reached.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first shown TextView whose text starts with text, or null. */
    private static TextView find(Activity activity, String text) {
        // Searches from the window's decor view, so toolbar and tab texts are found as well.
        return TestSupport.find(activity.getWindow().getDecorView(), text);
    }

}
