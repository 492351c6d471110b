// Stand-in for the app's server (which cannot be had here): tasks and points, elections, the
// safety map and weather (/api/task/*, /api/election/*, /api/safetyMap/*, /api/weather/*), plus
// record(), which keeps reports and feedback the app sends. Each answer is computed from the
// seed's tasks, goods, candidates, schedules, safety events and per-city weather and the request.
package stubserver;

import static stubserver.Store.arr;
import static stubserver.Store.l;
import static stubserver.Store.o;
import static stubserver.Store.objType;
import static stubserver.Store.s;
import static stubserver.Store.toArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubserver.NewsServer.ApiError;
import stubserver.Store.User;

final class MiscRoutes {
    private MiscRoutes() {
    }

    /** Keeps a report, feedback or other note the app sends; answers with no data. */
    static Object record(Call c, String kind) {
        JsonObject r = c.body.deepCopy();
        r.addProperty("kind", kind);
        r.addProperty("from_user_id", c.user.id());
        r.addProperty("time", System.currentTimeMillis());
        c.store.reports.add(r);
        return null;
    }

    // ---- tasks and points -------------------------------------------------------------------

    static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    static JsonObject task(Call c, long id) {
        for (JsonElement t : arr(c.store.seed, "tasks")) if (l(t.getAsJsonObject(), "task_id") == id) return t.getAsJsonObject();
        return null;
    }

    /** Daily tasks (fre_type 2, counted under +id) start again each day; one-time ones (-id) do not. */
    static void newDay(User u) {
        if (!today().equals(s(u.p, "task_day"))) {
            u.p.addProperty("task_day", today());
            u.taskCount.keySet().removeIf(k -> k > 0);
        }
    }

    static int limit(JsonObject t) {
        return (int) Math.max(1, l(t, "round") * Math.max(1, l(t, "count_for_round")));
    }

    static JsonObject points(User u) {
        return o("points", u.points, "update_time", u.pointsLog.isEmpty() ? 0 : l(u.pointsLog.get(u.pointsLog.size() - 1), "create_time"));
    }

    static void earn(User u, long points, long taskId, String name, int exchange) {
        u.points += points;
        u.pointsLog.add(o("task_id", taskId, "name", name, "coins", points, "points", points, "count", 1,
                "create_time", System.currentTimeMillis(), "is_exchange_type", exchange, "type", exchange == 1 ? 2 : 1));
    }

    static long complete(Call c, long taskId) {
        JsonObject t = task(c, taskId);
        if (t == null) throw new ApiError(NewsServer.BAD_PARAM, "no such task");
        newDay(c.user);
        long key = l(t, "fre_type") == 2 ? taskId : -taskId;
        int done = c.user.taskCount.getOrDefault(key, 0);
        if (done >= limit(t)) return 0;
        c.user.taskCount.put(key, done + 1);
        earn(c.user, l(t, "points"), taskId, s(t, "name"), 0);
        return l(t, "points");
    }

    static JsonObject taskInfo(Call c) {
        newDay(c.user);
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(c.store.seed, "tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            long key = l(t, "fre_type") == 2 ? l(t, "task_id") : -l(t, "task_id");
            int done = c.user.taskCount.getOrDefault(key, 0);
            t.addProperty("complete_flag", done >= limit(t) ? 1 : 0);
            list.add(t);
        }
        return o("task_list", list, "currency_info", c.store.seed.get("currency_info"));
    }

    /** Before today's sign-in, sign_in_day is the day that today's sign-in makes (the app offers that day's card). */
    static JsonObject signStatus(User u) {
        boolean done = today().equals(u.lastSignDay);
        boolean streak = LocalDate.now(ZoneOffset.UTC).minusDays(1).toString().equals(u.lastSignDay);
        return o("sign_in_day", done ? u.signInDay : streak ? u.signInDay % 7 + 1 : 1, "is_today_done", done ? 1 : 0);
    }

    // ---- elections -------------------------------------------------------------------------

