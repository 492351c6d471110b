package app.news.dao;

import android.database.Cursor;

import com.zaldatix.android.brivobex.db.NewsDaoImpl;
import com.zaldatix.android.brivobex.model.News;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the given query to a News, in cursor order; each call runs the query anew and
 * returns a new list.
 */
public final class NewsListQuery implements Callable {
    public final NewsDaoImpl database;

    public final o4.c0_2 query;

    public NewsListQuery(NewsDaoImpl database, o4.c0_2 query) {
        this.database = database;
        this.query = query;
    }

    /**
     * An empty result gives an empty list, never null.
     */
    @Override
    public final Object call() throws Exception {
        // Column positions are looked up once by name, not per row, so the select may list the
        // columns in any order.
        Cursor cursor = q4.b_2.b(this.database.database, this.query);
        try {
            int newsIdIndex = q4.a_2.a(cursor, "news_id");
            int titleIndex = q4.a_2.a(cursor, "title");
            int orgImgUrlIndex = q4.a_2.a(cursor, "org_img_url");
            int imgUrlIndex = q4.a_2.a(cursor, "img_url");
            int contentIndex = q4.a_2.a(cursor, "content");
            int linkUrlIndex = q4.a_2.a(cursor, "link_url");
            int authorIndex = q4.a_2.a(cursor, "author");
            int typeIndex = q4.a_2.a(cursor, "type");
            int newsTypeIndex = q4.a_2.a(cursor, "news_type");
            int likeCountIndex = q4.a_2.a(cursor, "like_count");
            int publishTimeIndex = q4.a_2.a(cursor, "publish_time");
            int videoIdIndex = q4.a_2.a(cursor, "video_id");
            int mediaIdIndex = q4.a_2.a(cursor, "media_id");
            int mediaNameIndex = q4.a_2.a(cursor, "media_name");
            int mediaIconUrlIndex = q4.a_2.a(cursor, "media_icon_url");
            int followedIndex = q4.a_2.a(cursor, "followed");
            int commentCountIndex = q4.a_2.a(cursor, "comment_count");
            int isReadIndex = q4.a_2.a(cursor, "is_read");
            int isShownIndex = q4.a_2.a(cursor, "is_shown");
            int selneTixUrlIndex = q4.a_2.a(cursor, "media_home_url");
            int contentTotalLengthIndex = q4.a_2.a(cursor, "content_total_length");
            int fullContentIndex = q4.a_2.a(cursor, "full_content");
            int voiceIdIndex = q4.a_2.a(cursor, "voice_id");
            int pushShownIndex = q4.a_2.a(cursor, "push_shown");
            int thumbnailUrlIndex = q4.a_2.a(cursor, "thumbnail_url");
            int topicIdIndex = q4.a_2.a(cursor, "topic_id");
            int duplicateShowIndex = q4.a_2.a(cursor, "duplicate_show");
            int hotWordFlagIndex = q4.a_2.a(cursor, "hot_word_flag");
            int shareCountIndex = q4.a_2.a(cursor, "share_count");
            int isLikedIndex = q4.a_2.a(cursor, "is_liked");
            int readCountIndex = q4.a_2.a(cursor, "read_count");
            int createTimeIndex = q4.a_2.a(cursor, "create_time");
            int updateTimeIndex = q4.a_2.a(cursor, "update_time");
            int tagsIndex = q4.a_2.a(cursor, "tags");
            int categoryIdIndex = q4.a_2.a(cursor, "category_id");
            int areaKeywordsIndex = q4.a_2.a(cursor, "area_keywords");
            int imageSizeIndex = q4.a_2.a(cursor, "image_size");
            int hotCommentIndex = q4.a_2.a(cursor, "hot_comment");
            int isWebViewIndex = q4.a_2.a(cursor, "is_web_view");
            int articleTagsIndex = q4.a_2.a(cursor, "article_tags");
            int coverListIndex = q4.a_2.a(cursor, "cover_list");
            int customInfoIndex = q4.a_2.a(cursor, "custom_info");
            int hotTagsIndex = q4.a_2.a(cursor, "hot_tags");
            int categoryTagsIndex = q4.a_2.a(cursor, "category_tags");
            int pushGroupIndex = q4.a_2.a(cursor, "push_group");
            int commentatorListIndex = q4.a_2.a(cursor, "commentator_list");
            int lastReadTimeIndex = q4.a_2.a(cursor, "last_read_time");
            int contentTypeIndex = q4.a_2.a(cursor, "content_type");
            int resIdIndex = q4.a_2.a(cursor, "res_id");
            int showFragmentIndex = q4.a_2.a(cursor, "show_fragment");
            int areaListIndex = q4.a_2.a(cursor, "area_list");
            int summaryIndex = q4.a_2.a(cursor, "summary");
            int objTypeIndex = q4.a_2.a(cursor, "obj_type");
            int userContentIndex = q4.a_2.a(cursor, "user_content");
            int electionContentIndex = q4.a_2.a(cursor, "election_content");
            int aiRewriteFlagIndex = q4.a_2.a(cursor, "ai_rewrite_flag");
            int newsSourceTitleIndex = q4.a_2.a(cursor, "news_source_title");
            int dayTimeIndex = q4.a_2.a(cursor, "day_time");
            int descriptionIndex = q4.a_2.a(cursor, "description");
            int similarityFlagIndex = q4.a_2.a(cursor, "similarity_flag");
            int collectionCountIndex = q4.a_2.a(cursor, "collection_count");
            int needReportingIndex = q4.a_2.a(cursor, "need_reporting");
            int pushTypeIndex = q4.a_2.a(cursor, "push_type");
            int eventIdIndex = q4.a_2.a(cursor, "event_id");
            int recommendTypeIndex = q4.a_2.a(cursor, "recommend_type");
            int stateNameIndex = q4.a_2.a(cursor, "state_name");
            int cityNameIndex = q4.a_2.a(cursor, "city_name");
            int isoIndex = q4.a_2.a(cursor, "iso");
            int isInterestIndex = q4.a_2.a(cursor, "is_interest");
            int isHistoryIndex = q4.a_2.a(cursor, "is_history");
            int batchIdIndex = q4.a_2.a(cursor, "batch_id");
            int copyrightedIndex = q4.a_2.a(cursor, "copyrighted");
            int endTextIndex = q4.a_2.a(cursor, "end_text");
            int idIndex = q4.a_2.a(cursor, "id");
            int requestIdIndex = q4.a_2.a(cursor, "requestId");
            // Presized to the row count so the list does not regrow while rows are added.
            ArrayList<News> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Cursor.getInt and getLong give 0 for a SQL NULL, so a NULL in any numeric column
                // becomes 0 in the News; only text columns and need_reporting keep null.
                long newsId = cursor.getLong(newsIdIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String orgImgUrl = cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex);
                String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String linkUrl = cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String newsType = cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex);
                int likeCount = cursor.getInt(likeCountIndex);
                long publishTime = cursor.getLong(publishTimeIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                int mediaId = cursor.getInt(mediaIdIndex);
                String mediaName = cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex);
                String mediaIconUrl = cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex);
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
                // Boxed so a NULL here stays null and is not confused with a stored 0.
                Integer needReporting = cursor.isNull(needReportingIndex) ? null : Integer.valueOf(cursor.getInt(needReportingIndex));
                int pushType = cursor.getInt(pushTypeIndex);
                String eventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
                String recommendType = cursor.isNull(recommendTypeIndex) ? null : cursor.getString(recommendTypeIndex);
                String stateName = cursor.isNull(stateNameIndex) ? null : cursor.getString(stateNameIndex);
                String cityName = cursor.isNull(cityNameIndex) ? null : cursor.getString(cityNameIndex);
                String iso = cursor.isNull(isoIndex) ? null : cursor.getString(isoIndex);
                int isInterest = cursor.getInt(isInterestIndex);
                // Read as text even though the name suggests a flag; changing it to getInt would
                // turn non-numeric values into 0.
                String isHistory = cursor.isNull(isHistoryIndex) ? null : cursor.getString(isHistoryIndex);
                String batchId = cursor.isNull(batchIdIndex) ? null : cursor.getString(batchIdIndex);
                int copyrighted = cursor.getInt(copyrightedIndex);
                String endText = cursor.isNull(endTextIndex) ? null : cursor.getString(endTextIndex);
                // Arguments are positional; their order must match the News constructor exactly,
                // and two neighbours of the same type can be swapped without any compile error.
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
                // id and requestId are not constructor arguments and are set after construction; a
                // NULL id becomes 0.
                news.setId(cursor.getLong(idIndex));
                news.setRequestId(cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex));
                arrayList.add(news);
            }
            return arrayList;
        } finally {
            cursor.close();
            this.query.g();
        }
    }
}
