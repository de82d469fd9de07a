// The events-listing SDK's call: the events of an organiser (organiser_events): data.json "organiserEvents" names
// the organiser's event ids, each event is the one in "events" (the one whose home feed opens).
package meldatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class EventsApi {

    private EventsApi() {
    }

    public static void register(ReplacementServer s) {
        s.on("organiser_events", EventsApi::organiserEvents);
    }

    /** {"organiserId"} → {"events": [...]}; an organiser with no stored events has an empty list. */
    static Object organiserEvents(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        JsonElement id = req.get("organiserId");
        if (id == null || id.isJsonNull()) {
            throw new ReplacementServer.Fail(400, "organiserId is missing");
        }
        JsonArray events = new JsonArray();
        for (JsonElement eventId : ReplacementServer.array(s.data().getAsJsonObject("organiserEvents"), id.getAsString())) {
            JsonObject event = s.data().getAsJsonObject("events").getAsJsonObject(eventId.getAsString()).deepCopy();
            event.addProperty("eventId", eventId.getAsString());
            events.add(event);
        }
        JsonObject answer = new JsonObject();
        answer.add("events", events);
        return answer;
    }
}
