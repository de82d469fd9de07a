// The app's own calls: its config (get_app_config) and the home feed of an event (home_feed), from data.json
// ("apps", "events", and the "attendees" that the account calls keep).
package meldatro.server;

import static meldatro.server.ReplacementServer.text;
import static meldatro.server.ReplacementServer.array;
import static meldatro.server.ReplacementServer.contains;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AppApi {

    private AppApi() {
    }

    public static void register(ReplacementServer s) {
        s.on("get_app_config", AppApi::appConfig);
        s.on("home_feed", AppApi::homeFeed);
    }

    static Object appConfig(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        JsonObject config = object(s.data().get("apps"), text(req, "appId"));
        if (config == null) {
            throw new ReplacementServer.Fail(404, "No app with id " + text(req, "appId"));
        }
        return config;
    }

    static Object homeFeed(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        String eventId = text(req, "eventId");
        JsonObject event = object(s.data().get("events"), eventId);
        if (event == null) {
            throw new ReplacementServer.Fail(404, "No event with id " + eventId);
        }
        JsonObject details = event.deepCopy();
        details.remove("participantTypes");
        details.remove("eventUpdates");

        // each participant type with the number of this event's attendees of that type
        JsonArray types = new JsonArray();
        for (JsonElement t : array(event, "participantTypes")) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonObject a : s.attendees()) {
                if (hasEvent(a, eventId) && text(type, "name").equals(text(a, "participantType"))) {
                    count++;
                }
            }
            type.addProperty("counter", String.valueOf(count));
            types.add(type);
        }

        boolean enabled = false;
        String token = text(req, "accessToken");
        for (JsonObject a : s.attendees()) {
            boolean activated = !a.has("activated") || a.get("activated").getAsBoolean();
            if (!token.isEmpty() && token.equals(text(a, "token")) && activated && hasEvent(a, eventId)) {
                enabled = true;
            }
        }

        JsonObject feed = new JsonObject();
        feed.addProperty("status", enabled ? "031" : "030");
        feed.addProperty("message", enabled ? "Event connect is enabled" : "Event connect is not enabled for this user");
        feed.add("eventDetails", details);
        feed.add("participantTypes", types);
        feed.add("eventUpdates", array(event, "eventUpdates"));
        return feed;
    }

    private static boolean hasEvent(JsonObject attendee, String eventId) {
        return contains(array(attendee, "eventIds"), eventId);
    }

    private static JsonObject object(JsonElement parent, String key) {
        if (parent == null || !parent.isJsonObject() || !parent.getAsJsonObject().has(key)) {
            return null;
        }
        return parent.getAsJsonObject().getAsJsonObject(key);
    }
}
