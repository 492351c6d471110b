// Stand-in for the app's server (which cannot be had here): comments, replies, likes, notices
// ("reminds"), a user's own content lists and user posts (/api/interact/*, /api/ugc/*), computed
// from the stored comments, replies, notices and news. Posting adds a row that the list
// endpoints return afterwards; deleting removes it.
//
// Notice types written here: 1 reply to your comment, 2 reply to your reply, 3 like on your
// comment or reply, 4 comment on your post, 5 like on your post. notice_type is 0 for 1-3
// (comment reminds) and 1 for 4-5 (content reminds), matching NoticeReq.is_content.
package stubserver;

import static stubserver.Store.l;
import static stubserver.Store.o;
import static stubserver.Store.objType;
import static stubserver.Store.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import stubserver.NewsServer.ApiError;
import stubserver.Store.User;

final class InteractRoutes {
    private InteractRoutes() {
    }

    /** A ban on the user (black_type/black_end_time in the profile, the end in milliseconds as the app reads it) that is still running. */
    static boolean banned(User u) {
        return l(u.p, "black_type") != 0 && l(u.p, "black_end_time") > System.currentTimeMillis();
    }

    static JsonObject banInfo(User u, String key, JsonElement value) {
        boolean b = banned(u);
        return o(key, b ? null : value, "black_type", b ? l(u.p, "black_type") : 0,
                "black_end_time", b ? l(u.p, "black_end_time") : 0);
    }

    static String text(Call c) {
        String t = c.str("content").trim();
        if (t.isEmpty()) throw new ApiError(NewsServer.BAD_PARAM, "empty content");
        return t;
    }

    /** Tells `toUser` about an action by the caller, unless it is their own or they muted it. */
    static void notify(Call c, long toUser, int type, JsonObject news, long commentId, long replyId) {
        User to = c.store.user(toUser);
        if (to == null || toUser == c.user.id()) return;
        String mute = l(news, "news_id") + "/" + (type <= 3 ? commentId : 0);
        if (s(to.p, "muted").contains("," + mute + ",")) return;
        c.store.notices.add(o("id", c.store.newId(), "user_id", toUser, "news_id", l(news, "news_id"),
                "comment_id", commentId, "reply_id", replyId, "type", type, "obj_type", objType(news),
                "from_user_id", c.user.id(), "create_time", System.currentTimeMillis(), "is_read", 0,
                "notice_flag", 1, "notice_type", type <= 3 ? 0 : 1));
    }

    static JsonObject noticeOut(Call c, JsonObject n) {
        JsonObject o = n.deepCopy();
        JsonObject news = c.store.newsById(l(n, "news_id"));
        User from = c.store.user(l(n, "from_user_id"));
        o.addProperty("news_img", s(news, "img_url"));
        o.addProperty("news_title", s(news, "title"));
        o.addProperty("from_user_name", from == null ? "" : c.store.displayName(from));
        o.addProperty("from_user_head_url", from == null ? "" : s(from.p, "photo"));
        o.addProperty("from_user_account_type", from == null ? 0 : l(from.p, "account_type"));
        JsonObject row = l(n, "reply_id") > 0 ? c.store.replyById(l(n, "reply_id")) : c.store.commentById(l(n, "comment_id"));
        o.addProperty("content", s(row, "content"));
        return Store.dual(o);
    }