    static JsonObject scheduleOut(Call c, JsonObject e) {
        JsonObject o = e.deepCopy();
        long now = System.currentTimeMillis() / 1000;
        long begin = c.store.startedAt / 1000 + l(e, "begin_in_days") * 86400;
        long end = begin + Math.max(1, l(e, "length_days")) * 86400;
        o.addProperty("begin_time", begin);
        o.addProperty("end_time", end);
        o.addProperty("status", now < begin ? 0 : now < end ? 1 : 2);
        String topic = s(e, "special_id");
        o.addProperty("has_news", c.store.news.stream().anyMatch(n -> s(n, "special_id").equals(topic)) ? 1 : 0);
        return o;
    }

    static JsonObject candidateOut(Call c, JsonObject p, long totalVotes) {
        JsonObject o = p.deepCopy();
        long id = l(p, "people_id");
        o.addProperty("id", id);
        o.addProperty("is_follow", c.user.candidates.contains(id) ? 1 : 0);
        int followers = 0;
        for (User u : c.store.users.values()) if (u.candidates.contains(id)) followers++;
        o.addProperty("follow_count", followers + l(p, "base_followers"));
        long votes = l(p, "votes"), pub = l(p, "public_votes");
        long pubTotal = 0;
        for (JsonElement x : arr(c.store.seed.getAsJsonObject("election"), "candidates")) pubTotal += l(x.getAsJsonObject(), "public_votes");
        // The app reads the counts from a nested "vote" object (model.election.Vote).
        JsonObject vote = new JsonObject();
        for (String k : new String[]{"votes", "public_votes", "need_votes"}) vote.add(k, o.remove(k));
        // A plain number: the app parses it for the vote bar (the public share is shown as text).
        vote.addProperty("votes_percentage", totalVotes == 0 ? "0" : String.valueOf(Math.round(votes * 1000.0 / totalVotes) / 10.0));
        vote.addProperty("public_votes_percentage", pubTotal == 0 ? "0%" : Math.round(pub * 1000.0 / pubTotal) / 10.0 + "%");
        o.add("vote", vote);
        return Store.dual(o);
    }

    static List<JsonObject> candidates(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(c.store.seed.getAsJsonObject("election"), "candidates")) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject candidate(Call c) {
        long id = c.need("people_id");
        for (JsonObject p : candidates(c)) if (l(p, "people_id") == id) return p;
        throw new ApiError(NewsServer.BAD_PARAM, "no such candidate");
    }

    static long totalVotes(Call c) {
        return candidates(c).stream().mapToLong(p -> l(p, "votes")).sum();
    }

    // ---- safety map ------------------------------------------------------------------------

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The city a safety request names: by city_id, by city_name, or nearest to lat/lon. */
    static JsonObject safetyCity(Call c) {
        JsonObject city = c.has("city_id") ? c.store.city(c.str("city_id")) : null;
        if (city == null && c.has("city_name")) city = c.store.city(c.str("city_name"));
        if (city == null && c.has("lat")) city = UserRoutes.nearest(c, c.dbl("lat", 0), c.dbl("lon", 0)).get(0);
        if (city == null) throw new ApiError(NewsServer.BAD_PARAM, "unknown city");
        return city;
    }

    static String topName(Call c, String key) {
        for (JsonElement e : arr(c.store.seed, "crime_types")) {
            if (s(e.getAsJsonObject(), "top_category").equals(key)) return s(e.getAsJsonObject(), "name");
        }
        return key;
    }

