// The event SDK's own calls: the CleverTap id of a user's device (send_clevertap_id, kept on the attendee), the
// activity feed of an event ("activityFeed" in data.json, for its activated attendees) and the event's updates
// (the "eventUpdates" of the event in "events", the same ones the home feed shows).
package meldatro.server;

import static meldatro.server.ReplacementServer.answer;
import static meldatro.server.ReplacementServer.text;
import static meldatro.server.ReplacementServer.contains;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SdkApi {

    // EcConstants.ResponseCodes.EVENT_CONNECT_DISABLED; every other answer carries only a message
    static final String NOT_ENABLED = "030";

    private SdkApi() {
    }

    public static void register(ReplacementServer s) {
        s.on("send_clevertap_id", SdkApi::sendClevertapId);
        s.on("activity_feed", SdkApi::activityFeed);
        s.on("event_updates", SdkApi::eventUpdates);
    }

    static Object sendClevertapId(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("token", text(req, "accessToken"));
        if (a == null) {
            return answer(null, "Invalid access token");
        }
        a.addProperty("cleverTapId", text(req, "cleverTapId"));
        return answer(null, "CleverTap id saved");
    }

    static Object activityFeed(JsonObject req, ReplacementServer s) {
        JsonObject a = s.attendee("token", text(req, "accessToken"));
        if (a == null) {
            return answer(null, "Invalid access token");
        }
        String eventId = text(req, "eventId");
        boolean activated = !a.has("activated") || a.get("activated").getAsBoolean();
        if (!activated || !contains(a.getAsJsonArray("eventIds"), eventId)) {
            return answer(NOT_ENABLED, "Event connect is not enabled for this user");
        }
        JsonObject answer = answer(null, "Activity feed");
        JsonElement feeds = s.data().has("activityFeed") ? s.data().getAsJsonObject("activityFeed").get(eventId) : null;
        answer.add("feeds", feeds == null ? new JsonArray() : feeds);
        return answer;
    }

    static Object eventUpdates(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        String eventId = text(req, "eventId");
        JsonObject events = s.data().getAsJsonObject("events");
        if (events == null || !events.has(eventId)) {
            throw new ReplacementServer.Fail(404, "No event with id " + eventId);
        }
        JsonElement updates = events.getAsJsonObject(eventId).get("eventUpdates");
        JsonObject answer = answer(null, "Event updates");
        answer.add("updates", updates == null ? new JsonArray() : updates);
        return answer;
    }
}
