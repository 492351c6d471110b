// Stand-in for the app's server (which cannot be had here): one request as the handlers see it —
// the JSON body, the headers the app's CommonParamInterceptor adds ("token", "base" with device_id,
// app_version, country...), the calling user, and paging helpers that build the app's PageResponse.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.util.List;

public final class Call {
    public final Store store;
    public final JsonObject body;
    public final Store.User user;
    private final Headers headers;

    Call(Store store, JsonObject body, Headers headers, String path) {
        this.store = store;
        this.body = body;
        this.headers = headers;
        Store.User u = store.userFor(header("token"), deviceId());
        if (u == null && !path.equals("/api/enter/init")) {
            // The app's AuthInterceptor answers -8 by starting a new session and retrying.
            throw new NewsServer.ApiError(NewsServer.TOKEN_INVALID, "token invalid");
        }
        this.user = u != null ? u : store.userFor("", "");
    }

    public String header(String name) {
        String v = headers == null ? null : headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** The "base" header: a JSON object of device facts (device_id, app_version, country...). */
    public JsonObject base() {
        try {
            JsonElement e = JsonParser.parseString(header("base"));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public String deviceId() {
        JsonObject b = base();
        return b.has("device_id") ? b.get("device_id").getAsString() : "";
    }

    /** Body value under a snake_case key, or under its camelCase form (for classes without names). */
    public JsonElement get(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) e = body.get(Store.camel(key));
        return e == null || e.isJsonNull() ? null : e;
    }

    public boolean has(String key) {
        JsonElement e = get(key);
        return e != null && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    public String str(String key) {
        JsonElement e = get(key);
        if (e == null) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public long num(String key, long def) {
        try {
            String s = str(key);
            return s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long num(String key) {
        return num(key, 0);
    }

    public double dbl(String key, double def) {
        try {
            String s = str(key);
            return s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JsonArray list(String key) {
        JsonElement e = get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Long id that must be present; answers BAD_PARAM otherwise. */
    public long need(String key) {
        long v = num(key, -1);
        if (v < 0) throw new NewsServer.ApiError(NewsServer.BAD_PARAM, "missing " + key);
        return v;
    }

    /**
     * Page asked for: page_no when sent, else the paging token this server handed out ("pgN"),
     * else 1. Tokens the server did not issue (a city name, a session key) mean the first page.
     */
    public int pageNo() {
        long p = num("page_no", 0);
        if (p > 0) return (int) p;
        String t = str("token");
        if (t.startsWith("pg")) {
            try {
                return Math.max(1, Integer.parseInt(t.substring(2)));
            } catch (NumberFormatException ignored) {
                return 1;
            }
        }
        return 1;
    }

    public int pageSize(int def) {
        long s = num("page_size", def);
        return (int) Math.max(1, Math.min(s, 100));
    }

    /** One page of items in the app's PageResponse shape (token is empty on the last page). */
    public JsonObject page(List<? extends JsonElement> items, int defSize) {
        return pageOf(items, pageNo(), pageSize(defSize));
    }

    public static JsonObject pageOf(List<? extends JsonElement> items, int pageNo, int size) {
        int from = Math.min(items.size(), (pageNo - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonElement e : items.subList(from, to)) list.add(e);
        boolean more = to < items.size();
        JsonObject p = new JsonObject();
        p.addProperty("token", more ? "pg" + (pageNo + 1) : "");
        p.add("list", list);
        p.addProperty("next_page_no", more ? pageNo + 1 : 0);
        p.addProperty("next_max_id", more ? to : 0);
        p.addProperty("max_create_time", 0);
        p.addProperty("name", "");
        p.addProperty("count", items.size());
        p.addProperty("special_id", "");
        return p;
    }
}
