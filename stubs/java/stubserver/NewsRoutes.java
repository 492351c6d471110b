// Stand-in for the app's server (which cannot be had here): the news, video, media, topic, search
// and push-content endpoints (/api/news/*, /api/video/short/*, /api/media/*), each computed from
// the stored news and the request.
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
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import stubserver.NewsServer.Handler;

final class NewsRoutes {
    private NewsRoutes() {
    }

    static final Predicate<JsonObject> ARTICLE = n -> objType(n) == 0 || objType(n) == 1;
    static final Predicate<JsonObject> VIDEO = n -> objType(n) == 3;

    /** A page of visible news that pass the filter, in the app's PageResponse<News>. */
    static JsonObject feed(Call c, Predicate<JsonObject> filter, int size) {
        return c.page(c.store.newsOut(c.store.visibleNews(c.user, filter), c.user), size);
    }

    static JsonObject news(Call c) {
        JsonObject n = c.store.newsById(c.need("news_id"));
        if (n == null) throw new NewsServer.ApiError(NewsServer.CONTENT_GONE, "content removed");
        return n;
    }

    static boolean matches(JsonObject n, String word) {
        String w = word.toLowerCase(Locale.ROOT).trim();
        return !w.isEmpty() && (s(n, "title").toLowerCase(Locale.ROOT).contains(w)
                || s(n, "tags").toLowerCase(Locale.ROOT).contains(w));
    }

    static String cityOf(Call c) {
        if (c.has("city_id")) return c.str("city_id");
        JsonObject city = c.store.city(c.str("city"));
        if (city == null) city = c.store.city(c.str("city_name"));
        return city != null ? s(city, "city_id") : s(c.user.p, "city_id");
    }

