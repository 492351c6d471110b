/*
 * Turns the rows of a prepared query into News objects. call() runs the RoomSQLiteQuery given to
 * the constructor on the RoomDatabase held by the given NewsDaoImpl. It looks up each column's
 * index by name once, then walks the cursor and builds one News per row from 73 constructor
 * arguments plus two setters. The finally block closes the cursor and releases the query, so
 * call() must run at most once per instance.
 */
package app.news.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.zaldatix.android.brivobex.db.NewsDaoImpl;
import com.zaldatix.android.brivobex.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NewsListLoader2 implements Callable<List<? extends News>> {
    /**
     * After construction the loader owns this query. call() releases it back to Room's pool when
     * it finishes, so the creator must not release it or bind it again.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Only its database field is used, as the RoomDatabase the query runs on.
     */
    public final NewsDaoImpl database;

    /**
     * Nothing is read here. The query must already have all its arguments bound, because call()
     * binds none.
     */
    public NewsListLoader2(NewsDaoImpl db, RoomSQLiteQuery query) {
        database = db;
        statement = query;
    }

    @Override
    public List<? extends News> call() throws Exception {
        // false asks DBUtil for the live cursor instead of a copied one. The null signal means the
        // read cannot be cancelled once it starts.
        Cursor cursor = DBUtil.query(database.database, statement, false, null);
        // Everything after the query sits inside this try, so the cursor is closed and the query
        // released even when a column lookup throws or a row fails to map.
        try {
            // Indices are resolved once before the loop instead of once per row.
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing name, so the
            // query must select all 75 of these columns. A projection of only a few fields fails
            // here before any row is read.
            int idxNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int idxTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            // org_img_url and img_url are separate columns and fill the third and fourth
            // constructor arguments in that order.
            int idxOrgImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int idxImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int idxContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int idxLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int idxAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int idxType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int idxNewsType = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            // like_count, comment_count, share_count and read_count are all looked up here but
            // read later as ints, matching the int parameters of the News constructor.
            int idxLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int idxPublishTime = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int idxVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int idxMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int idxMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int idxMediaIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            int idxFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int idxCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int idxIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int idxIsShown = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            // The media_home_url column is stored under this name, and its value becomes the
            // twentieth constructor argument.
            int idxSelneTixUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int idxContentTotalLength = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int idxFullContent = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int idxVoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            int idxPushShown = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int idxThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            // topic_id is read later as text, while media_id and category_id are read as ints. The
            // type of each News constructor parameter decides which cursor getter a column needs.
            int idxTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int idxDuplicateShow = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int idxHotWordFlag = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int idxShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int idxIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int idxReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int idxCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int idxUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int idxTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int idxCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int idxAreaKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int idxImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int idxHotComment = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int idxIsWebView = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int idxArticleTags = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int idxCoverList = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int idxCustomInfo = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int idxHotTags = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int idxCategoryTags = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            int idxPushGroup = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            int idxCommentatorList = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            int idxLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            int idxContentType = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            int idxResId = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int idxShowFragment = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
            int idxAreaList = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
            int idxSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int idxObjType = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            int idxUserContent = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
            // user_content and election_content are read as plain strings. No parsing happens in
            // this loader, so whatever text is stored reaches News unchanged.
            int idxElectionContent = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
            int idxAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
            int idxNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
            int idxDayTime = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
            int idxDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int idxSimilarityFlag = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
            int idxCollectionCount = CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
            // need_reporting is the only numeric column that goes into a boxed Integer, which is
            // why it alone among the numbers gets a null check below.
            int idxNeedReporting = CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
            int idxPushType = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
            int idxEventId = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int idxRecommendType = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
            int idxStateName = CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
            int idxCityName = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
            int idxIso = CursorUtil.getColumnIndexOrThrow(cursor, "iso");
            int idxIsInterest = CursorUtil.getColumnIndexOrThrow(cursor, "is_interest");
            // is_history is read as text, unlike is_read and is_interest, to fit a String
            // parameter in the constructor.
            int idxIsHistory = CursorUtil.getColumnIndexOrThrow(cursor, "is_history");
            int idxBatchId = CursorUtil.getColumnIndexOrThrow(cursor, "batch_id");
            int idxCopyrighted = CursorUtil.getColumnIndexOrThrow(cursor, "copyrighted");
            int idxEndText = CursorUtil.getColumnIndexOrThrow(cursor, "end_text");
            // id and requestId are looked up with the others but are not constructor arguments.
            // They are applied with setters once each News exists.
            int idx_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int idx_requestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            // The list is sized to the row count so it does not need to grow. An empty result
            // gives an empty list, never null.
            final List<News> result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext() visits each row once. With
            // no rows the loop is skipped and the empty list is returned.
            while (cursor.moveToNext()) {
                // news_id fills a primitive long, so it gets no null check.
                final long tmpNewsId = cursor.getLong(idxNewsId);
                final String _tmpTitle;
                // Each string column is checked with isNull first, so a SQL NULL reaches News as a
                // Java null.
                if (cursor.isNull(idxTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(idxTitle);
                }
                final String _tmpOrgImgUrl;
                if (cursor.isNull(idxOrgImgUrl)) {
                    _tmpOrgImgUrl = null;
                } else {
                    _tmpOrgImgUrl = cursor.getString(idxOrgImgUrl);
                }
                final String _tmpImgUrl;
                if (cursor.isNull(idxImgUrl)) {
                    _tmpImgUrl = null;
                } else {
                    _tmpImgUrl = cursor.getString(idxImgUrl);
                }
                final String _tmpContent;
                if (cursor.isNull(idxContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(idxContent);
                }
                final String _tmpLinkUrl;
                if (cursor.isNull(idxLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = cursor.getString(idxLinkUrl);
                }
                final String _tmpAuthor;
                if (cursor.isNull(idxAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = cursor.getString(idxAuthor);
                }
                // type is read as text for News. The reading does not depend on how other tables
                // store their own type columns.
                final String _tmpType;
                if (cursor.isNull(idxType)) {
                    _tmpType = null;
                } else {
                    _tmpType = cursor.getString(idxType);
                }
                final String _tmpNewsType;
                if (cursor.isNull(idxNewsType)) {
                    _tmpNewsType = null;
                } else {
                    _tmpNewsType = cursor.getString(idxNewsType);
                }
                // Counts, flags and times fill primitive int or long parameters, so they get no
                // null check. Only the string columns and need_reporting keep a NULL as null.
                final int _tmpLikeCount;
                _tmpLikeCount = cursor.getInt(idxLikeCount);
                final long _tmpPublishTime;
                // getLong keeps values above 2,147,483,647, the int maximum, which getInt would
                // not hold.
                _tmpPublishTime = cursor.getLong(idxPublishTime);
                final String _tmpVideoId;
                if (cursor.isNull(idxVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = cursor.getString(idxVideoId);
                }
                final int _tmpMediaId;
                // media_id goes through getInt, so it is limited to the 32-bit int range of its
                // parameter.
                _tmpMediaId = cursor.getInt(idxMediaId);
                final String _tmpMediaName;
                if (cursor.isNull(idxMediaName)) {
                    _tmpMediaName = null;
                } else {
                    _tmpMediaName = cursor.getString(idxMediaName);
                }
                final String _tmpMediaIconUrl;
                if (cursor.isNull(idxMediaIconUrl)) {
                    _tmpMediaIconUrl = null;
                } else {
                    _tmpMediaIconUrl = cursor.getString(idxMediaIconUrl);
                }
                final int _tmpFollowed;
                _tmpFollowed = cursor.getInt(idxFollowed);
                final int _tmpCommentCount;
                _tmpCommentCount = cursor.getInt(idxCommentCount);
                final int _tmpIsRead;
                // is_read and is_shown stay raw ints with no mapping to boolean. News receives the
                // stored number as it is, for example 2 stays 2.
                _tmpIsRead = cursor.getInt(idxIsRead);
                final int _tmpIsShown;
                _tmpIsShown = cursor.getInt(idxIsShown);
                final String _tmpSelneTixUrl;
                if (cursor.isNull(idxSelneTixUrl)) {
                    _tmpSelneTixUrl = null;
                } else {
                    _tmpSelneTixUrl = cursor.getString(idxSelneTixUrl);
                }
                final int _tmpContentTotalLength;
                // content_total_length is an int read, and no check links it to the length of the
                // content or full_content strings.
                _tmpContentTotalLength = cursor.getInt(idxContentTotalLength);
                final String _tmpFullContent;
                if (cursor.isNull(idxFullContent)) {
                    _tmpFullContent = null;
                } else {
                    _tmpFullContent = cursor.getString(idxFullContent);
                }
                final String _tmpVoiceId;
                if (cursor.isNull(idxVoiceId)) {
                    _tmpVoiceId = null;
                } else {
                    _tmpVoiceId = cursor.getString(idxVoiceId);
                }
                final int _tmpPushShown;
                _tmpPushShown = cursor.getInt(idxPushShown);
                final String _tmpThumbnailUrl;
                if (cursor.isNull(idxThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = cursor.getString(idxThumbnailUrl);
                }
                final String _tmpTopicId;
                if (cursor.isNull(idxTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = cursor.getString(idxTopicId);
                }
                final int _tmpDuplicateShow;
                _tmpDuplicateShow = cursor.getInt(idxDuplicateShow);
                final int _tmpHotWordFlag;
                _tmpHotWordFlag = cursor.getInt(idxHotWordFlag);
                final int _tmpShareCount;
                _tmpShareCount = cursor.getInt(idxShareCount);
                final int _tmpIsLiked;
                _tmpIsLiked = cursor.getInt(idxIsLiked);
                final int _tmpReadCount;
                _tmpReadCount = cursor.getInt(idxReadCount);
                final long _tmpCreateTime;
                // create_time and update_time are both read with getLong, like publish_time,
                // last_read_time and day_time.
                _tmpCreateTime = cursor.getLong(idxCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = cursor.getLong(idxUpdateTime);
                final String _tmpTags;
                if (cursor.isNull(idxTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = cursor.getString(idxTags);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = cursor.getInt(idxCategoryId);
                final String _tmpAreaKeywords;
                if (cursor.isNull(idxAreaKeywords)) {
                    _tmpAreaKeywords = null;
                } else {
                    _tmpAreaKeywords = cursor.getString(idxAreaKeywords);
                }
                final String _tmpImageSize;
                if (cursor.isNull(idxImageSize)) {
                    _tmpImageSize = null;
                } else {
                    _tmpImageSize = cursor.getString(idxImageSize);
                }
                final String _tmpHotComment;
                if (cursor.isNull(idxHotComment)) {
                    _tmpHotComment = null;
                } else {
                    _tmpHotComment = cursor.getString(idxHotComment);
                }
                final int _tmpIsWebView;
                _tmpIsWebView = cursor.getInt(idxIsWebView);
                final String _tmpArticleTags;
                if (cursor.isNull(idxArticleTags)) {
                    _tmpArticleTags = null;
                } else {
                    _tmpArticleTags = cursor.getString(idxArticleTags);
                }
                final String _tmpCoverList;
                if (cursor.isNull(idxCoverList)) {
                    _tmpCoverList = null;
                } else {
                    _tmpCoverList = cursor.getString(idxCoverList);
                }
                final String _tmpCustomInfo;
                if (cursor.isNull(idxCustomInfo)) {
                    _tmpCustomInfo = null;
                } else {
                    _tmpCustomInfo = cursor.getString(idxCustomInfo);
                }
                final String _tmpHotTags;
                if (cursor.isNull(idxHotTags)) {
                    _tmpHotTags = null;
                } else {
                    _tmpHotTags = cursor.getString(idxHotTags);
                }
                final String _tmpCategoryTags;
                if (cursor.isNull(idxCategoryTags)) {
                    _tmpCategoryTags = null;
                } else {
                    _tmpCategoryTags = cursor.getString(idxCategoryTags);
                }
                final int _tmpPushGroup;
                _tmpPushGroup = cursor.getInt(idxPushGroup);
                final String _tmpCommentatorList;
                if (cursor.isNull(idxCommentatorList)) {
                    _tmpCommentatorList = null;
                } else {
                    _tmpCommentatorList = cursor.getString(idxCommentatorList);
                }
                final long _tmpLastReadTime;
                _tmpLastReadTime = cursor.getLong(idxLastReadTime);
                final int _tmpContentType;
                _tmpContentType = cursor.getInt(idxContentType);
                // res_id and show_fragment go straight into int parameters with no range check.
                final int _tmpResId;
                _tmpResId = cursor.getInt(idxResId);
                final int _tmpShowFragment;
                _tmpShowFragment = cursor.getInt(idxShowFragment);
                final String _tmpAreaList;
                if (cursor.isNull(idxAreaList)) {
                    _tmpAreaList = null;
                } else {
                    _tmpAreaList = cursor.getString(idxAreaList);
                }
                final String _tmpSummary;
                if (cursor.isNull(idxSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = cursor.getString(idxSummary);
                }
                // obj_type is a plain int here. The push-record table's delete statements treat
                // the value 3 of their own obj_type separately.
                final int _tmpObjType;
                _tmpObjType = cursor.getInt(idxObjType);
                final String _tmpUserContent;
                if (cursor.isNull(idxUserContent)) {
                    _tmpUserContent = null;
                } else {
                    _tmpUserContent = cursor.getString(idxUserContent);
                }
                final String _tmpElectionContent;
                if (cursor.isNull(idxElectionContent)) {
                    _tmpElectionContent = null;
                } else {
                    _tmpElectionContent = cursor.getString(idxElectionContent);
                }
                final int _tmpAiRewriteFlag;
                _tmpAiRewriteFlag = cursor.getInt(idxAiRewriteFlag);
                final String _tmpNewsSourceTitle;
                if (cursor.isNull(idxNewsSourceTitle)) {
                    _tmpNewsSourceTitle = null;
                } else {
                    _tmpNewsSourceTitle = cursor.getString(idxNewsSourceTitle);
                }
                final long _tmpDayTime;
                _tmpDayTime = cursor.getLong(idxDayTime);
                final String _tmpDescription;
                if (cursor.isNull(idxDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = cursor.getString(idxDescription);
                }
                final int _tmpSimilarityFlag;
                _tmpSimilarityFlag = cursor.getInt(idxSimilarityFlag);
                final int _tmpCollectionCount;
                _tmpCollectionCount = cursor.getInt(idxCollectionCount);
                // The boxed Integer lets a NULL in need_reporting stay null instead of being read
                // as a number, unlike the int columns around it.
                final Integer _tmpNeedReporting;
                if (cursor.isNull(idxNeedReporting)) {
                    _tmpNeedReporting = null;
                } else {
                    _tmpNeedReporting = cursor.getInt(idxNeedReporting);
                }
                final int _tmpPushType;
                _tmpPushType = cursor.getInt(idxPushType);
                final String _tmpEventId;
                if (cursor.isNull(idxEventId)) {
                    _tmpEventId = null;
                } else {
                    _tmpEventId = cursor.getString(idxEventId);
                }

                final String _tmpRecommendType;
                if (cursor.isNull(idxRecommendType)) {
                    _tmpRecommendType = null;
                } else {
                    _tmpRecommendType = cursor.getString(idxRecommendType);
                }

                final String _tmpStateName;
                if (cursor.isNull(idxStateName)) {
                    _tmpStateName = null;
                } else {
                    _tmpStateName = cursor.getString(idxStateName);
                }
                final String _tmpCityName;
                if (cursor.isNull(idxCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = cursor.getString(idxCityName);
                }
                final String _tmpIso;
                if (cursor.isNull(idxIso)) {
                    _tmpIso = null;
                } else {
                    _tmpIso = cursor.getString(idxIso);
                }
                final int _tmpIsInterest;
                _tmpIsInterest = cursor.getInt(idxIsInterest);
                // Read as a String with a null check, not as an int flag, to match its constructor
                // parameter.
                final String _tmpIsHistory;
                if (cursor.isNull(idxIsHistory)) {
                    _tmpIsHistory = null;
                } else {
                    _tmpIsHistory = cursor.getString(idxIsHistory);
                }
                final String _tmpBatchId;
                if (cursor.isNull(idxBatchId)) {
                    _tmpBatchId = null;
                } else {
                    _tmpBatchId = cursor.getString(idxBatchId);
                }
                final int _tmpCopyrighted;
                _tmpCopyrighted = cursor.getInt(idxCopyrighted);
                final String _tmpEndText;
                if (cursor.isNull(idxEndText)) {
                    _tmpEndText = null;
                } else {
                    _tmpEndText = cursor.getString(idxEndText);
                }
                // The 73 arguments are positional and must follow the order of the News
                // constructor. Swapping two neighbours of the same type, such as _tmpTitle and
                // _tmpOrgImgUrl, would still compile but put each value in the other's field.
                final News _item;
                _item = new News(tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpSelneTixUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent, _tmpAiRewriteFlag, _tmpNewsSourceTitle, _tmpDayTime, _tmpDescription, _tmpSimilarityFlag, _tmpCollectionCount, _tmpNeedReporting, _tmpPushType, _tmpEventId,_tmpRecommendType, _tmpStateName, _tmpCityName, _tmpIso, _tmpIsInterest,_tmpIsHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText);
                // id is set after construction with getLong and no null check.
                _item.setId(cursor.getLong(idx_id));
                // requestId may be NULL in the row, and the null check keeps that as a Java null
                // before setRequestId.
                final String _tmpRequestId;
                if (cursor.isNull(idx_requestId)) {
                    _tmpRequestId = null;
                } else {
                    _tmpRequestId = cursor.getString(idx_requestId);
                }
                _item.setRequestId(_tmpRequestId);
                // Rows are added in the order the query returns them. This loader does no sorting
                // or duplicate removal.
                result.add(_item);
            }
            // The list holds finished objects, so the finally block closing the cursor after this
            // return does not affect it.
            return result;
        } finally {
            // The cursor is closed before the query is released, so the query goes back to Room's
            // pool only after the cursor that used it is finished.
            cursor.close();
            // Once released, RoomSQLiteQuery.acquire may hand this object to another caller, so
            // neither this loader nor its creator may touch it again.
            statement.release();
        }
    }
}
