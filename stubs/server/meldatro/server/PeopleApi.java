// The people calls: the attendee list of an event (peopel_list), the list of one participant type
// (participant_list_by_type), a profile (participant_profile) and the own profile's update (update_profile), from
// data.json "attendees" (profile fields), "profileTags" (the organiser's interest tags per event) and "sessions".
package meldatro.server;

import static meldatro.server.ReplacementServer.answer;
import static meldatro.server.ReplacementServer.text;
import static meldatro.server.ReplacementServer.array;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class PeopleApi {

    static final String PEOPLE = "016", PROFILE = "018", PROFILE_UPDATED = "019";

    private PeopleApi() {
    }

    public static void register(ReplacementServer s) {
        s.on("peopel_list", (req, srv) -> people(req, srv, null));
        s.on("participant_list_by_type", (req, srv) -> people(req, srv, text(req, "participantType")));
        s.on("participant_profile", PeopleApi::profile);
        s.on("update_profile", PeopleApi::updateProfile);
    }

    /** The event's attendees (of one type, if given), for an activated attendee of that event. */
    static Object people(JsonObject req, ReplacementServer s, String type) throws ReplacementServer.Fail {
        String eventId = text(req, "eventId");
        member(s, text(req, "accessToken"), eventId);
        JsonArray list = new JsonArray();
        for (JsonObject a : s.attendees()) {
            if (inEvent(a, eventId) && (type == null || type.equals(text(a, "participantType")))) {
                JsonObject p = new JsonObject();
                p.addProperty("attendeeId", Integer.parseInt(text(a, "accountId")));
                p.addProperty("profileId", text(a, "accountId"));
                p.addProperty("attendeeName", text(a, "name"));
                for (String key : new String[]{"name", "summary", "image", "company", "jobTitle", "website", "tags",
                        "linkedinId", "facebookId", "twitterId"}) {
                    p.addProperty(key, text(a, key));
                }
                // in lists the last login is a plain date string, absent for people who never logged in
                if (!text(a, "lastLoggedIn").isEmpty()) {
                    p.addProperty("lastLoggedIn", text(a, "lastLoggedIn"));
                }
                list.add(p);
            }
        }
        JsonObject answer = answer(PEOPLE, list.size() + " people");
        answer.add("attendee", list);
        return answer;
    }

    static Object profile(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        String eventId = text(req, "eventId");
        JsonObject a = null;
        for (JsonObject o : s.attendees()) {
            if (inEvent(o, eventId) && text(o, "accountId").equals(text(req, "accountId"))) {
                a = o;
            }
        }
        if (a == null) {
            throw new ReplacementServer.Fail(404, "No profile with id " + text(req, "accountId"));
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", text(a, "accountId"));
        p.addProperty("emailId", text(a, "email"));
        for (String key : new String[]{"name", "image", "company", "summary", "tags", "website", "participantType",
                "facebookId", "twitterId", "linkedinId", "linkedInProfileUrl"}) {
            p.addProperty(key, text(a, key));
        }
        p.addProperty("showContactNo", flag(a, "showContactNo"));
        p.addProperty("meetingRequest", flag(a, "meetingRequest"));
        p.addProperty("isMobileActive", flag(a, "isMobileActive"));
        if (flag(a, "showContactNo")) {
            p.addProperty("mobileNumber", text(a, "mobileNumber"));
        }
        // in a profile the last login is a date object
        if (!text(a, "lastLoggedIn").isEmpty()) {
            JsonObject date = new JsonObject();
            date.addProperty("date", text(a, "lastLoggedIn") + ".000000");
            date.addProperty("timezone_type", 3);
            date.addProperty("timezone", "UTC");
            p.add("lastLoggedIn", date);
        }
        p.add("workExperience", array(a, "workExperience"));
        JsonArray offered = array(s.data().getAsJsonObject("profileTags"), eventId);
        JsonArray selected = new JsonArray();
        for (JsonElement tag : offered) {
            if (array(a, "eventTags").contains(tag.getAsJsonObject().get("id"))) {
                selected.add(tag);
            }
        }
        p.add("organiserEventTags", offered);
        p.add("selectedEventTags", selected);
        p.add("speakerSessions", speakerSessions(s, text(a, "accountId"), eventId));
        JsonObject answer = answer(PROFILE, "Profile");
        answer.add("profile", p);
        return answer;
    }

    /** The sessions of the event where the person is listed as a speaker, grouped by their date. */
    private static JsonObject speakerSessions(ReplacementServer s, String accountId, String eventId) {
        JsonObject byDate = new JsonObject();
        for (JsonElement e : array(s.data(), "sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (!eventId.equals(text(session, "eventId")) || !array(session, "speakers").contains(new JsonPrimitive(accountId))) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"sessionName", "description", "endDate", "location", "type", "status"}) {
                item.addProperty(key, text(session, key));
            }
            item.add("id", session.get("id"));
            item.addProperty("startDate", text(session, "startDate") + " " + text(session, "startTime"));
            String date = text(session, "startDate");
            if (!byDate.has(date)) {
                byDate.add(date, new JsonArray());
            }
            byDate.getAsJsonArray(date).add(item);
        }
        return byDate;
    }

    /** Stores what the edit-profile form sends for the token's attendee; fields it leaves out stay. */
    static Object updateProfile(JsonObject req, ReplacementServer s) throws ReplacementServer.Fail {
        JsonObject a = member(s, text(req, "accessToken"), text(req, "eventId"));
        for (String key : new String[]{"name", "website", "summary", "tags", "image", "mobileNumber", "facebookId",
                "twitterId", "linkedinId", "linkedInProfileUrl", "showContactNo", "meetingRequest", "workExperience",
                "eventTags", "lookingFor"}) {
            if (req.has(key) && !req.get(key).isJsonNull()) {
                a.add(key, req.get(key));
            }
        }
        return answer(PROFILE_UPDATED, "Profile updated successfully");
    }

    /** The activated attendee of the event who holds this token. */
    private static JsonObject member(ReplacementServer s, String token, String eventId) throws ReplacementServer.Fail {
        for (JsonObject a : s.attendees()) {
            if (!token.isEmpty() && token.equals(text(a, "token")) && inEvent(a, eventId) && (!a.has("activated") || flag(a, "activated"))) {
                return a;
            }
        }
        throw new ReplacementServer.Fail(401, "Invalid access token");
    }

    private static boolean inEvent(JsonObject a, String eventId) {
        return array(a, "eventIds").contains(new JsonPrimitive(eventId));
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }
}