    static List<JsonObject> byIds(Call c, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject n = c.store.newsById(id.getAsLong());
            if (n != null && !c.user.uninterested.contains(id.getAsLong())) out.add(n);
        }
        return out;
    }

    static List<JsonObject> topRead(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparingLong((JsonObject n) -> l(n, "read_count")).reversed());
        return out;
    }

    static JsonObject idPage(Call c, List<JsonObject> list, int size) {
        return c.page(c.store.newsOut(list, c.user), size);
    }

    /** Tags of recent news grouped into trending keywords, most read first. */
    static List<Map.Entry<String, List<JsonObject>>> trends(Call c, Predicate<JsonObject> filter) {
        Map<String, List<JsonObject>> byTag = new LinkedHashMap<>();
        for (JsonObject n : c.store.visibleNews(c.user, filter.and(ARTICLE))) {
            for (String t : s(n, "tags").split(",")) {
                if (!t.isBlank()) byTag.computeIfAbsent(t.trim(), k -> new ArrayList<>()).add(n);
            }
        }
        List<Map.Entry<String, List<JsonObject>>> out = new ArrayList<>(byTag.entrySet());
        out.sort(Comparator.comparingLong((Map.Entry<String, List<JsonObject>> e) ->
                e.getValue().stream().mapToLong(n -> l(n, "read_count")).sum()).reversed());
        return out.subList(0, (int) Math.min(out.size(), c.num("take", 10)));
    }

    static long day(long millis) {
        return LocalDate.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
    }

    static void register(NewsServer s) {
        // ---- feeds -------------------------------------------------------------------------
        s.route("/api/news/v3/forUser", c -> {
            JsonArray prefs = arr(c.user.p, "preference_list");
            List<JsonObject> list = c.store.visibleNews(c.user, ARTICLE);
            // Categories the user chose come first; within each group the newest first.
            list.sort(Comparator.comparingInt((JsonObject n) -> prefs.contains(n.get("category_id")) ? 0 : 1));
            return idPage(c, list, 10);
        });
        s.route("/api/news/v2/forOpenScreen", c -> feed(c, ARTICLE.and(n -> !s(n, "img_url").isEmpty()), 5));
        s.route("/api/news/v3/forUserForcePush", c -> feed(c, ARTICLE.and(n -> l(n, "hot_flag") == 1), 5));
        s.route("/api/news/v2/categoryNews", c -> {
            long cat = c.num("category_id", -1);
            return feed(c, ARTICLE.and(n -> l(n, "category_id") == cat || l(n, "category_top_id") == cat), 10);
        });
        s.route("/api/news/v3/localNews", c -> {
            String city = cityOf(c);
            JsonObject page = feed(c, ARTICLE.and(n -> s(n, "city_id").equals(city)), 10);
            page.addProperty("empty", page.getAsJsonArray("list").isEmpty());
            return page;
        });
        s.route("/api/news/v2/cityNews", c -> {
            String city = cityOf(c);
            return feed(c, ARTICLE.and(n -> s(n, "city_id").equals(city)), 10);
        });
        s.route("/api/news/v2/localTop", c -> {
            String city = cityOf(c);
            return Call.pageOf(c.store.newsOut(topRead(c.store.visibleNews(c.user,
                    ARTICLE.and(n -> s(n, "city_id").equals(city)))), c.user), 1, 3);
        });
        s.route("/api/news/newestNews", c -> {
            long maxTime = c.num("max_create_time", 0);
            boolean hot = c.num("hot_flag", 0) == 1;
            return feed(c, ARTICLE.and(n -> (!hot || l(n, "hot_flag") == 1)
                    && (maxTime <= 0 || l(n, "publish_time") <= maxTime)), 10);
        });
        s.route("/api/news/followNews", c -> feed(c, n -> c.user.followedMedia.containsKey(l(n, "media_id")), 10));
        s.route("/api/news/download", c -> feed(c, ARTICLE.and(n -> !s(n, "content").isEmpty()), 20));
        s.route("/api/news/v3/editRecommend", c -> feed(c, n -> l(n, "editor_pick") == 1, 10));
        s.route("/api/news/v2/historyNewsList", c -> feed(c, n -> "1".equals(s(n, "is_history")), 10));
        s.route("/api/news/v2/historyTodayNews", c -> {
            List<JsonObject> list = c.store.visibleNews(c.user, n -> "1".equals(s(n, "is_history")));
            return o("list", toArray(c.store.newsOut(list, c.user)), "is_filter", list.isEmpty() ? 1 : 0,
                    "open_flag", 1, "day_time", day(System.currentTimeMillis()));
        });
        s.route("/api/news/v2/getSpecialNews", c -> {
            String topic = c.str("special_id");
            JsonObject page = feed(c, n -> s(n, "special_id").equals(topic), 10);
            for (JsonElement t : arr(c.store.seed, "topics")) {
                if (s(t.getAsJsonObject(), "special_id").equals(topic)) page.addProperty("name", s(t.getAsJsonObject(), "name"));
            }
            page.addProperty("special_id", topic);
            return page;
        });
        s.route("/api/news/v2/getSpecialList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement t : arr(c.store.seed, "topics")) {
                String id = s(t.getAsJsonObject(), "special_id");
                if (!c.store.visibleNews(c.user, n -> s(n, "special_id").equals(id)).isEmpty()) list.add(t);
            }
            return o("list", list);
        });
        s.route("/api/news/v2/popupRecommend", c ->
                Call.pageOf(c.store.newsOut(topRead(c.store.visibleNews(c.user, ARTICLE)), c.user), 1, 3));
        s.route("/api/news/feed/recommend/forWeather", c -> {
            String city = cityOf(c);
            return feed(c, ARTICLE.and(n -> l(n, "category_id") == 1804 || s(n, "city_id").equals(city)), 10);
        });
        Function<Call, List<JsonObject>> related = c -> {
            JsonObject base = news(c);
            List<String> tags = List.of(s(base, "tags").split(","));
            long id = l(base, "news_id");
            return c.store.visibleNews(c.user, n -> l(n, "news_id") != id && objType(n) == objType(base)
                    && (l(n, "category_id") == l(base, "category_id")
                    || List.of(s(n, "tags").split(",")).stream().anyMatch(t -> !t.isBlank() && tags.contains(t))));
        };
        s.route("/api/news/v3/relatedNews", c -> idPage(c, related.apply(c), 5));
        s.route("/api/news/feed/recommend/forDetails", c -> idPage(c, related.apply(c), 5));
        s.route("/api/news/v2/related", c -> o("list", toArray(c.store.newsOut(related.apply(c), c.user))));

        // ---- push content ------------------------------------------------------------------
        JsonObject push = s.store().seed.getAsJsonObject("push");
        s.route("api/news/push/local/forResidentPush", c -> {
            String city = s(c.user.p, "city_id");
            List<JsonObject> list = c.store.visibleNews(c.user, ARTICLE.and(n -> s(n, "city_id").equals(city)));
            if (list.isEmpty()) list = byIds(c, arr(push, "resident"));
            return idPage(c, list, 5);
        });
        s.route("/api/news/push/local/forRetainPush", c -> idPage(c, byIds(c, arr(push, "retain")), 5));

        // ---- single items and actions ------------------------------------------------------
        Handler info = c -> {
            JsonObject n = news(c);
            n.addProperty("read_count", l(n, "read_count") + 1);
            JsonObject out = c.store.newsOut(n, c.user);
            return o("info", out, "news", out);
        };
        s.route("/api/news/newsInfo", info);
        s.route("/api/news/v2/deepLinkNews", info);
        s.route("/api/video/short/detail", info);
        s.route("/api/news/open", c -> {
            JsonObject n = news(c);
            n.addProperty("read_count", l(n, "read_count") + 1);
            if (c.num("second", 0) > 0) addReading(c, c.num("second", 0));
            return null;
        });
        Handler readReport = c -> {
            for (JsonElement e : c.list("read_list")) {
                JsonObject n = c.store.newsById(l(e.getAsJsonObject(), "news_id"));
                if (n != null) n.addProperty("read_count", l(n, "read_count") + Math.max(1, l(e.getAsJsonObject(), "count")));
            }
            addReading(c, Math.max(c.num("read_seconds", 0), c.num("seconds", 0)));
            return null;
        };
        s.route("/api/news/reportCount", readReport);
        s.route("/api/news/v2/readingReports", readReport);
        s.route("api/news/getReadInfo", c -> {
            JsonArray list = new JsonArray();
            long total = 0;
            for (Map.Entry<String, Long> e : c.user.readSeconds.entrySet()) {
                total += e.getValue();
                list.add(o("month", e.getKey(), "month_idx", Integer.parseInt(e.getKey()), "seconds", e.getValue()));
            }
            return o("total_seconds", total, "list", list);
        });
        s.route("/api/news/getShareUrl", c -> {
            JsonObject n = news(c);
            n.addProperty("share_count", l(n, "share_count") + 1);
            String link = s(n, "link_url");
            return o("share_url", link.isEmpty() ? "http://" + c.header("Host") + "/share/" + l(n, "news_id") : link);
        });
        Handler notInterested = c -> {
            c.user.uninterested.add(news(c).get("news_id").getAsLong());
            return null;
        };
        s.route("/api/news/uninterested", notInterested);
        s.route("/api/news/v3/notInterested", notInterested);
        s.route("/api/news/v3/interested", c -> {
            JsonObject n = news(c);
            c.user.uninterested.remove(l(n, "news_id"));
            for (String t : s(n, "tags").split(",")) if (!t.isBlank()) c.user.tags.putIfAbsent(t.trim(), System.currentTimeMillis());
            return null;
        });
        for (String p : new String[] {"api/news/feedback", "/api/news/reportUntruth", "/api/news/aiFeedback",
                "/api/news/reportPushResult", "/api/video/short/playError"}) {
            s.route(p, c -> MiscRoutes.record(c, p));
        }

        // ---- trends, widgets, listening -------------------------------------------------------
        s.route("/api/news/v2/getHotNews", c -> {
            JsonObject page = feed(c, ARTICLE.and(n -> l(n, "hot_flag") == 1), 5);
            return o("list", page.get("list"), "token", page.get("token"));
        });
        s.route("/api/news/v2/forWidget", c -> {
            JsonObject city = c.store.city(c.str("city"));
            String cityId = city == null ? "" : s(city, "city_id");
            List<JsonObject> list = c.store.visibleNews(c.user, ARTICLE.and(n -> cityId.isEmpty() || s(n, "city_id").equals(cityId)));
            if (list.isEmpty()) list = c.store.visibleNews(c.user, ARTICLE);
            return o("list", toArray(c.store.newsOut(list.subList(0, Math.min(5, list.size())), c.user)), "token", "");
        });
        s.route("/api/news/v2/realtimeNews", c -> {
            long cat = c.num("cat", 0);
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : trends(c, n -> cat <= 0 || l(n, "category_top_id") == cat || l(n, "category_id") == cat)) {
                groups.add(o("keyword_list", List.of(e.getKey()), "list", toArray(c.store.newsOut(e.getValue(), c.user))));
            }
            return o("keywords_list", groups);
        });
        Handler daily = c -> {
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : trends(c, n -> true)) {
                long hot = e.getValue().stream().mapToLong(n -> l(n, "read_count")).sum();
                groups.add(o("keywords", e.getKey(), "hot", hot, "list", toArray(c.store.newsOut(e.getValue(), c.user))));
            }
            return o("keywords_list", groups);
        };
        s.route("/api/news/v2/dailyTrendingNews", daily);
        s.route("/api/news/v2/realtimeNewsV2", daily);
        s.route("/api/news/v2/dailyTopNewsList", c -> {
            // The briefing of the day that data_id names (as dailyTopNewsForDay gives it), or the newest.
            List<JsonObject> list = topRead(c.store.visibleNews(c.user, ARTICLE.and(n -> !c.has("data_id")
                    || String.valueOf(day(l(n, "publish_time"))).equals(c.str("data_id")))));
            long today = list.isEmpty() ? day(System.currentTimeMillis()) : day(l(list.get(0), "publish_time"));
            return o("daily_top_news", o("day_time", today, "type", 1,
                    "list", toArray(c.store.newsOut(list.subList(0, Math.min(5, list.size())), c.user))));
        });
        s.route("/api/news/v2/dailyTopNewsForDay", c -> {
            Map<Long, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject n : c.store.visibleNews(c.user, ARTICLE)) byDay.computeIfAbsent(day(l(n, "publish_time")), k -> new ArrayList<>()).add(n);
            JsonArray days = new JsonArray();
            byDay.forEach((d, list) -> days.add(o("data_id", String.valueOf(d), "day_time", d, "type", c.num("type", 1),
                    "list", toArray(c.store.newsOut(topRead(list), c.user)))));
            if (c.has("data_id")) {
                JsonArray one = new JsonArray();
                days.forEach(e -> { if (s(e.getAsJsonObject(), "data_id").equals(c.str("data_id"))) one.add(e); });
                return o("token", "", "list", one);
            }
            return o("token", "", "list", days);
        });

        // ---- search ----------------------------------------------------------------------------
        s.route("/api/news/v2/searchNewsInfo", c -> {
            List<String> words = new ArrayList<>();
            for (String k : new String[] {"key_word", "tag"}) if (c.has(k)) words.add(c.str(k));
            for (JsonElement w : c.list("key_word_list")) words.add(w.getAsString());
            return feed(c, ARTICLE.and(n -> words.stream().anyMatch(w -> matches(n, w))), 20);
        });
        s.route("/api/video/short/search", c -> feed(c, VIDEO.and(n -> matches(n, c.str("key_word"))), 10));
        s.route("/api/news/searchMediaInfo", c -> {
            String w = c.str("key_word").toLowerCase(Locale.ROOT);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject m : c.store.media) {
                if (!w.isEmpty() && s(m, "name").toLowerCase(Locale.ROOT).contains(w)) list.add(c.store.mediaOut(m, c.user));
            }
            return c.page(list, 20);
        });

        // ---- video -----------------------------------------------------------------------------
        s.route("/api/video/short/feedList", c -> feed(c, VIDEO, 5));

        // ---- media -----------------------------------------------------------------------------
        s.route("/api/media/mediaInfoListByPage", c -> {
            long top = c.num("top_category_id", 0);
            boolean rec = c.num("recommend", 0) == 1;
            JsonObject city = c.store.city(c.str("city_name"));
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject m : c.store.media) {
                if (c.user.blockedMedia.containsKey(l(m, "media_id"))) continue;
                if (top > 0 && l(m, "category_top_id") != top) continue;
                if (rec && l(m, "recommend") != 1) continue;
                if (city != null && !s(m, "area3").equalsIgnoreCase(s(city, "city_name"))) continue;
                list.add(c.store.mediaOut(m, c.user));
            }
            return c.page(list, 20);
        });
        s.route("/api/media/info", c -> o("media_info", c.store.mediaOut(media(c), c.user)));
        s.route("/api/media/feedList", c -> {
            long id = l(media(c), "media_id");
            // type 1 is the media page's video tab, any other its news tab
            Predicate<JsonObject> kind = c.num("type", 0) == 1 ? VIDEO : ARTICLE;
            return feed(c, kind.and(n -> l(n, "media_id") == id), 10);
        });
        s.route("/api/news/newsMediaPage", c -> {
            JsonObject m = media(c);
            JsonObject page = feed(c, n -> l(n, "media_id") == l(m, "media_id"), 10);
            page.add("media_info", c.store.mediaOut(m, c.user));
            return page;
        });
        s.route("/api/news/topMewsMediaList", c -> {
            List<JsonElement> list = new ArrayList<>();
            List<JsonObject> sorted = new ArrayList<>(c.store.media);
            sorted.sort(Comparator.comparingLong(m -> -c.store.followers(l(m, "media_id"))));
            for (JsonObject m : sorted) if (l(m, "recommend") == 1) list.add(c.store.mediaOut(m, c.user));
            return Call.pageOf(list, 1, 20);
        });
        s.route("/api/news/mediaCategory", c -> o("top_list", arr(c.store.seed, "top_categories"),
                "list", arr(c.store.seed, "categories")));
    }

    static JsonObject media(Call c) {
        JsonObject m = c.store.mediaById(c.need("media_id"));
        if (m == null || l(m, "status") == 2) throw new NewsServer.ApiError(NewsServer.MEDIA_GONE, "media offline");
        return m;
    }

    static void addReading(Call c, long seconds) {
        if (seconds <= 0) return;
        String month = java.time.YearMonth.now(ZoneOffset.UTC).toString().replace("-", "");
        c.user.readSeconds.merge(month, seconds, Long::sum);
    }
}
