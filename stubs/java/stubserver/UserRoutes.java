// Stand-in for the app's server (which cannot be had here): session, user, follow, collection,
// city, system-config, payment and upload endpoints (/api/enter/*, /api/user/*, /api/city/*,
// /api/sys/*, /api/pay/*, /api/file/*), computed from the stored users and the request.
package stubserver;

import static stubserver.Store.arr;
import static stubserver.Store.l;
import static stubserver.Store.o;
import static stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stubserver.NewsServer.ApiError;
import stubserver.Store.User;

final class UserRoutes {
    private UserRoutes() {
    }

    static JsonObject userPower(User u) {
        long now = System.currentTimeMillis() / 1000;
        long expire = l(u.p, "vip_expire");
        boolean vip = expire > now;
        return o("subscription_status", 0, "is_vip", vip ? 1 : 0, "vip_expire_time", expire,
                "vip_left_second", vip ? expire - now : 0, "tried", 0, "life_time_flag", 0,
                "item_id", s(u.p, "vip_item"), "month_type", 0, "total_expire_time", expire,
                "exchange_item_name", s(u.p, "vip_item_name"));
    }

    static JsonObject userInfo(Call c, User u) {
        JsonObject config = c.store.seed.getAsJsonObject("config");
        return o("user", c.store.userOut(u), "visible_config", config.get("visible_config"),
                "election_flag", s(config, "election_flag"));
    }

    static JsonObject authModel(Call c, User u) {
        JsonArray follows = new JsonArray();
        for (Long id : u.followedMedia.keySet()) {
            JsonObject m = c.store.mediaById(id);
            if (m != null) follows.add(o("media_id", id, "name", s(m, "name")));
        }
        JsonObject a = userInfo(c, u);
        a.addProperty("token", u.token);
        a.add("user_power", userPower(u));
        a.add("follow_list", follows);
        return a;
    }

    static JsonObject collectResult(Call c, boolean add) {
        JsonObject n = NewsRoutes.news(c);
        long id = l(n, "news_id");
        boolean changed = add ? c.user.collected.add(id) : c.user.collected.remove(id);
        if (changed) n.addProperty("collection_count", Math.max(0, l(n, "collection_count") + (add ? 1 : -1)));
        return o("collection_count", l(n, "collection_count"));
    }

    static JsonObject followMedia(Call c, boolean follow) {
        long id = l(NewsRoutes.media(c), "media_id");
        if (follow) c.user.followedMedia.putIfAbsent(id, System.currentTimeMillis());
        else c.user.followedMedia.remove(id);
        return o("follow_count", c.store.followers(id));
    }

    /** Block (type 1), unblock (101) or report (anything else) a user or a media. */
    static Object block(Call c, String kind) {
        long type = c.num("type", 0);
        long id = c.need(kind + "_id");
        Map<Long, Long> set = kind.equals("media") ? c.user.blockedMedia : c.user.blockedUsers;
        if (type == 1) set.put(id, System.currentTimeMillis());
        else if (type == 101) set.remove(id);
        else MiscRoutes.record(c, kind + "/report");
        return null;
    }

    static double distance(JsonObject city, double lat, double lon) {
        double dLat = city.get("lat").getAsDouble() - lat, dLon = city.get("lng").getAsDouble() - lon;
        return dLat * dLat + dLon * dLon;
    }

    static List<JsonObject> nearest(Call c, double lat, double lon) {
        List<JsonObject> list = new ArrayList<>(c.store.cities);
        list.sort(Comparator.comparingDouble(x -> distance(x, lat, lon)));
        return list;
    }

    static JsonArray cityList(Call c, List<JsonObject> cities) {
        JsonArray a = new JsonArray();
        for (JsonObject x : cities) a.add(c.store.cityOut(x));
        return a;
    }

