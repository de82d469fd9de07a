// The agenda calls: tracks, sessions by date, a session's detail, join, my sessions and create session.
// State: top-level "tracks" and "sessions" of data.json; the user is the attendee whose token is the accessToken.
package meldatro.server;

import static meldatro.server.ReplacementServer.answer;
import static meldatro.server.ReplacementServer.text;
import static meldatro.server.ReplacementServer.contains;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class SessionsApi {

    // The app branches on "045" (joined) alone, so the other answers carry no status.
    static final String JOINED = "045";

    private SessionsApi() {
    }

    public static void register(ReplacementServer s) {
        s.on("session_types", SessionsApi::sessionTypes);
        s.on("sessions_list", SessionsApi::sessionsList);
        s.on("session_details", SessionsApi::sessionDetails);
        s.on("join_session", SessionsApi::joinSession);
        s.on("my_sessions", SessionsApi::mySessions);
        s.on("create_session", SessionsApi::createSession);
    }

    static Object sessionTypes(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        user(req, s);
        JsonObject answer = answer(null, "Tracks");
        answer.add("tags", s.data().getAsJsonArray("tracks").deepCopy());
        return answer;
    }

    static Object sessionsList(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        String me = text(user(req, s), "accountId");
        JsonObject byDate = new JsonObject();
        for (JsonObject session : sessions(s)) {
            if (text(req, "eventId").equals(text(session, "eventId"))) {
                dateList(byDate, text(session, "startDate")).add(listed(session, me, s, false));
            }
        }
        JsonObject answer = answer(null, "Sessions");
        answer.add("sessions", byDate);
        return answer;
    }

    static Object sessionDetails(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        String me = text(user(req, s), "accountId");
        JsonObject session = session(req, s);
        JsonObject detail = listed(session, me, s, false);
        detail.addProperty("eventId", text(session, "eventId"));
        detail.addProperty("canJoin", !isOwner(session, me) && !contains(session.getAsJsonArray("joined"), me));
        JsonArray participants = new JsonArray();
        group(participants, "1", "speakers", "Speakers", session.getAsJsonArray("speakers"), s);
        group(participants, "2", "attendees", "Attendees", session.getAsJsonArray("joined"), s);
        detail.add("participants", participants);
        JsonObject answer = answer(null, "Session details");
        answer.add("sessions", detail);
        return answer;
    }

    static Object joinSession(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        String me = text(user(req, s), "accountId");
        JsonObject session = session(req, s);
        JsonArray joined = session.getAsJsonArray("joined");
        if (isOwner(session, me) || contains(joined, me)) {
            throw new ReplacementServer.Fail(409, "You cannot join this session");
        }
        joined.add(me);
        return answer(JOINED, "You have joined " + text(session, "sessionName"));
    }

    static Object mySessions(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        String me = text(user(req, s), "accountId");
        JsonObject byDate = new JsonObject();
        for (JsonObject session : sessions(s)) {
            if (text(req, "eventId").equals(text(session, "eventId"))
                    && (isOwner(session, me) || contains(session.getAsJsonArray("joined"), me))) {
                dateList(byDate, text(session, "startDate")).add(listed(session, me, s, true));
            }
        }
        JsonObject answer = answer(null, "My sessions");
        answer.add("mySessions", byDate);
        return answer;
    }

    static Object createSession(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        JsonObject user = user(req, s);
        SimpleDateFormat server = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        SimpleDateFormat date = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.US);
        JsonObject session = new JsonObject();
        try {
            Date start = server.parse(text(req, "startdate"));
            Date end = server.parse(text(req, "enddate"));
            session.addProperty("startDate", date.format(start));
            session.addProperty("endDate", date.format(end));
            session.addProperty("startTime", time.format(start));
            session.addProperty("endTime", time.format(end));
        } catch (ParseException e) {
            throw new ReplacementServer.Fail(400, "Start and end date are required");
        }
        int id = 0;
        for (JsonObject other : sessions(s)) {
            id = Math.max(id, Integer.parseInt(text(other, "id")));
        }
        session.addProperty("id", String.valueOf(id + 1));
        session.addProperty("eventId", text(req, "eventId"));
        for (String key : new String[]{"sessionName", "location", "description"}) {
            session.addProperty(key, text(req, key));
        }
        session.addProperty("type", "unofficial");
        session.addProperty("createdBy", text(user, "name"));
        session.addProperty("ownerId", text(user, "accountId"));
        JsonArray tags = new JsonArray();
        for (JsonElement track : s.data().getAsJsonArray("tracks")) {
            if (track.getAsJsonObject().has("userSessions")) {
                tags.add(text(track.getAsJsonObject(), "id"));
            }
        }
        session.add("tags", tags);
        session.add("speakers", new JsonArray());
        session.add("joined", new JsonArray());
        s.data().getAsJsonArray("sessions").add(session);
        return answer(null, "Session created successfully");
    }

    /** A session as the lists show it; my-sessions tags carry numeric ids. */
    private static JsonObject listed(JsonObject session, String me, ReplacementServer s, boolean numericTagIds) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "sessionName", "description", "startDate", "endDate", "startTime", "endTime",
                "location", "createdBy", "type"}) {
            o.addProperty(key, text(session, key));
        }
        o.addProperty("owner", isOwner(session, me) ? "yes" : "no");
        JsonObject owner = s.attendee("accountId", text(session, "ownerId"));
        o.addProperty("ownerImage", owner == null ? "" : text(owner, "image"));
        JsonArray tags = new JsonArray();
        for (JsonElement id : session.getAsJsonArray("tags")) {
            for (JsonElement track : s.data().getAsJsonArray("tracks")) {
                if (id.getAsString().equals(text(track.getAsJsonObject(), "id"))) {
                    JsonObject tag = track.getAsJsonObject().deepCopy();
                    tag.remove("userSessions");
                    if (numericTagIds) {
                        tag.addProperty("id", Integer.parseInt(id.getAsString()));
                    }
                    tags.add(tag);
                }
            }
        }
        o.add("tags", tags);
        return o;
    }

    private static void group(JsonArray participants, String id, String name, String title, JsonArray accountIds, ReplacementServer s) {
        JsonArray list = new JsonArray();
        for (JsonElement accountId : accountIds) {
            JsonObject a = s.attendee("accountId", accountId.getAsString());
            if (a == null) {
                continue;
            }
            JsonObject person = new JsonObject();
            for (String key : new String[]{"image", "name", "jobTitle", "summary", "mobileNumber", "accountId"}) {
                person.addProperty(key, text(a, key));
            }
            person.addProperty("emailId", text(a, "email"));
            person.addProperty("id", text(a, "accountId"));
            list.add(person);
        }
        if (list.size() > 0) {
            JsonObject type = new JsonObject();
            type.addProperty("id", id);
            type.addProperty("name", name);
            type.addProperty("representationName", title);
            JsonObject g = new JsonObject();
            g.add("type", type);
            g.add("list", list);
            participants.add(g);
        }
    }

    private static JsonObject user(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        JsonObject a = s.attendee("token", text(req, "accessToken"));
        if (a == null) {
            throw new ReplacementServer.Fail(401, "Invalid access token");
        }
        return a;
    }

    private static JsonObject session(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        for (JsonObject session : sessions(s)) {
            if (text(session, "id").equals(text(req, "sessionId"))) {
                return session;
            }
        }
        throw new ReplacementServer.Fail(404, "No such session");
    }

    private static Iterable<JsonObject> sessions(ReplacementServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("sessions")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray dateList(JsonObject byDate, String date) {
        if (!byDate.has(date)) {
            byDate.add(date, new JsonArray());
        }
        return byDate.getAsJsonArray(date);
    }

    private static boolean isOwner(JsonObject session, String me) {
        return !me.isEmpty() && me.equals(text(session, "ownerId"));
    }
}
