// The events-listing SDK's call: the events of an organiser (organiser_events), from data.json "organiserEvents".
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
        JsonElement events = s.data().getAsJsonObject("organiserEvents").get(id.getAsString());
        JsonObject answer = new JsonObject();
        answer.add("events", events == null ? new JsonArray() : events.deepCopy());
        return answer;
    }
}