    static List<JsonObject> myNotices(Call c, int contentKind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : c.store.notices) {
            if (l(n, "user_id") == c.user.id() && l(n, "notice_type") == contentKind
                    && !c.user.blockedUsers.containsKey(l(n, "from_user_id"))) list.add(n);
        }
        list.sort(Comparator.comparingLong((JsonObject n) -> l(n, "id")).reversed());
        return list;
    }

    /** UserContent row for a comment or reply (type 1 comment, 2 reply, 3 like). */
    static JsonObject userContent(Call c, JsonObject news, JsonObject row, int type, long byUser, long time) {
        User by = c.store.user(byUser);
        return o("id", row == null ? l(news, "news_id") : l(row, "id"), "news_id", l(news, "news_id"),
                "media_id", l(news, "media_id"), "news_title", s(news, "title"), "news_img_url", s(news, "img_url"),
                "comment_id", row == null ? 0 : row.has("comment_id") ? l(row, "comment_id") : l(row, "id"),
                "reply_id", row != null && row.has("comment_id") ? l(row, "id") : 0,
                "content", row == null ? s(news, "title") : s(row, "content"), "content_user_id", l(news, "user_id"),
                "user_name", by == null ? "" : c.store.displayName(by), "user_head_url", by == null ? "" : s(by.p, "photo"),
                "user_account_type", by == null ? 0 : l(by.p, "account_type"), "type", type, "obj_type", objType(news),
                "create_time", time, "read_count", l(news, "read_count"), "user_id", byUser,
                "reaction_type", type, "news_type", objType(news));
    }

    static void register(NewsServer s) {
        // ---- comments --------------------------------------------------------------------------
        s.route("api/interact/commentList", c -> {
            long newsId = c.need("news_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cm : c.store.comments) {
                if (l(cm, "news_id") == newsId && !c.user.blockedUsers.containsKey(l(cm, "user_id"))) rows.add(cm);
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> l(r, "create_time")).reversed());
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject r : rows) out.add(c.store.commentOut(r, c.user, 3));
            JsonObject page = c.page(out, 20);
            page.addProperty("count", c.store.commentCount(newsId));
            return page;
        });
        s.route("api/interact/comment", c -> {
            JsonObject news = NewsRoutes.news(c);
            String content = text(c);
            if (banned(c.user)) return banInfo(c.user, "comment", null);
            for (JsonObject cm : c.store.comments) {
                if (c.has("client_id") && s(cm, "client_id").equals(c.str("client_id"))) {
                    return banInfo(c.user, "comment", c.store.commentOut(cm, c.user, 0));
                }
            }
            JsonObject row = o("id", c.store.newId(), "news_id", l(news, "news_id"), "user_id", c.user.id(),
                    "content", content, "create_time", System.currentTimeMillis(), "like_count", 0,
                    "show_location", c.num("show_location", 0), "is_anonymous", c.num("is_anonymous", 0),
                    "client_id", c.str("client_id"));
            c.store.comments.add(row);
            if (news.has("user_id")) notify(c, l(news, "user_id"), 4, news, l(row, "id"), 0);
            return banInfo(c.user, "comment", c.store.commentOut(row, c.user, 0));
        });
        s.route("api/interact/reply", c -> {
            JsonObject news = NewsRoutes.news(c);
            JsonObject comment = c.store.commentById(c.need("comment_id"));
            if (comment == null) throw new ApiError(NewsServer.CONTENT_GONE, "comment removed");
            String content = text(c);
            if (banned(c.user)) return banInfo(c.user, "reply", null);
            long referId = c.num("refer_id", 0);
            JsonObject refer = referId > 0 ? c.store.replyById(referId) : null;
            JsonObject row = o("id", c.store.newId(), "news_id", l(news, "news_id"), "comment_id", l(comment, "id"),
                    "refer_id", refer == null ? 0 : referId, "user_id", c.user.id(), "content", content,
                    "create_time", System.currentTimeMillis(), "like_count", 0,
                    "show_location", c.num("show_location", 0), "is_anonymous", c.num("is_anonymous", 0));
            c.store.replies.add(row);
            notify(c, l(comment, "user_id"), 1, news, l(comment, "id"), l(row, "id"));
            if (refer != null && l(refer, "user_id") != l(comment, "user_id")) {
                notify(c, l(refer, "user_id"), 2, news, l(comment, "id"), l(row, "id"));
            }
            return banInfo(c.user, "reply", c.store.replyOut(row, c.user));
        });
        s.route("/api/interact/replyList", c -> {
            JsonObject comment = c.store.commentById(c.need("comment_id"));
            if (comment == null) throw new ApiError(NewsServer.CONTENT_GONE, "comment removed");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject r : c.store.repliesOf(l(comment, "id"))) {
                if (!c.user.blockedUsers.containsKey(l(r, "user_id"))) out.add(c.store.replyOut(r, c.user));
            }
            JsonObject page = c.page(out, 20);
            // The app's replies list ends when next_page_no repeats the page it asked for.
            if (l(page, "next_page_no") == 0) page.addProperty("next_page_no", c.pageNo());
            page.add("comment", c.store.commentOut(comment, c.user, 0));
            return Store.dual(page);
        });
        s.route("/api/interact/deleteComment", c -> {
            long replyId = c.num("reply_id", 0);
            JsonObject row = replyId > 0 ? c.store.replyById(replyId) : c.store.commentById(c.need("comment_id"));
            if (row == null) throw new ApiError(NewsServer.CONTENT_GONE, "already removed");
            if (l(row, "user_id") != c.user.id()) throw new ApiError(NewsServer.BAD_PARAM, "not your comment");
            if (replyId > 0) {
                c.store.replies.remove(row);
            } else {
                c.store.comments.remove(row);
                c.store.replies.removeIf(r -> l(r, "comment_id") == l(row, "id"));
            }
            return null;
        });

        // ---- likes -----------------------------------------------------------------------------
        s.route("/api/interact/newsLike", c -> {
            JsonObject news = NewsRoutes.news(c);
            boolean cancel = c.num("cancel", 0) == 1;
            long id = l(news, "news_id");
            boolean changed = cancel ? c.user.likedNews.remove(id) : c.user.likedNews.add(id);
            if (changed) news.addProperty("like_count", Math.max(0, l(news, "like_count") + (cancel ? -1 : 1)));
            if (changed && !cancel && news.has("user_id")) notify(c, l(news, "user_id"), 5, news, 0, 0);
            return null;
        });
        s.route("/api/interact/commentLike", c -> {
            JsonObject cm = c.store.commentById(c.need("comment_id"));
            if (cm == null) throw new ApiError(NewsServer.CONTENT_GONE, "comment removed");
            boolean cancel = c.num("cancel", 0) == 1;
            boolean changed = cancel ? c.user.likedComments.remove(l(cm, "id")) : c.user.likedComments.add(l(cm, "id"));
            if (changed) cm.addProperty("like_count", Math.max(0, l(cm, "like_count") + (cancel ? -1 : 1)));
            JsonObject news = c.store.newsById(l(cm, "news_id"));
            if (changed && !cancel && news != null) notify(c, l(cm, "user_id"), 3, news, l(cm, "id"), 0);
            return c.store.commentOut(cm, c.user, 3);
        });
        s.route("/api/interact/replyLike", c -> {
            JsonObject r = c.store.replyById(c.need("reply_id"));
            if (r == null) throw new ApiError(NewsServer.CONTENT_GONE, "reply removed");
            boolean cancel = c.num("cancel", 0) == 1;
            boolean changed = cancel ? c.user.likedReplies.remove(l(r, "id")) : c.user.likedReplies.add(l(r, "id"));
            if (changed) r.addProperty("like_count", Math.max(0, l(r, "like_count") + (cancel ? -1 : 1)));
            JsonObject news = c.store.newsById(l(r, "news_id"));
            if (changed && !cancel && news != null) notify(c, l(r, "user_id"), 3, news, l(r, "comment_id"), l(r, "id"));
            return c.store.replyOut(r, c.user);
        });
        s.route("/api/interact/report", c -> MiscRoutes.record(c, "interact/report"));

        // ---- notices ("reminds") -----------------------------------------------------------------
        s.route("/api/interact/queryRemind", c -> {
            long seq = c.num("sequence", 0);
            List<JsonObject> all = myNotices(c, (int) c.num("is_content", 0));
            List<JsonObject> rest = new ArrayList<>();
            for (JsonObject n : all) if (seq <= 0 || l(n, "id") < seq) rest.add(n);
            List<JsonObject> page = rest.subList(0, Math.min(20, rest.size()));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject n : page) {
                n.addProperty("is_read", 1);
                out.add(noticeOut(c, n));
            }
            boolean more = rest.size() > page.size();
            return Store.dual(o("list", Store.toArray(out), "max_sequence", all.isEmpty() ? 0 : l(all.get(0), "id"),
                    "next_sequence", more ? l(page.get(page.size() - 1), "id") : 0,
                    "black_type", banned(c.user) ? l(c.user.p, "black_type") : 0,
                    "black_end_time", banned(c.user) ? l(c.user.p, "black_end_time") : 0));
        });
        s.route("/api/interact/checkRemind", c -> {
            long seq = c.num("sequence", 0);
            long max = 0;
            int count = 0;
            for (int kind = 0; kind <= 1; kind++) {
                for (JsonObject n : myNotices(c, kind)) {
                    max = Math.max(max, l(n, "id"));
                    if (l(n, "id") > seq && l(n, "is_read") == 0) count++;
                }
            }
            return Store.dual(o("count", count, "seq", max, "sequence", max));
        });
        NewsServer.Handler mute = c -> {
            boolean on = c.num("notice_flag", 1) == 1;
            long commentId = c.num("comment_id", 0);
            String key = "," + c.num("news_id", 0) + "/" + commentId + ",";
            String muted = s(c.user.p, "muted");
            c.user.p.addProperty("muted", on ? muted.replace(key, "") : muted.contains(key) ? muted : muted + key);
            for (JsonObject n : c.store.notices) {
                if (l(n, "user_id") == c.user.id() && l(n, "news_id") == c.num("news_id", 0)
                        && (commentId == 0 || l(n, "comment_id") == commentId)) n.addProperty("notice_flag", on ? 1 : 0);
            }
            return true;
        };
        s.route("/api/interact/setCommentRemind", mute);
        s.route("/api/interact/setContentRemind", mute);
        s.route("/api/interact/deleteRemind", c -> {
            boolean all = c.num("delete_all", 0) == 1;
            long id = c.num("remind_id", 0);
            return c.store.notices.removeIf(n -> l(n, "user_id") == c.user.id() && (all || l(n, "id") == id));
        });

        // ---- a user's content ----------------------------------------------------------------------
        s.route("/api/interact/userCommentList", c -> {
            long user = c.num("user_id", c.user.id());
            boolean video = c.num("short_video", 0) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : c.store.comments) if (l(r, "user_id") == user && l(r, "is_anonymous") == 0) rows.add(r);
            for (JsonObject r : c.store.replies) if (l(r, "user_id") == user && l(r, "is_anonymous") == 0) rows.add(r);
            rows.sort(Comparator.comparingLong((JsonObject r) -> l(r, "create_time")).reversed());
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject r : rows) {
                JsonObject news = c.store.newsById(l(r, "news_id"));
                if (news != null && (objType(news) == 3) == video) {
                    out.add(userContent(c, news, r, r.has("comment_id") ? 2 : 1, user, l(r, "create_time")));
                }
            }
            return c.page(out, 20);
        });
        s.route("/api/interact/userLikeList", c -> {
            User u = c.store.user(c.num("user_id", c.user.id()));
            if (u == null) throw new ApiError(NewsServer.BAD_PARAM, "no such user");
            boolean video = c.num("short_video", 0) == 1;
            List<Long> ids = new ArrayList<>(u.likedNews);
            java.util.Collections.reverse(ids);
            List<JsonElement> out = new ArrayList<>();
            for (Long id : ids) {
                JsonObject news = c.store.newsById(id);
                if (news != null && (objType(news) == 3) == video) out.add(userContent(c, news, null, 3, u.id(), l(news, "publish_time")));
            }
            return c.page(out, 20);
        });
        s.route("/api/interact/userReactionList", c -> {
            // the user's own reactions, newest first: comments and replies (reaction 1), liked news (reaction 2)
            long user = c.num("user_id", c.user.id());
            User u = c.store.user(user);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : c.store.comments) if (l(r, "user_id") == user && l(r, "is_anonymous") == 0) rows.add(r);
            for (JsonObject r : c.store.replies) if (l(r, "user_id") == user && l(r, "is_anonymous") == 0) rows.add(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) {
                JsonObject news = c.store.newsById(l(r, "news_id"));
                if (news == null) continue;
                JsonObject uc = userContent(c, news, r, r.has("comment_id") ? 2 : 1, user, l(r, "create_time"));
                uc.addProperty("reaction_type", 1);
                out.add(uc);
            }
            if (u != null) {
                for (Long id : u.likedNews) {
                    JsonObject news = c.store.newsById(id);
                    if (news == null) continue;
                    JsonObject uc = userContent(c, news, null, 3, user, l(news, "publish_time"));
                    uc.addProperty("reaction_type", 2);
                    uc.addProperty("content", "");
                    out.add(uc);
                }
            }
            out.sort(Comparator.comparingLong((JsonObject r) -> l(r, "create_time")).reversed());
            // max_id is the count of rows already sent (0 for the first page)
            int page = (int) (Math.max(0, c.num("max_id", 0)) / 20) + 1;
            return Call.pageOf(new ArrayList<JsonElement>(out), page, 20);
        });
        s.route("/api/interact/userContentList", c -> {
            long user = c.num("user_id", c.user.id());
            return NewsRoutes.feed(c, n -> l(n, "user_id") == user && (objType(n) == 1 || objType(n) == 2), 20);
        });

        // ---- user posts (obj_type 1) and their subjects --------------------------------------------
        s.route("/api/ugc/postContent", c -> {
            String content = text(c);
            if (banned(c.user)) return banInfo(c.user, "content_info", null);
            JsonObject city = c.store.city(c.has("city_id") ? c.str("city_id") : c.str("city_name"));
            long subject = c.num("subject_id", 0);
            // The app sends its subjects as subject_list [{subject_id, subject_name}]; the post goes under the first.
            for (JsonElement e : c.list("subject_list")) if (subject == 0) subject = l(e.getAsJsonObject(), "subject_id");
            JsonObject n = o("news_id", c.store.newId(), "obj_type", 1, "user_id", c.user.id(), "media_id", 0,
                    "category_id", 0, "title", content.length() > 80 ? content.substring(0, 80) : content,
                    "content", content, "publish_time", System.currentTimeMillis(),
                    "city_id", city == null ? "" : s(city, "city_id"), "city_name", c.str("city_name"),
                    "admin_city_name", c.str("admin_city_name"), "subject_id", subject, "tags", "",
                    "like_count", 0, "share_count", 0, "read_count", 0, "collection_count", 0);
            if (c.get("img_list") != null) n.add("cover_list", c.list("img_list"));
            c.store.news.add(n);
            return banInfo(c.user, "content_info", c.store.newsOut(n, c.user));
        });
        s.route("/api/ugc/getDetail", c -> banInfo(c.user, "content_info", c.store.newsOut(NewsRoutes.news(c), c.user)));
        NewsServer.Handler deletePost = c -> {
            JsonObject n = NewsRoutes.news(c);
            if (l(n, "user_id") != c.user.id()) throw new ApiError(NewsServer.BAD_PARAM, "not your content");
            c.store.news.remove(n);
            c.store.comments.removeIf(x -> l(x, "news_id") == l(n, "news_id"));
            c.store.replies.removeIf(x -> l(x, "news_id") == l(n, "news_id"));
            return null;
        };
        s.route("/api/ugc/delContent", deletePost);
        s.route("/api/election/delContent", deletePost);
        s.route("/api/ugc/content/feedback", c -> MiscRoutes.record(c, "ugc/feedback"));
        NewsServer.Handler subjects = c -> {
            String w = c.str("keyword").toLowerCase(java.util.Locale.ROOT);
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : Store.arr(c.store.seed, "subjects")) {
                if (s(e.getAsJsonObject(), "subject_name").toLowerCase(java.util.Locale.ROOT).contains(w)) out.add(e);
            }
            return c.page(out, 20);
        };
        s.route("/api/ugc/subject", subjects);
        s.route("/api/ugc/querySubject", subjects);
        s.route("/api/ugc/queryBySubject", c -> {
            long subject = c.need("subject_id");
            return NewsRoutes.feed(c, n -> objType(n) == 1 && l(n, "subject_id") == subject, 10);
        });
        s.route("/api/ugc/searchContent", c -> NewsRoutes.feed(c, n -> objType(n) == 1
                && NewsRoutes.matches(n, c.str("keyword")), 10));
    }
}
