// Stand-in for the app's server (which cannot be had here): the server's data — news, media,
// cities, comments, replies, notices, users and their state — loaded from /stubserver/seed.json
// and changed by the requests; plus the joins that turn stored rows into the JSON the app reads.
//
// Objects whose class is not in the tree yet (comment.Comment, ReplyComment, City, Notice,
// PostContent, ElectionCandidate, weather data...) are written with snake_case keys and, through
// dual(), the same values under camelCase keys, so either naming in those classes reads them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {

    /** A user and the state the app changes through the API. */
    public static final class User {
        public final JsonObject p;
        public final Set<Long> likedNews = new LinkedHashSet<>(), collected = new LinkedHashSet<>(),
                uninterested = new LinkedHashSet<>(), likedComments = new LinkedHashSet<>(),
                likedReplies = new LinkedHashSet<>();
        public final Map<Long, Long> blockedUsers = new LinkedHashMap<>();
        public final Map<Long, Long> followedMedia = new LinkedHashMap<>(), blockedMedia = new LinkedHashMap<>();
        public final Map<String, Long> tags = new LinkedHashMap<>();
        public final List<JsonObject> cities = new ArrayList<>(), cityHistory = new ArrayList<>();
        public final Set<Long> candidates = new LinkedHashSet<>();
        public final List<String> topics = new ArrayList<>();
        public final List<JsonObject> pointsLog = new ArrayList<>(), exchanges = new ArrayList<>();
        public final Map<Long, Integer> taskCount = new HashMap<>();
        public final Map<String, Long> readSeconds = new LinkedHashMap<>();
        public final Set<Long> pushClosed = new LinkedHashSet<>();
        public long points;
        public int signInDay;
        public String lastSignDay = "";
        public String token = "";

        User(JsonObject p) {
            this.p = p;
        }

        public long id() {
            return p.get("id").getAsLong();
        }
    }

    public final JsonObject seed;
    public final List<JsonObject> news = new ArrayList<>(), media = new ArrayList<>(), cities = new ArrayList<>(),
            comments = new ArrayList<>(), replies = new ArrayList<>(), notices = new ArrayList<>(),
            safety = new ArrayList<>(), reports = new ArrayList<>(), events = new ArrayList<>();
    public final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    public final long startedAt = System.currentTimeMillis();
    private long nextId = 900000;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : arr(seed, "news")) news.add(withTime(e.getAsJsonObject(), "publish_time"));
        for (JsonElement e : arr(seed, "media")) media.add(e.getAsJsonObject());
        for (JsonElement e : arr(seed, "cities")) cities.add(e.getAsJsonObject());
        for (JsonElement e : arr(seed, "comments")) comments.add(withTime(e.getAsJsonObject(), "create_time"));
        for (JsonElement e : arr(seed, "replies")) replies.add(withTime(e.getAsJsonObject(), "create_time"));
        for (JsonElement e : arr(seed, "notices")) notices.add(withTime(e.getAsJsonObject(), "create_time"));
        for (JsonElement e : arr(seed, "safety_events")) safety.add(withTime(e.getAsJsonObject(), "time"));
        for (JsonElement e : arr(seed, "users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User(s);
            u.points = s.has("points") ? s.get("points").getAsLong() : 0;
            for (JsonElement m : arr(s, "follow_media")) u.followedMedia.put(m.getAsLong(), startedAt);
            for (JsonElement t : arr(s, "follow_tags")) u.tags.put(t.getAsString(), startedAt);
            for (JsonElement t : arr(s, "topics")) u.topics.add(t.getAsString());
            for (JsonElement c : arr(s, "follow_cities")) {
                JsonObject city = city(c.getAsString());
                if (city != null) u.cities.add(followCityItem(city));
            }
            users.put(u.id(), u);
        }
    }

    /** The seed's images are named by their path on the server ("/img/..."): here at the server's base URL. */
    public static Store fromSeed(String baseUrl) {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("/stubserver/seed.json not on the classpath");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"/img/", "\"" + baseUrl + "img/");
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seed rows carry "age_min" (minutes before start) in place of a clock time. */
    private JsonObject withTime(JsonObject o, String field) {
        if (!o.has(field)) {
            long age = o.has("age_min") ? o.get("age_min").getAsLong() : 0;
            o.addProperty(field, startedAt - age * 60_000L);
        }
        o.remove("age_min");
        return o;
    }

    public synchronized long newId() {
        return ++nextId;
    }

    // ---- users ------------------------------------------------------------------------------

    /**
     * The caller: by token, else by device id, else (no token sent) the first seeded user. A token
     * this server never issued, from an unknown device, gives null (answered with TOKEN_INVALID).
     */
    User userFor(String token, String deviceId) {
        for (User u : users.values()) if (!token.isEmpty() && token.equals(u.token)) return u;
        for (User u : users.values()) if (!deviceId.isEmpty() && deviceId.equals(s(u.p, "device_id"))) return u;
        return token.isEmpty() ? users.values().iterator().next() : null;
    }

    public User user(long id) {
        return users.get(id);
    }

    public User newUser(String deviceId) {
        JsonObject p = new JsonObject();
        p.addProperty("id", newId());
        p.addProperty("name", "");
        p.addProperty("device_id", deviceId);
        p.addProperty("is_new_user", 1);
        p.addProperty("join_time", System.currentTimeMillis() / 1000);
        User u = new User(p);
        users.put(u.id(), u);
        return u;
    }

    public String issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** The app's User (network/rsp/User) for this user. */
    public JsonObject userOut(User u) {
        JsonObject o = new JsonObject();
        String[] ints = {"account_type", "follow_count", "is_new_user", "collection_count", "update_token", "user_type",
                "reply_notice", "refer_notice", "like_notice", "comment_notice", "like_content_notice", "notice_freq",
                "sound_vibration", "dnd_mode", "hot_news_notice", "history_news_notice", "weather_notice",
                "bad_weather_notice", "daily_paper_notice", "safe_map_notice", "simple_news_notice",
                "google_trend_notice", "sign_in_notice", "morning_paper_notice", "evening_paper_notice"};
        String[] strs = {"city", "city_show", "lat", "lon", "city_id", "join_country", "photo", "last_country", "name",
                "app_lang", "account_id", "admin_code", "postal_code"};
        for (String k : ints) o.addProperty(k, u.p.has(k) ? u.p.get(k).getAsInt() : k.endsWith("_notice") || k.equals("sound_vibration") ? 1 : 0);
        for (String k : strs) o.addProperty(k, u.p.has(k) ? u.p.get(k).getAsString() : k.equals("lat") || k.equals("lon") ? "0" : "");
        o.addProperty("id", u.id());
        o.addProperty("join_time", u.p.has("join_time") ? u.p.get("join_time").getAsLong() : startedAt / 1000);
        o.addProperty("last_time", u.p.has("last_time") ? u.p.get("last_time").getAsLong() : System.currentTimeMillis() / 1000);
        o.addProperty("follow_count", u.followedMedia.size());
        o.addProperty("collection_count", u.collected.size());
        o.add("preference_list", u.p.has("preference_list") ? u.p.get("preference_list") : new JsonArray());
        JsonArray closed = new JsonArray();
        u.pushClosed.forEach(closed::add);
        o.add("push_category_close", closed);
        return o;
    }

    public String displayName(User u) {
        String n = s(u.p, "name");
        return n.isEmpty() ? "U" + u.id() : n;
    }

    // ---- lookups ------------------------------------------------------------------------------

    public JsonObject newsById(long id) {
        for (JsonObject n : news) if (n.get("news_id").getAsLong() == id) return n;
        return null;
    }

    public JsonObject mediaById(long id) {
        for (JsonObject m : media) if (m.get("media_id").getAsLong() == id) return m;
        return null;
    }

    public JsonObject city(String idOrName) {
        for (JsonObject c : cities) {
            if (s(c, "city_id").equals(idOrName) || s(c, "city_name").equalsIgnoreCase(idOrName)) return c;
        }
        return null;
    }

    public JsonObject commentById(long id) {
        for (JsonObject c : comments) if (c.get("id").getAsLong() == id) return c;
        return null;
    }

    public JsonObject replyById(long id) {
        for (JsonObject r : replies) if (r.get("id").getAsLong() == id) return r;
        return null;
    }

    /** News the user may see (not removed, not marked uninterested, no blocked author or media), newest first. */
    public List<JsonObject> visibleNews(User u, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news) {
            long id = n.get("news_id").getAsLong();
            if (u.uninterested.contains(id) || u.blockedMedia.containsKey(n.get("media_id").getAsLong())) continue;
            if (n.has("user_id") && u.blockedUsers.containsKey(n.get("user_id").getAsLong())) continue;
            if (filter.test(n)) out.add(n);
        }
        out.sort(Comparator.comparingLong((JsonObject n) -> n.get("publish_time").getAsLong()).reversed());
        return out;
    }

    public List<JsonElement> newsOut(List<JsonObject> list, User u) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject n : list) out.add(newsOut(n, u));
        return out;
    }

    public static int objType(JsonObject n) {
        return n.has("obj_type") ? n.get("obj_type").getAsInt() : 0;
    }

    /** The app's News for a stored item, joined with its media, city, counts and this user's state. */
    public JsonObject newsOut(JsonObject n, User u) {
        JsonObject o = n.deepCopy();
        long id = n.get("news_id").getAsLong();
        JsonObject m = mediaById(n.get("media_id").getAsLong());
        if (m != null) {
            o.addProperty("media_name", s(m, "name"));
            o.addProperty("media_icon", s(m, "icon_url"));
            o.addProperty("media_home_url", s(m, "home_url"));
        }
        o.addProperty("media_follow", u.followedMedia.containsKey(n.get("media_id").getAsLong()) ? 1 : 0);
        JsonObject c = n.has("city_id") ? city(s(n, "city_id")) : null;
        if (c != null) {
            o.addProperty("city_name", s(c, "city_name"));
            o.addProperty("state_name", s(c, "state_name"));
            o.addProperty("iso", s(c, "iso"));
        }
        o.addProperty("comment_count", commentCount(id));
        o.addProperty("isLiked", u.likedNews.contains(id) ? 1 : 0);
        o.addProperty("isCollection", u.collected.contains(id) ? 1 : 0);
        if (n.has("special_id")) o.addProperty("topicId", s(n, "special_id"));
        // A history-today item is for the UTC day it was published (the app reads News.day_time in milliseconds).
        if ("1".equals(s(n, "is_history"))) o.addProperty("day_time", NewsRoutes.day(n.get("publish_time").getAsLong()) * 1000L);
        if (!o.has("content_total_length")) o.addProperty("content_total_length", s(n, "content").length());
        JsonObject hot = null;
        for (JsonObject cm : comments) {
            if (cm.get("news_id").getAsLong() != id || u.blockedUsers.containsKey(cm.get("user_id").getAsLong())) continue;
            if (hot == null || cm.get("like_count").getAsInt() > hot.get("like_count").getAsInt()) hot = cm;
        }
        if (hot != null) o.add("hot_comment", commentOut(hot, u, 0));
        int t = objType(n);
        if ((t == 1 || t == 2) && n.has("user_id")) o.add(t == 1 ? "user_content" : "election_content", postOut(n));
        // The app's News has no no-argument constructor, so Gson leaves any field the answer lacks
        // null: every text, number and list field of News is sent, empty when the item has none.
        for (String k : NEWS_TEXT) if (!o.has(k)) o.addProperty(k, "");
        for (String k : NEWS_NUMBER) if (!o.has(k)) o.addProperty(k, 0);
        for (String k : NEWS_LIST) if (!o.has(k)) o.add(k, new JsonArray());
        return o;
    }

    static final String[] NEWS_TEXT = {"title", "org_img_url", "img_url", "content", "link_url", "video_url",
            "media_name", "media_icon", "media_home_url", "voice_url", "thumbnail_url", "tags", "area_keywords",
            "src_image_wh", "hot_tags", "category_tags", "news_source_title", "description", "event_id",
            "recommend_type", "state_name", "city_name", "iso", "is_history", "batch_id", "end_text"};
    static final String[] NEWS_NUMBER = {"publish_time", "day_time", "like_count", "media_id", "media_follow",
            "comment_count", "content_total_length", "hot_word_flag", "share_count", "read_count", "category_id",
            "is_web_view", "push_group", "content_type", "res_id", "show_fragment", "obj_type", "ai_rewrite_flag",
            "similarity_flag", "collection_count", "push_type", "copyrighted", "hot_flag"};
    static final String[] NEWS_LIST = {"cover_list", "commentator_list", "area_list"};

    /** PostContent / ElectionPostContent of a user post (obj_type 1 or 2). */
    JsonObject postOut(JsonObject n) {
        User author = user(n.get("user_id").getAsLong());
        JsonObject p = new JsonObject();
        p.addProperty("news_id", n.get("news_id").getAsLong());
        p.addProperty("obj_type", objType(n));
        p.addProperty("user_id", n.get("user_id").getAsLong());
        p.addProperty("user_name", author == null ? "" : displayName(author));
        p.addProperty("user_head_url", author == null ? "" : s(author.p, "photo"));
        p.addProperty("content", s(n, "content"));
        p.addProperty("create_time", n.get("publish_time").getAsLong());
        JsonObject c = n.has("city_id") ? city(s(n, "city_id")) : null;
        p.addProperty("area1", c == null ? "" : s(c, "iso"));
        p.addProperty("area2", c == null ? s(n, "admin_city_name") : s(c, "state_name"));
        p.addProperty("area3", c == null ? s(n, "city_name") : s(c, "city_name"));
        p.addProperty("subject_id", n.has("subject_id") ? n.get("subject_id").getAsLong() : 0);
        p.addProperty("support_part", s(n, "support_part"));
        return dual(p);
    }

    public int commentCount(long newsId) {
        int count = 0;
        for (JsonObject c : comments) if (c.get("news_id").getAsLong() == newsId) count++;
        for (JsonObject r : replies) if (r.get("news_id").getAsLong() == newsId) count++;
        return count;
    }

    public List<JsonObject> repliesOf(long commentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : replies) if (r.get("comment_id").getAsLong() == commentId) out.add(r);
        out.sort(Comparator.comparingLong(r -> r.get("create_time").getAsLong()));
        return out;
    }

    private void author(JsonObject o, JsonObject row) {
        User a = user(row.get("user_id").getAsLong());
        boolean anon = row.has("is_anonymous") && row.get("is_anonymous").getAsInt() == 1;
        o.addProperty("user_id", row.get("user_id").getAsLong());
        o.addProperty("user_name", anon ? "Anonymous" : a == null ? "U" + row.get("user_id").getAsLong() : displayName(a));
        o.addProperty("avatar", anon || a == null ? "" : s(a.p, "photo"));
        o.addProperty("account_type", a == null ? 0 : a.p.has("account_type") ? a.p.get("account_type").getAsInt() : 0);
        boolean show = row.has("show_location") && row.get("show_location").getAsInt() == 1;
        o.addProperty("show_location", show ? 1 : 0);
        o.addProperty("city", show && a != null ? s(a.p, "city_show") : "");
        o.addProperty("content", s(row, "content"));
        o.addProperty("create_time", row.get("create_time").getAsLong());
        o.addProperty("like_count", row.get("like_count").getAsInt());
    }

    /** comment.Comment, with up to `withReplies` of its replies. */
    public JsonObject commentOut(JsonObject c, User u, int withReplies) {
        JsonObject o = new JsonObject();
        long id = c.get("id").getAsLong();
        o.addProperty("id", id);
        o.addProperty("news_id", c.get("news_id").getAsLong());
        o.addProperty("new_id", c.get("news_id").getAsLong());
        author(o, c);
        List<JsonObject> rs = repliesOf(id);
        rs.removeIf(r -> u.blockedUsers.containsKey(r.get("user_id").getAsLong()));
        o.addProperty("reply_count", rs.size());
        o.addProperty("like", u.likedComments.contains(id) ? 1 : 0);
        o.addProperty("is_like", u.likedComments.contains(id) ? 1 : 0);
        o.addProperty("is_self", c.get("user_id").getAsLong() == u.id() ? 1 : 0);
        JsonArray list = new JsonArray();
        for (JsonObject r : rs.subList(0, Math.min(withReplies, rs.size()))) list.add(replyOut(r, u));
        o.add("reply_list", list);
        return dual(o);
    }

    /** comment.ReplyComment. */
    public JsonObject replyOut(JsonObject r, User u) {
        JsonObject o = new JsonObject();
        long id = r.get("id").getAsLong();
        o.addProperty("id", id);
        o.addProperty("comment_id", r.get("comment_id").getAsLong());
        o.addProperty("news_id", r.get("news_id").getAsLong());
        o.addProperty("new_id", r.get("news_id").getAsLong());
        author(o, r);
        long referId = r.has("refer_id") ? r.get("refer_id").getAsLong() : 0;
        JsonObject refer = referId > 0 ? replyById(referId) : null;
        o.addProperty("refer_id", referId);
        o.addProperty("refer_user_id", refer == null ? 0 : refer.get("user_id").getAsLong());
        User ru = refer == null ? null : user(refer.get("user_id").getAsLong());
        o.addProperty("refer_user_name", ru == null ? "" : displayName(ru));
        o.addProperty("refer_content", refer == null ? "" : s(refer, "content"));
        o.addProperty("like", u.likedReplies.contains(id) ? 1 : 0);
        o.addProperty("is_like", u.likedReplies.contains(id) ? 1 : 0);
        o.addProperty("is_self", r.get("user_id").getAsLong() == u.id() ? 1 : 0);
        return dual(o);
    }

    /** NewsMediaV2 (it also carries NewsMedia's fields). */
    public JsonObject mediaOut(JsonObject m, User u) {
        JsonObject o = m.deepCopy();
        long id = m.get("media_id").getAsLong();
        o.addProperty("follow_status", u.followedMedia.containsKey(id) ? 1 : 0);
        o.addProperty("follow", u.followedMedia.containsKey(id) ? 1 : 0);
        o.addProperty("follow_count", followers(id));
        return o;
    }

    public int followers(long mediaId) {
        int n = 0;
        for (User u : users.values()) if (u.followedMedia.containsKey(mediaId)) n++;
        return n + (int) l(mediaById(mediaId), "base_followers");
    }

    /** City (model/City) for a stored city. */
    public JsonObject cityOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("service_city_id", s(c, "city_id"));
        o.addProperty("city_name_ascii", s(c, "city_name"));
        o.addProperty("state_name_ascii", s(c, "state_name"));
        o.addProperty("country", s(c, "iso"));
        o.addProperty("id", s(c, "city_id"));
        o.addProperty("name", s(c, "city_name"));
        o.addProperty("admin_name", s(c, "state_name"));
        return dual(o);
    }

    /** FollowCityListItem for a stored city. */
    public JsonObject followCityItem(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "city_id"));
        o.addProperty("name", s(c, "city_name"));
        o.add("name_map", c.has("name_map") ? c.get("name_map") : new JsonObject());
        o.addProperty("follow_time", System.currentTimeMillis());
        o.addProperty("postal_code", s(c, "postal_code"));
        o.addProperty("admin_code", s(c, "admin_code"));
        return o;
    }

    public Object putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return null;
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    public static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    public static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static long l(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    /** Builds an object from key/value pairs. */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : NewsServer.GSON.toJsonTree(v));
        }
        return o;
    }

    public static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    public static String camel(String snake) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char ch : snake.toCharArray()) {
            if (ch == '_') {
                up = true;
            } else {
                b.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        return b.toString();
    }

    /** Adds a camelCase copy of every snake_case key (for response classes not in the tree yet). */
    public static JsonObject dual(JsonObject o) {
        for (String k : new ArrayList<>(o.keySet())) {
            String c = camel(k);
            if (!c.equals(k) && !o.has(c)) o.add(c, o.get(k));
        }
        return o;
    }
}