    static JsonObject cityReport(Call c) {
        JsonObject city = safetyCity(c);
        boolean admin = c.num("report_type", 1) == 2;
        long now = System.currentTimeMillis(), week = 7 * 86400_000L;
        Map<String, long[]> byTop = new LinkedHashMap<>();
        int count1 = 0, count2 = 0;
        for (JsonObject e : c.store.safety) {
            JsonObject ec = c.store.city(s(e, "city_id"));
            boolean inArea = admin ? ec != null && s(ec, "state_name").equals(s(city, "state_name")) : s(e, "city_id").equals(s(city, "city_id"));
            if (!inArea) continue;
            long age = now - l(e, "time");
            long[] n = byTop.computeIfAbsent(s(e, "top_category"), k -> new long[2]);
            if (age <= week) {
                count1++;
                n[0]++;
            } else if (age <= 2 * week) {
                n[1]++;
            }
            if (age <= 30 * 86400_000L) count2++;
        }
        JsonArray list = new JsonArray();
        byTop.forEach((k, n) -> list.add(o("top_category", topName(c, k), "top_category_key", k, "count", n[0],
                "change_flag", n[0] > n[1] ? 1 : n[0] < n[1] ? 2 : 0)));
        return o("count1", count1, "count2", count2, "country", s(city, "iso"), "admin_name", s(city, "state_name"),
                "city_id", s(city, "city_id"), "city_name", s(city, "city_name"), "postal_code", s(city, "postal_code"), "list", list);
    }

    // ---- weather ---------------------------------------------------------------------------

    static JsonObject weatherCity(Call c) {
        JsonObject city = c.has("city_id") ? c.store.city(c.str("city_id")) : null;
        if (city == null && c.has("name")) city = c.store.city(c.str("name"));
        if (city == null && c.has("lat")) city = UserRoutes.nearest(c, c.dbl("lat", 0), c.dbl("lon", 0)).get(0);
        if (city == null) throw new ApiError(NewsServer.BAD_PARAM, "unknown place");
        return city;
    }

    /** One WeatherInfo at time t (seconds), from the city's stored climate and a daily curve. */
    static JsonObject weatherAt(JsonObject w, long t, boolean daily) {
        long tz = l(w, "timezone");
        double localHour = ((t + tz) % 86400) / 3600.0;
        double base = w.get("temp").getAsDouble(), range = w.get("temp_range").getAsDouble();
        double temp = base + range / 2 * Math.sin((localHour - 9) / 24 * 2 * Math.PI);
        long dayStart = t - (t + tz) % 86400;
        JsonObject main = o("temp", Math.round(daily ? base : temp), "feels_like", Math.round(temp - 1),
                "temp_min", Math.round(base - range / 2), "temp_max", Math.round(base + range / 2),
                "humidity", l(w, "humidity"), "pressure", l(w, "pressure"));
        return Store.dual(o("weather", o("id", l(w, "code"), "main", s(w, "main"), "description", s(w, "description"), "icon", s(w, "icon")),
                "main", Store.dual(main), "visibility", l(w, "visibility"), "uvi", w.get("uvi"), "pop", w.get("pop"),
                "wind", o("speed", w.get("wind_speed"), "deg", l(w, "wind_deg")),
                "sys", o("sunrise", dayStart + 6 * 3600 - tz % 3600, "sunset", dayStart + 19 * 3600 - tz % 3600),
                "components", o("aqi", l(w, "aqi")), "dt", t, "timezone_offset", tz));
    }

    static JsonObject climate(Call c, JsonObject city) {
        JsonObject w = c.store.seed.getAsJsonObject("weather").getAsJsonObject(s(city, "city_id"));
        if (w == null) throw new ApiError(NewsServer.BAD_PARAM, "no weather for " + s(city, "city_name"));
        return w;
    }

