// Stand-in for the app's server (which cannot be had here): the endpoints of the app's own analytics
// (analytics.BaseEvent posts named events to "ana.url", analytics.report.BaseReport the register,
// launch, session, interact, update-version and pending-data reports to "ana.core_url"; by default
// both on the app's server). Each event of the signed body's "data" array is kept with the app and
// device it came from.
package stubserver;

import static stubserver.Store.o;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AnalyticsRoutes {
    private AnalyticsRoutes() {
    }

    static void register(NewsServer s) {
        s.route("/api/ana/event", c -> receive(c, "event"));
        s.route("/api/ana/report", c -> receive(c, "report"));
    }

    /** Keeps every event of the body; answers how many were taken. */
    static Object receive(Call c, String kind) {
        JsonElement data = c.body.get("data");
        if (data == null || !data.isJsonArray()) throw new NewsServer.ApiError(NewsServer.BAD_PARAM, "no data");
        JsonObject property = c.body.has("property") && c.body.get("property").isJsonObject()
                ? c.body.getAsJsonObject("property") : new JsonObject();
        int taken = 0;
        for (JsonElement e : data.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.addProperty("kind", kind);
            event.add("app_id", c.body.get("app_id"));
            event.add("device_id", property.get("device_id"));
            c.store.events.add(event);
            taken++;
        }
        return o("received", taken);
    }
}
