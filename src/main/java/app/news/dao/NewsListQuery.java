/*
 * Runs a prepared Room query against the news DAO's database and turns each result row into a News
 * object, returning them all as an ArrayList. The object is built from the DAO and an
 * already-bound query, and its call method does all the work, so it can be handed to anything that
 * runs a Callable. Columns are found by name once, and then every row is read with those indices.
 * Text columns and the one nullable number keep SQL NULL as Java null. The cursor is closed and
 * the query released whether reading succeeds or throws.
 */
package app.news.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.zaldatix.android.brivobex.db.NewsDaoImpl;
import com.zaldatix.android.brivobex.model.News;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable type, so the declared result of call is Object, although a normal
 * return always gives an ArrayList of News.
 */
public final class NewsListQuery implements Callable {
    /**
     * Holder of the database handle the query runs against; only its database field is read here.
     */
    public final NewsDaoImpl database;

    /**
     * Query with its arguments already bound; call releases it at the end, so one instance serves
     * a single call.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references as given; nothing touches the database until call runs.
     */
    public NewsListQuery(NewsDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Reads the whole result in one pass on whatever thread invokes it; an exception from the
     * query or a column lookup reaches the caller only after cleanup.
     */
    @Override
    public final Object call() throws Exception {
        // Runs the query at once; false asks Room not to copy the cursor into memory, and null
        // passes no cancellation signal.
        Cursor cursor = DBUtil.query(this.database.database, this.query, false, null);
        // Everything after the cursor opens sits in this try, so a failure in a column lookup or a
        // row read still reaches the finally block.
        try {
            // Each index is looked up by name before any row is read, so the query's SELECT may
            // list columns in any order but must include every name below; a missing one throws
            // here, and no rows are returned.
            int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int orgImgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int newsTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            int likeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int publishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int mediaNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int mediaIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            int followedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int commentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int isShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            // The value from the media_home_url column is carried under the name selneTixUrl and
            // passed to News in that position.
            int selneTixUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int fullContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int voiceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            int pushShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int shareCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int readCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int imageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int hotCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int isWebViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int articleTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int coverListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int customInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int hotTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            int pushGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            int commentatorListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            int lastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int showFragmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
            int areaListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int objTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            int userContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
            int electionContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
            int aiRewriteFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
            int newsSourceTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
            int dayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int similarityFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
            int collectionCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
            int needReportingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
            int pushTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int recommendTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
            int stateNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
            int cityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
            int isoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iso");
            int isInterestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_interest");
            int isHistoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_history");
            int batchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batch_id");
            int copyrightedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyrighted");
            int endTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_text");
            // id and requestId are looked up like the rest, but they are set on the News after
            // construction instead of being passed to its constructor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            // Sized from the row count up front, so a result of, say, 30 rows fills the list
            // without it having to grow.
            ArrayList<News> newsList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last; an empty result skips the loop and returns an empty
            // list, never null.
            while (cursor.moveToNext()) {
                // Columns read straight into int or long have no isNull check, so they can never
                // come back as Java null.
                long newsId = cursor.getLong(newsIdIndex);
                // Text columns are checked with isNull first so that a SQL NULL stays null instead
                // of being read as a string.
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String orgImgUrl = cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex);
                String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String linkUrl = cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String newsType = cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex);
                int likeCount = cursor.getInt(likeCountIndex);
                // Time columns such as publishTime, createTime, updateTime, lastReadTime and
                // dayTime are read as long, so values beyond the int range keep their full size.
                long publishTime = cursor.getLong(publishTimeIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                int mediaId = cursor.getInt(mediaIdIndex);
                String mediaName = cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex);
                String mediaIconUrl = cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex);
                // Flag-like columns such as followed, isRead and isShown are passed on as the raw
                // stored int, not converted to booleans.
                int followed = cursor.getInt(followedIndex);
                int commentCount = cursor.getInt(commentCountIndex);
                int isRead = cursor.getInt(isReadIndex);
                int isShown = cursor.getInt(isShownIndex);
                String selneTixUrl = cursor.isNull(selneTixUrlIndex) ? null : cursor.getString(selneTixUrlIndex);
                int contentTotalLength = cursor.getInt(contentTotalLengthIndex);
                String fullContent = cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex);
                String voiceId = cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex);
                int pushShown = cursor.getInt(pushShownIndex);
                String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                String topicId = cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex);
                int duplicateShow = cursor.getInt(duplicateShowIndex);
                int hotWordFlag = cursor.getInt(hotWordFlagIndex);
                int shareCount = cursor.getInt(shareCountIndex);
                int isLiked = cursor.getInt(isLikedIndex);
                int readCount = cursor.getInt(readCountIndex);
                long createTime = cursor.getLong(createTimeIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                int categoryId = cursor.getInt(categoryIdIndex);
                String areaKeywords = cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex);
                String imageSize = cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex);
                String hotComment = cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex);
                int isWebView = cursor.getInt(isWebViewIndex);
                String articleTags = cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex);
                String coverList = cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex);
                String customInfo = cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex);
                String hotTags = cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex);
                String categoryTags = cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex);
                int pushGroup = cursor.getInt(pushGroupIndex);
                String commentatorList = cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex);
                long lastReadTime = cursor.getLong(lastReadTimeIndex);
                int contentType = cursor.getInt(contentTypeIndex);
                int resId = cursor.getInt(resIdIndex);
                int showFragment = cursor.getInt(showFragmentIndex);
                String areaList = cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex);
                String summary = cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex);
                int objType = cursor.getInt(objTypeIndex);
                String userContent = cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex);
                String electionContent = cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex);
                int aiRewriteFlag = cursor.getInt(aiRewriteFlagIndex);
                String newsSourceTitle = cursor.isNull(newsSourceTitleIndex) ? null : cursor.getString(newsSourceTitleIndex);
                long dayTime = cursor.getLong(dayTimeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                int similarityFlag = cursor.getInt(similarityFlagIndex);
                int collectionCount = cursor.getInt(collectionCountIndex);
                // needReporting is the only numeric column kept nullable: it is boxed to Integer
                // only when the cell is not NULL, so a NULL reaches News as null while a stored 0
                // reaches it as 0.
                Integer needReporting = cursor.isNull(needReportingIndex) ? null : Integer.valueOf(cursor.getInt(needReportingIndex));
                int pushType = cursor.getInt(pushTypeIndex);
                String eventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
                String recommendType = cursor.isNull(recommendTypeIndex) ? null : cursor.getString(recommendTypeIndex);
                String stateName = cursor.isNull(stateNameIndex) ? null : cursor.getString(stateNameIndex);
                String cityName = cursor.isNull(cityNameIndex) ? null : cursor.getString(cityNameIndex);
                String iso = cursor.isNull(isoIndex) ? null : cursor.getString(isoIndex);
                int isInterest = cursor.getInt(isInterestIndex);
                // isHistory is read as text rather than as a number, so News receives a String for
                // it.
                String isHistory = cursor.isNull(isHistoryIndex) ? null : cursor.getString(isHistoryIndex);
                String batchId = cursor.isNull(batchIdIndex) ? null : cursor.getString(batchIdIndex);
                int copyrighted = cursor.getInt(copyrightedIndex);
                String endText = cursor.isNull(endTextIndex) ? null : cursor.getString(endTextIndex);
                // Arguments are positional, so their order must match the News constructor
                // exactly; many neighbours share a type, such as the run of Strings from title to
                // newsType, so a swap would still compile but put values in the wrong fields.
                News news = new News(
                        newsId, title, orgImgUrl, imgUrl,
                        content, linkUrl, author, type, newsType,
                        likeCount, publishTime, videoId, mediaId, mediaName, mediaIconUrl,
                        followed, commentCount, isRead, isShown, selneTixUrl,
                        contentTotalLength, fullContent, voiceId, pushShown, thumbnailUrl,
                        topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount,
                        createTime, updateTime, tags, categoryId, areaKeywords,
                        imageSize, hotComment, isWebView, articleTags, coverList,
                        customInfo, hotTags, categoryTags, pushGroup, commentatorList,
                        lastReadTime, contentType, resId, showFragment, areaList,
                        summary, objType, userContent, electionContent, aiRewriteFlag,
                        newsSourceTitle, dayTime, description, similarityFlag, collectionCount,
                        needReporting, pushType, eventId, recommendType, stateName,
                        cityName, iso, isInterest, isHistory, batchId,
                        copyrighted, endText);
                // These setters run before the object is added, so every News in the list already
                // carries its id and requestId.
                news.setId(cursor.getLong(idIndex));
                // requestId keeps SQL NULL as null, the same way the text columns above do.
                news.setRequestId(cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex));
                // Rows are added in cursor order, so the list keeps whatever ordering the query's
                // SQL produces.
                newsList.add(news);
            }
            // The finally block still runs after this return, so the caller gets a list whose
            // source cursor is already closed.
            return newsList;
        } finally {
            // The cursor is closed first, and the query is released only after that.
            cursor.close();
            // release hands the query object back to Room's shared pool, so it must not be used
            // again; a second call on this instance would run a query object that may already be
            // in use elsewhere.
            this.query.release();
        }
    }
}