    static int versionCode(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register(NewsServer s) {
        // ---- session -------------------------------------------------------------------------
        s.route("/api/enter/init", c -> {
            User u = null;
            String account = c.str("account_id");
            for (User x : c.store.users.values()) {
                if (!account.isEmpty() && account.equals(s(x.p, "account_id"))) u = x;
            }
            String device = c.deviceId();
            if (u == null && !device.isEmpty()) {
                for (User x : c.store.users.values()) if (device.equals(s(x.p, "device_id")) && s(x.p, "account_id").isEmpty()) u = x;
            }
            if (u == null) u = c.store.newUser(device);
            else u.p.addProperty("is_new_user", 0);
            JsonObject b = c.base();
            if (!s(b, "country").isEmpty()) {
                if (s(u.p, "join_country").isEmpty()) u.p.addProperty("join_country", s(b, "country"));
                u.p.addProperty("last_country", s(b, "country"));
            }
            // The app's server gives a user the city of its IP; here a user without one gets its country's first city.
            for (JsonObject x : c.store.cities) {
                if (!s(u.p, "city_id").isEmpty() || !s(x, "iso").equals(s(u.p, "last_country"))) continue;
                for (String[] k : new String[][]{{"city", "city_name"}, {"city_show", "city_name"}, {"city_id", "city_id"},
                        {"lat", "lat"}, {"lon", "lng"}, {"admin_code", "admin_code"}, {"postal_code", "postal_code"}}) {
                    u.p.addProperty(k[0], s(x, k[1]));
                }
            }
            if (!s(b, "app_lang").isEmpty() && s(u.p, "app_lang").isEmpty()) u.p.addProperty("app_lang", s(b, "app_lang"));
            c.store.issueToken(u);
            return authModel(c, u);
        });
        s.route("/api/user/thirdLogin", c -> {
            String account = c.str("account_id");
            if (account.isEmpty()) throw new ApiError(NewsServer.BAD_PARAM, "missing account_id");
            User u = c.user;
            for (User x : c.store.users.values()) if (account.equals(s(x.p, "account_id"))) u = x;
            u.p.addProperty("account_id", account);
            u.p.addProperty("account_type", c.num("type", 0));
            c.store.issueToken(u);
            return authModel(c, u);
        });
        s.route("/api/user/logout", c -> {
            c.user.token = "";
            return null;
        });

        // ---- the user --------------------------------------------------------------------------
        s.route("/api/user/info", c -> userInfo(c, c.user));
        s.route("/api/user/heartbeat", c -> {
            c.user.p.addProperty("last_time", System.currentTimeMillis() / 1000);
            return null;
        });
        s.route("/api/user/updateUserInfo", c -> {
            if (c.get("nickname") != null) {
                String nick = c.str("nickname").trim();
                if (nick.isEmpty() || nick.length() > 20 || nick.toLowerCase(Locale.ROOT).contains("admin")) {
                    throw new ApiError(NewsServer.NICKNAME_WRONG, "nickname not allowed");
                }
                c.user.p.addProperty("name", nick);
            }
            if (c.has("app_lang")) c.user.p.addProperty("app_lang", c.str("app_lang"));
            return null;
        });
        s.route("/api/user/updateUserPhoto", c -> {
            c.user.p.addProperty("photo", c.str("photo"));
            return userInfo(c, c.user);
        });
        s.route("/api/user/updateUserType", c -> {
            c.user.p.addProperty("user_type", c.num("user_type", 0));
            return userInfo(c, c.user);
        });
        s.route("/api/user/updateUserChannel", c -> {
            for (String k : c.body.keySet()) c.user.p.add("channel_" + k, c.body.get(k));
            return null;
        });
        s.route("/api/user/fcmToken", c -> {
            c.user.p.addProperty("fcm_token", c.str("token"));
            return null;
        });
        NewsServer.Handler noticeConf = c -> {
            JsonObject known = c.store.userOut(c.user);
            for (String k : c.body.keySet()) {
                if (k.endsWith("_notice") || k.equals("notice_freq") || k.equals("sound_vibration") || k.equals("dnd_mode")) {
                    if (known.has(k)) c.user.p.addProperty(k, c.num(k, 0));
                }
            }
            return c.store.userOut(c.user);
        };
        s.route("/api/user/updateNoticeConf", noticeConf);
        s.route("/api/interact/noticeConf", c -> {
            noticeConf.handle(c);
            return null;
        });
        s.route("/api/user/homePage", c -> {
            User u = c.store.user(c.need("user_id"));
            if (u == null) throw new ApiError(NewsServer.BAD_PARAM, "no such user");
            JsonObject p = c.store.userOut(u);
            return o("user", o("id", u.id(), "account_type", p.get("account_type"), "city", p.get("city"),
                    "city_show", p.get("city_show"), "city_id", p.get("city_id"), "join_time", p.get("join_time"),
                    "name", c.store.displayName(u), "photo", p.get("photo")));
        });
        s.route("/api/user/blackAppeal", c -> MiscRoutes.record(c, "blackAppeal"));

        // ---- preferences, topics, tags ----------------------------------------------------------
        s.route("/api/user/updatePreference", c -> {
            c.user.p.add("preference_list", c.list("preference_list"));
            return o("user", c.store.userOut(c.user), "preference_list", c.list("preference_list"));
        });
        s.route("/api/user/getUserPreferences", c -> o("list", c.user.topics));
        s.route("/api/user/newsPreferences", c -> {
            for (JsonElement k : c.list("keywords_list")) {
                String w = k.isJsonObject() ? s(k.getAsJsonObject(), "keywords") : k.getAsString();
                if (!w.isEmpty() && !c.user.topics.contains(w)) c.user.topics.add(w);
            }
            return null;
        });
        s.route("/api/user/delUserPreferences", c -> {
            for (JsonElement k : c.list("keywords_list")) c.user.topics.remove(k.getAsString());
            return null;
        });
        s.route("/api/user/followTag", c -> {
            boolean add = c.num("type", 1) == 1;
            for (JsonElement t : c.list("list")) {
                if (add) c.user.tags.putIfAbsent(t.getAsString(), System.currentTimeMillis());
                else c.user.tags.remove(t.getAsString());
            }
            return o("count", c.user.tags.size());
        });
        s.route("/api/user/getFollowTagList", c -> {
            List<JsonElement> list = new ArrayList<>();
            c.user.tags.forEach((tag, time) -> list.add(o("tag", tag, "follow_time", time)));
            return c.page(list, 50);
        });
        s.route("/api/user/getPushStrategyList", c -> o("list", arr(c.store.seed, "push_strategies")));
        s.route("/api/user/v3/pushByCategory/update", c -> {
            for (JsonElement e : c.list("close_ids")) c.user.pushClosed.add(e.getAsLong());
            for (JsonElement e : c.list("open_ids")) c.user.pushClosed.remove(e.getAsLong());
            return null;
        });
        s.route("/api/user/v3/pushByCategory/get", c -> o("push_category_close", c.user.pushClosed));

        // ---- follows, collections, blocks -------------------------------------------------------
        s.route("/api/user/follow", c -> followMedia(c, true));
        s.route("/api/user/unFollow", c -> followMedia(c, false));
        s.route("/api/user/followListBySequence", c -> {
            long from = Math.max(c.num("sequence", 0), c.num("last_sequence", 0));
            int size = c.pageSize(20);
            List<Long> ids = new ArrayList<>(c.user.followedMedia.keySet());
            JsonArray list = new JsonArray();
            for (int i = (int) Math.min(from, ids.size()); i < ids.size() && list.size() < size; i++) {
                JsonObject m = c.store.mediaById(ids.get(i));
                if (m != null) list.add(c.store.mediaOut(m, c.user));
            }
            long next = Math.min(from, ids.size()) + size;
            return o("continue_flag", next < ids.size() ? 1 : 0, "next_sequence", next < ids.size() ? next : 0, "list", list);
        });
        s.route("/api/user/checkCollection", c -> o("is_collection", c.user.collected.contains(l(NewsRoutes.news(c), "news_id")) ? 1 : 0));
        s.route("/api/user/collection", c -> collectResult(c, true));
        s.route("/api/user/unCollection", c -> collectResult(c, false));
        s.route("/api/user/v3/collectionList", c -> {
            boolean video = c.num("short_video", 0) == 1;
            List<JsonObject> list = new ArrayList<>();
            List<Long> ids = new ArrayList<>(c.user.collected);
            java.util.Collections.reverse(ids);
            for (Long id : ids) {
                JsonObject n = c.store.newsById(id);
                if (n != null && (Store.objType(n) == 3) == video) list.add(n);
            }
            return c.page(c.store.newsOut(list, c.user), 10);
        });
        s.route("/api/user/report", c -> block(c, c.has("media_id") ? "media" : "user"));
        s.route("/api/media/report", c -> block(c, "media"));
        s.route("/api/user/queryBlackUserList", c -> {
            List<JsonElement> list = new ArrayList<>();
            c.user.blockedUsers.forEach((id, time) -> {
                User u = c.store.user(id);
                JsonObject p = u == null ? new JsonObject() : c.store.userOut(u);
                list.add(Store.dual(o("user_id", id, "name", u == null ? "U" + id : c.store.displayName(u),
                        "photo", s(p, "photo"), "city_show", s(p, "city_show"), "admin_code", s(p, "admin_code"),
                        "join_time", l(p, "join_time"), "time", time)));
            });
            return c.page(list, 50);
        });
        s.route("/api/media/queryBlackMediaList", c -> {
            List<JsonElement> list = new ArrayList<>();
            c.user.blockedMedia.forEach((id, time) -> {
                JsonObject m = c.store.mediaById(id);
                list.add(Store.dual(o("media_id", id, "name", s(m, "name"), "media_name", s(m, "name"),
                        "icon_url", s(m, "icon_url"), "home_url", s(m, "home_url"), "time", time)));
            });
            return c.page(list, 50);
        });

        // ---- cities ----------------------------------------------------------------------------
        s.route("/api/user/updateCity", c -> {
            JsonObject city = c.store.city(c.has("city_id") ? c.str("city_id") : c.str("city"));
            User u = c.user;
            u.p.addProperty("city", c.has("city") ? c.str("city") : s(city, "city_name"));
            u.p.addProperty("city_show", c.has("city_show") ? c.str("city_show") : s(city, "city_name"));
            u.p.addProperty("city_id", city != null ? s(city, "city_id") : c.str("city_id"));
            u.p.addProperty("lat", c.has("lat") ? c.str("lat") : city != null ? s(city, "lat") : "0");
            u.p.addProperty("lon", c.has("lon") ? c.str("lon") : city != null ? s(city, "lng") : "0");
            if (city != null) {
                u.p.addProperty("admin_code", s(city, "admin_code"));
                u.p.addProperty("postal_code", s(city, "postal_code"));
                u.cityHistory.removeIf(x -> s(x, "id").equals(s(city, "city_id")));
                u.cityHistory.add(0, c.store.followCityItem(city));
            }
            if (c.has("country")) u.p.addProperty("last_country", c.str("country"));
            return o("user", c.store.userOut(u), "election_flag", s(c.store.seed.getAsJsonObject("config"), "election_flag"));
        });
        s.route("/api/user/followCityV2", c -> {
            for (JsonElement e : c.list("reduce_list")) {
                JsonObject x = e.getAsJsonObject();
                c.user.cities.removeIf(f -> (!s(x, "id").isEmpty() && s(f, "id").equals(s(x, "id"))) || s(f, "name").equals(s(x, "name")));
            }
            for (JsonElement e : c.list("add_list")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject city = c.store.city(s(x, "id").isEmpty() ? s(x, "name") : s(x, "id"));
                JsonObject item = city != null ? c.store.followCityItem(city)
                        : o("id", s(x, "id"), "name", s(x, "name"), "name_map", x.has("name_map") ? x.get("name_map") : new JsonObject(),
                        "follow_time", System.currentTimeMillis(), "postal_code", "", "admin_code", "");
                c.user.cities.removeIf(f -> s(f, "id").equals(s(item, "id")) && s(f, "name").equals(s(item, "name")));
                c.user.cities.add(item);
                c.user.cityHistory.removeIf(f -> s(f, "id").equals(s(item, "id")) && s(f, "name").equals(s(item, "name")));
                c.user.cityHistory.add(0, item);
            }
            return null;
        });
        s.route("/api/user/followCityListV2", c -> o("list", c.user.cities,
                "history_list", c.num("get_history", 0) == 1 ? c.user.cityHistory : List.of()));
        s.route("/api/city/search", c -> {
            String q = c.str("city").toLowerCase(Locale.ROOT).trim();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject x : c.has("lat") ? nearest(c, c.dbl("lat", 0), c.dbl("lon", 0)) : c.store.cities) {
                if (s(x, "city_name").toLowerCase(Locale.ROOT).startsWith(q) || s(x, "state_name").toLowerCase(Locale.ROOT).startsWith(q)
                        || s(x, "postal_code").startsWith(q)) hits.add(x);
            }
            int page = c.pageNo(), size = c.pageSize(20);
            int from = Math.min(hits.size(), (page - 1) * size), to = Math.min(hits.size(), from + size);
            return o("next_page_no", to < hits.size() ? page + 1 : 0, "list", cityList(c, hits.subList(from, to)),
                    "city", hits.isEmpty() ? null : c.store.cityOut(hits.get(0)));
        });
        s.route("/api/city/location", c -> {
            List<JsonObject> list = nearest(c, c.dbl("lat", 0), c.dbl("lon", 0));
            return o("report_flag", 0, "city", list.isEmpty() ? null : c.store.cityOut(list.get(0)));
        });
        s.route("/api/city/locationList", c -> {
            List<JsonObject> list = nearest(c, c.dbl("lat", 0), c.dbl("lon", 0));
            return o("next_page_no", 0, "list", cityList(c, list.subList(0, Math.min(5, list.size()))),
                    "city", list.isEmpty() ? null : c.store.cityOut(list.get(0)));
        });
        s.route("/api/city/locationByIp", c -> {
            JsonObject city = c.store.city(s(c.user.p, "city_id"));
            String country = s(c.base(), "country");
            if (city == null) {
                for (JsonObject x : c.store.cities) if (city == null && s(x, "iso").equalsIgnoreCase(country)) city = x;
            }
            if (city == null && !c.store.cities.isEmpty()) city = c.store.cities.get(0);
            JsonArray list = new JsonArray();
            if (city != null) list.add(c.store.cityOut(city));
            return o("next_page_no", 0, "list", list, "city", city == null ? null : c.store.cityOut(city));
        });
        s.route("/api/city/feedback", c -> MiscRoutes.record(c, "city/feedback"));

        // ---- system ----------------------------------------------------------------------------
        s.route("/api/sys/queryConfig", c -> o("app_conf", c.store.seed.getAsJsonObject("config").get("app_conf")));
        s.route("/api/sys/newParamConfig", c -> o("param_conf", c.store.seed.getAsJsonObject("config").get("param_conf")));
        s.route("/api/sys/checkVersion", c -> {
            JsonObject latest = c.store.seed.getAsJsonObject("version");
            boolean newer = versionCode(s(latest, "client_version")) > versionCode(s(c.base(), "app_version"));
            return o("update", newer ? 1 : 0, "info", newer ? latest : null);
        });
        s.route("/api/sys/checkUpgradeNotice", c -> {
            JsonObject notice = c.store.seed.getAsJsonObject("upgrade_notice");
            // The notice tells what is new in the build it names (app_version), so only that build gets it.
            boolean forThisBuild = versionCode(s(notice, "app_version")) == versionCode(s(c.base(), "app_version"));
            return o("info", forThisBuild ? notice : null);
        });
        s.route("/api/sys/recommendNewsMedia", c -> MiscRoutes.record(c, "recommendNewsMedia"));
        s.route("/api/sys/feedback", c -> MiscRoutes.record(c, "sys/feedback"));

        // ---- payments (no store is reachable here, so receipts are never accepted) ---------------
        s.route("api/pay/queryPayGoods", c -> o("list", arr(c.store.seed, "products")));
        NewsServer.Handler verify = c -> {
            MiscRoutes.record(c, "pay");
            throw new ApiError(NewsServer.BAD_PARAM, "receipt cannot be verified");
        };
        s.route("/api/pay/verifyOrder", verify);
        s.route("/api/pay/recoveryOrder", verify);
        s.route("/api/pay/getUserPower", c -> o("user_power", userPower(c.user)));

        // ---- uploads: a token, then a PUT to /upload/<name>, readable at /files/<name> ---------------
        // The app PUTs each file to <folder>/<its own unique name>, with the token as a Bearer header.
        s.route("/api/file/token", c -> o("token", c.user.token, "folder", "http://" + c.header("Host") + "/upload"));
        s.route("/api/file/success", c -> {
            String path = c.str("file_path");
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (!name.isEmpty() && !c.store.files.containsKey(name)) throw new ApiError(NewsServer.BAD_PARAM, "no such upload");
            return null;
        });
    }
}