    static void register(NewsServer s) {
        // ---- tasks and points ---------------------------------------------------------------
        s.route("/api/task/taskList", MiscRoutes::taskInfo);
        s.route("/api/task/currencyInfo", MiscRoutes::taskInfo);
        s.route("/api/task/completeTask", c -> {
            long added = complete(c, c.need("task_id"));
            return o("user_points", points(c.user), "add_points", added);
        });
        s.route("/api/task/completeTaskList", c -> {
            long added = 0;
            for (JsonElement e : c.list("task_list")) {
                added += complete(c, e.isJsonObject() ? l(e.getAsJsonObject(), "task_id") : e.getAsLong());
            }
            return o("user_points", points(c.user), "add_points", added);
        });
        s.route("/api/task/signInConfig", c -> o("sign_in_config", c.store.seed.get("sign_in_config"), "user_status", signStatus(c.user)));
        s.route("/api/task/signInComplete", c -> {
            User u = c.user;
            if (!today().equals(u.lastSignDay)) {
                boolean streak = LocalDate.now(ZoneOffset.UTC).minusDays(1).toString().equals(u.lastSignDay);
                u.signInDay = streak ? u.signInDay % 7 + 1 : 1;
                u.lastSignDay = today();
                earn(u, l(c.store.seed.getAsJsonObject("sign_in_config"), "day" + u.signInDay + "_points"), 0, "sign_in", 0);
            }
            return o("user_points", points(u), "user_status", signStatus(u));
        });
        s.route("/api/task/userPoints", c -> o("user_points", points(c.user), "add_points", 0));
        s.route("/api/task/pointsGoodsList", c -> Call.pageOf(new ArrayList<>(arr(c.store.seed, "goods").asList()), 1, 50));
        s.route("/api/task/pointsGoodsExchange", c -> {
            JsonObject goods = null;
            for (JsonElement g : arr(c.store.seed, "goods")) {
                if (s(g.getAsJsonObject(), "item_id").equals(c.str("item_id"))) goods = g.getAsJsonObject();
            }
            if (goods == null) throw new ApiError(NewsServer.BAD_PARAM, "no such goods");
            long cost = l(goods, "points");
            if (c.user.points < cost) throw new ApiError(NewsServer.BAD_PARAM, "not enough points");
            earn(c.user, -cost, 0, s(goods, "name"), 1);
            c.user.exchanges.add(o("id", c.store.newId(), "goods_id", s(goods, "item_id"), "name", s(goods, "name"),
                    "points", cost, "create_time", System.currentTimeMillis()));
            if (l(goods, "power_type") > 0) {
                long now = System.currentTimeMillis() / 1000;
                c.user.p.addProperty("vip_expire", Math.max(now, l(c.user.p, "vip_expire")) + l(goods, "day_type") * 86400);
                c.user.p.addProperty("vip_item", s(goods, "item_id"));
                c.user.p.addProperty("vip_item_name", s(goods, "name"));
            }
            return o("user_points", points(c.user), "add_points", -cost);
        });
        s.route("/api/task/pointsList", c -> {
            List<JsonElement> list = new ArrayList<>();
            for (int i = c.user.pointsLog.size() - 1; i >= 0; i--) list.add(Store.dual(c.user.pointsLog.get(i).deepCopy()));
            return c.page(list, 20);
        });
        s.route("/api/task/pointsGoodsExchangeHistory", c -> {
            List<JsonElement> list = new ArrayList<>(c.user.exchanges);
            java.util.Collections.reverse(list);
            return c.page(list, 20);
        });

        // ---- elections ------------------------------------------------------------------------
        NewsServer.Handler schedule = c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(c.store.seed.getAsJsonObject("election"), "schedule")) list.add(scheduleOut(c, e.getAsJsonObject()));
            return o("list", list);
        };
        s.route("/api/election/usa/schedule/list", schedule);
        s.route("/api/election/usa/schedule/check", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(c.store.seed.getAsJsonObject("election"), "schedule")) {
                JsonObject out = scheduleOut(c, e.getAsJsonObject());
                if (l(out, "status") != 2) list.add(out);
            }
            return o("list", list);
        });
        s.route("/api/election/usa/schedule/news", c -> {
            String topic = c.str("topic_id");
            return NewsRoutes.feed(c, n -> s(n, "special_id").equals(topic), 10);
        });
        s.route("/api/election/usa/people/list", c -> {
            long total = totalVotes(c);
            JsonArray list = new JsonArray();
            for (JsonObject p : candidates(c)) list.add(candidateOut(c, p, total));
            return o("list", list);
        });
        s.route("/api/election/usa/people/detail", c -> {
            JsonObject out = candidateOut(c, candidate(c), totalVotes(c));
            return o("info", out, "detail", out);
        });
        s.route("/api/election/usa/people/h2h", c -> {
            // Without a people_id (the candidates tab): the candidate with the most votes and the
            // leader of another party.
            JsonObject me = c.has("people_id") ? candidate(c)
                    : candidates(c).stream().max(Comparator.comparingLong(p -> l(p, "votes"))).orElseThrow();
            long total = totalVotes(c);
            JsonArray list = new JsonArray();
            list.add(candidateOut(c, me, total));
            candidates(c).stream().filter(p -> l(p, "people_id") != l(me, "people_id") && !s(p, "party").equals(s(me, "party")))
                    .max(Comparator.comparingLong(p -> l(p, "votes"))).ifPresent(p -> list.add(candidateOut(c, p, total)));
            return o("title", s(c.store.seed.getAsJsonObject("election"), "h2h_title"), "list", list);
        });
        s.route("/api/election/usa/people/news", c -> {
            long id = l(candidate(c), "people_id");
            return NewsRoutes.feed(c, n -> l(n, "people_id") == id, 10);
        });
        s.route("/api/election/usa/people/follow", c -> {
            c.user.candidates.add(l(candidate(c), "people_id"));
            return o("is_follow", 1);
        });
        s.route("/api/election/usa/people/unFollow", c -> {
            c.user.candidates.remove(l(candidate(c), "people_id"));
            return o("is_follow", 0);
        });
        s.route("/api/election/voteFinal", c -> c.store.seed.getAsJsonObject("election").get("vote_final"));
        s.route("/api/election/searchList", c -> {
            String part = c.str("support_part");
            return NewsRoutes.feed(c, n -> objType(n) == 2 && (part.isEmpty() || s(n, "support_part").equals(part)), 10);
        });
        s.route("/api/election/getDetail", c -> InteractRoutes.banInfo(c.user, "content_info", c.store.newsOut(NewsRoutes.news(c), c.user)));
        s.route("/api/election/postContent", c -> {
            String content = InteractRoutes.text(c);
            if (InteractRoutes.banned(c.user)) return InteractRoutes.banInfo(c.user, "content_info", null);
            JsonObject city = c.store.city(c.has("city_id") ? c.str("city_id") : c.str("city_name"));
            JsonObject n = o("news_id", c.store.newId(), "obj_type", 2, "user_id", c.user.id(), "media_id", 0,
                    "category_id", 103, "title", content.length() > 80 ? content.substring(0, 80) : content,
                    "content", content, "publish_time", System.currentTimeMillis(), "support_part", c.str("support_part"),
                    "city_id", city == null ? "" : s(city, "city_id"), "city_name", c.str("city_name"),
                    "admin_city_name", c.str("admin_city_name"), "tags", "", "like_count", 0, "share_count", 0,
                    "read_count", 0, "collection_count", 0);
            c.store.news.add(n);
            return InteractRoutes.banInfo(c.user, "content_info", c.store.newsOut(n, c.user));
        });
        s.route("/api/election/usa/content/feedback", c -> record(c, "election/feedback"));

        // ---- safety map -------------------------------------------------------------------------
        s.route("/api/safetyMap/typeList", c -> o("list", arr(c.store.seed, "crime_types")));
        s.route("api/safetyMap/queryCityReport", MiscRoutes::cityReport);
        s.route("api/safetyMap/queryCityOrAdminReport", MiscRoutes::cityReport);
        s.route("/api/safetyMap/querySafetyMap", c -> {
            // report_type: 1 the last day, 2 seven days, 3 thirty days; zone_mode 1: the city nearest
            // the point, 2: its state; top_category "all" or empty: every type.
            JsonObject city = safetyCity(c);
            long days = c.num("report_type", 1) == 3 ? 30 : c.num("report_type", 1) == 2 ? 7 : 1;
            long now = System.currentTimeMillis(), from = now - days * 86400_000L;
            String top = c.str("top_category");
            boolean state = c.num("zone_mode", 1) == 2;
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject e : c.store.safety) {
                double elat = e.get("lat").getAsDouble(), elon = e.get("lon").getAsDouble();
                JsonObject ec = c.store.city(s(e, "city_id"));
                boolean inArea = state ? ec != null && s(ec, "state_name").equals(s(city, "state_name")) : s(e, "city_id").equals(s(city, "city_id"));
                if (l(e, "time") < from || !inArea || !(top.isEmpty() || top.equals("all") || s(e, "top_category").equals(top))) continue;
                String key = s(e, "category") + "@" + elat + "," + elon;
                JsonObject g = groups.computeIfAbsent(key, k -> o("category", s(e, "category"), "count", "0",
                        "lat", elat, "lon", elon, "level", l(e, "level")));
                g.addProperty("count", String.valueOf(Long.parseLong(s(g, "count")) + 1));
                g.addProperty("level", Math.max(l(g, "level"), l(e, "level")));
            }
            return Store.dual(o("city_id", s(city, "city_id"), "country", s(city, "iso"), "admin_name", s(city, "state_name"),
                    "city_name", s(city, "city_name"), "timezone", s(city, "timezone"), "postal_code", s(city, "postal_code"),
                    "begin_time", from, "end_time", now, "list", toArray(new ArrayList<>(groups.values()))));
        });
        s.route("api/safetyMap/citySafetyNewsList", c -> {
            JsonObject city = safetyCity(c);
            String top = c.str("top_category"), cat = c.str("category");
            List<Long> ids = new ArrayList<>();
            for (JsonObject e : c.store.safety) {
                if (!s(e, "city_id").equals(s(city, "city_id")) || !e.has("news_id")) continue;
                if ((top.isEmpty() || s(e, "top_category").equals(top)) && (cat.isEmpty() || s(e, "category").equals(cat))) ids.add(l(e, "news_id"));
            }
            return NewsRoutes.feed(c, n -> ids.contains(l(n, "news_id")), 10);
        });
        s.route("/api/local/serviceReport", c -> record(c, "local/serviceReport"));

        // ---- weather ----------------------------------------------------------------------------
        s.route("/api/weather/v2/detail", c -> {
            JsonObject city = weatherCity(c);
            JsonObject w = climate(c, city);
            long now = System.currentTimeMillis() / 1000, hour = now - now % 3600;
            JsonArray today = new JsonArray(), next = new JsonArray();
            for (int i = 0; i < 24; i++) today.add(weatherAt(w, hour + i * 3600L, false));
            for (int i = 0; i < 7; i++) next.add(weatherAt(w, hour + i * 86400L, true));
            JsonObject detail = Store.dual(o("city_id", s(city, "city_id"), "timezone", l(w, "timezone"),
                    "current", weatherAt(w, now, false), "today_list", today, "next_list", next));
            return Store.dual(o("id", c.store.cities.indexOf(city) + 1, "version", now / 3600, "detail", detail));
        });
        s.route("/api/weather/alerts", c -> {
            JsonObject city = weatherCity(c);
            long now = System.currentTimeMillis() / 1000;
            JsonArray alerts = new JsonArray();
            for (JsonElement a : arr(climate(c, city), "alerts")) {
                JsonObject x = a.getAsJsonObject();
                alerts.add(Store.dual(o("event", s(x, "event"), "desc", s(x, "desc"), "sender_name", s(x, "sender_name"),
                        "start", now - now % 3600, "end", now - now % 3600 + l(x, "hours") * 3600)));
            }
            return Store.dual(o("id", c.store.cities.indexOf(city) + 1, "version", now / 3600, "alerts", alerts));
        });
        s.route("/api/weather/bgImgList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(c.store.seed, "weather_backgrounds")) list.add(Store.dual(e.getAsJsonObject().deepCopy()));
            return o("list", list);
        });
    }
}
