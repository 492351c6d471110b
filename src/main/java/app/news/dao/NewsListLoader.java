/*
 * Runs one prepared news query and turns its result rows into a list of News objects. call()
 * executes the RoomSQLiteQuery against the database held by the NewsDaoImpl it was given. It looks
 * up every needed column index by name once, then walks the cursor row by row, reading each column
 * into a local and passing them all to the News constructor. It then sets id and requestId through
 * setters. The cursor is closed and the query released in a finally block, so one loader instance
 * is good for a single call.
 */
package app.news.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zaldatix.android.brivobex.db.NewsDaoImpl;
import com.zaldatix.android.brivobex.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable type, so call() is declared to return Object; the value it actually
 * returns is a List of News.
 */
public final class NewsListLoader implements Callable {
    /**
     * Only its __db field is used, as the database the query runs against.
     */
    public final NewsDaoImpl newsDao;
    /**
     * Query with its arguments already bound by whoever built the loader; call() releases it at
     * the end, so it must not be bound or run again afterward.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Only stores the two references; no database work happens until call() runs.
     */
    public NewsListLoader(NewsDaoImpl newsDao, RoomSQLiteQuery statement) {
        this.newsDao = newsDao;
        this.statement = statement;
    }

    /**
     * Runs the query on whatever thread calls it and returns an empty list, never null, when no
     * row matches.
     */
    @Override
    public final Object call() throws Exception {
        // The false and null arguments mean the cursor is not copied into memory first and no
        // cancellation signal is attached to this query.
        Cursor cursor = DBUtil.query(this.newsDao.__db, this.statement, false, null);
        try {
            // Each index is looked up by exact column name before the loop, and
            // getColumnIndexOrThrow throws if the result lacks that column. The SQL must therefore
            // return every column named here, or call() fails before any row is read; the finally
            // block still cleans up in that case.
            int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            // Local names don't always follow column names: comment_count feeds _tmpCommentNum,
            // and further down show_fragment feeds _tmpTemplateId and content_type feeds
            // _tmpType_LINK_or_Voice. Only the quoted string decides which column is read.
            int _cursorIndexOfCommentNum = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int _cursorIndexOfContentLen = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            int _cursorIndexOfShowPush = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int _cursorIndexOfIsShowRepeatNews = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int _cursorIndexOfAddRedTopic = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int _cursorIndexOfShareNum = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int _cursorIndexOfReadNum = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int _cursorIndexOfCoverListStr = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            int _cursorIndexOfLatestReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            // The int read from this column later sits next to two other int arguments in the
            // constructor call, so its position there is what keeps it apart from res_id and
            // show_fragment.
            int _cursorIndexOfType_LINK_or_Voice = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            int _cursorIndexOfLinkNativeResId = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
            int _cursorIndexOfAreaListStr = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
            int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            int _cursorIndexOfSymbolCalling = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
            int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
            int _cursorIndexOfIsAiRewrite = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
            int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
            int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
            int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
            int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
            int _cursorIndexOfPushTypeLask = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
            int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
            int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
            int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
            int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(cursor, "iso");
            int _cursorIndexOfIsInterest = CursorUtil.getColumnIndexOrThrow(cursor, "is_interest");
            int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(cursor, "is_history");
            int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(cursor, "batch_id");
            int _cursorIndexOfCopyRight = CursorUtil.getColumnIndexOrThrow(cursor, "copyrighted");
            int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(cursor, "end_text");
            // id and requestId are not constructor arguments; they are applied to the built News
            // through setters inside the loop.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Unlike the snake_case names above, this column name is camelCase, and the lookup
            // matches the exact string.
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            // Sized from getCount() so the list does not regrow while filling; with zero rows the
            // loop body never runs and this empty list is returned.
            List<News> _result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop ends once it moves past the last row.
            while (cursor.moveToNext()) {
                // Numeric columns such as news_id are read straight into primitives with no isNull
                // check, so none of them can reach News as a Java null.
                long _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
                // Each text column checks isNull first so an SQL NULL becomes a Java null String;
                // the same pattern repeats for every String field below.
                String _tmpTitle = cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle);
                String _tmpOrgImgUrl = cursor.isNull(_cursorIndexOfOrgImgUrl) ? null : cursor.getString(_cursorIndexOfOrgImgUrl);
                String _tmpImgUrl = cursor.isNull(_cursorIndexOfImgUrl) ? null : cursor.getString(_cursorIndexOfImgUrl);
                String _tmpContent = cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent);
                String _tmpLinkUrl = cursor.isNull(_cursorIndexOfLinkUrl) ? null : cursor.getString(_cursorIndexOfLinkUrl);
                String _tmpAuthor = cursor.isNull(_cursorIndexOfAuthor) ? null : cursor.getString(_cursorIndexOfAuthor);
                String _tmpType = cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType);
                String _tmpNewsType = cursor.isNull(_cursorIndexOfNewsType) ? null : cursor.getString(_cursorIndexOfNewsType);
                // Whether a column is read with getInt or getLong has to match the type the News
                // constructor expects at that argument position; counts and flags like this one
                // use int.
                int _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
                // Time columns such as publish_time, create_time, update_time, last_read_time and
                // day_time are read as long.
                long _tmpPublishTime = cursor.getLong(_cursorIndexOfPublishTime);
                String _tmpVideoId = cursor.isNull(_cursorIndexOfVideoId) ? null : cursor.getString(_cursorIndexOfVideoId);
                int _tmpMediaId = cursor.getInt(_cursorIndexOfMediaId);
                String _tmpMediaName = cursor.isNull(_cursorIndexOfMediaName) ? null : cursor.getString(_cursorIndexOfMediaName);
                String _tmpMediaIconUrl = cursor.isNull(_cursorIndexOfMediaIconUrl) ? null : cursor.getString(_cursorIndexOfMediaIconUrl);
                int _tmpFollowed = cursor.getInt(_cursorIndexOfFollowed);
                int _tmpCommentNum = cursor.getInt(_cursorIndexOfCommentNum);
                int _tmpIsRead = cursor.getInt(_cursorIndexOfIsRead);
                int _tmpIsShow = cursor.getInt(_cursorIndexOfIsShow);
                String _tmpSelneTixUrl = cursor.isNull(_cursorIndexOfSelneTixUrl) ? null : cursor.getString(_cursorIndexOfSelneTixUrl);
                int _tmpContentLen = cursor.getInt(_cursorIndexOfContentLen);
                String _tmpFullContent = cursor.isNull(_cursorIndexOfFullContent) ? null : cursor.getString(_cursorIndexOfFullContent);
                String _tmpVoiceId = cursor.isNull(_cursorIndexOfVoiceId) ? null : cursor.getString(_cursorIndexOfVoiceId);
                int _tmpShowPush = cursor.getInt(_cursorIndexOfShowPush);
                String _tmpThumbnailUrl = cursor.isNull(_cursorIndexOfThumbnailUrl) ? null : cursor.getString(_cursorIndexOfThumbnailUrl);
                String _tmpTopicId = cursor.isNull(_cursorIndexOfTopicId) ? null : cursor.getString(_cursorIndexOfTopicId);
                int _tmpIsShowRepeatNews = cursor.getInt(_cursorIndexOfIsShowRepeatNews);
                int _tmpAddRedTopic = cursor.getInt(_cursorIndexOfAddRedTopic);
                int _tmpShareNum = cursor.getInt(_cursorIndexOfShareNum);
                int _tmpLiked = cursor.getInt(_cursorIndexOfLiked);
                int _tmpReadNum = cursor.getInt(_cursorIndexOfReadNum);
                long _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
                String _tmpTags = cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags);
                int _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
                String _tmpAreaKeywords = cursor.isNull(_cursorIndexOfAreaKeywords) ? null : cursor.getString(_cursorIndexOfAreaKeywords);
                String _tmpImageSize = cursor.isNull(_cursorIndexOfImageSize) ? null : cursor.getString(_cursorIndexOfImageSize);
                String _tmpHotComment = cursor.isNull(_cursorIndexOfHotComment) ? null : cursor.getString(_cursorIndexOfHotComment);
                int _tmpIsWebView = cursor.getInt(_cursorIndexOfIsWebView);
                String _tmpArticleTags = cursor.isNull(_cursorIndexOfArticleTags) ? null : cursor.getString(_cursorIndexOfArticleTags);
                String _tmpCoverListStr = cursor.isNull(_cursorIndexOfCoverListStr) ? null : cursor.getString(_cursorIndexOfCoverListStr);
                String _tmpCustomInfo = cursor.isNull(_cursorIndexOfCustomInfo) ? null : cursor.getString(_cursorIndexOfCustomInfo);
                String _tmpHotTags = cursor.isNull(_cursorIndexOfHotTags) ? null : cursor.getString(_cursorIndexOfHotTags);
                String _tmpCategoryTags = cursor.isNull(_cursorIndexOfCategoryTags) ? null : cursor.getString(_cursorIndexOfCategoryTags);
                int _tmpPushGroup = cursor.getInt(_cursorIndexOfPushGroup);
                String _tmpCommentatorList = cursor.isNull(_cursorIndexOfCommentatorList) ? null : cursor.getString(_cursorIndexOfCommentatorList);
                long _tmpLatestReadTime = cursor.getLong(_cursorIndexOfLatestReadTime);
                int _tmpType_LINK_or_Voice = cursor.getInt(_cursorIndexOfType_LINK_or_Voice);
                int _tmpLinkNativeResId = cursor.getInt(_cursorIndexOfLinkNativeResId);
                int _tmpTemplateId = cursor.getInt(_cursorIndexOfTemplateId);
                String _tmpAreaListStr = cursor.isNull(_cursorIndexOfAreaListStr) ? null : cursor.getString(_cursorIndexOfAreaListStr);
                String _tmpSummary = cursor.isNull(_cursorIndexOfSummary) ? null : cursor.getString(_cursorIndexOfSummary);
                int _tmpObjType = cursor.getInt(_cursorIndexOfObjType);
                String _tmpSymbolCalling = cursor.isNull(_cursorIndexOfSymbolCalling) ? null : cursor.getString(_cursorIndexOfSymbolCalling);
                String _tmpElectionContent = cursor.isNull(_cursorIndexOfElectionContent) ? null : cursor.getString(_cursorIndexOfElectionContent);
                int _tmpIsAiRewrite = cursor.getInt(_cursorIndexOfIsAiRewrite);
                String _tmpNewsSourceTitle = cursor.isNull(_cursorIndexOfNewsSourceTitle) ? null : cursor.getString(_cursorIndexOfNewsSourceTitle);
                long _tmpDayTime = cursor.getLong(_cursorIndexOfDayTime);
                String _tmpDescription = cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription);
                int _tmpSimilarityFlag = cursor.getInt(_cursorIndexOfSimilarityFlag);
                int _tmpCollectionCount = cursor.getInt(_cursorIndexOfCollectionCount);
                // need_reporting is the only numeric column read into a boxed Integer, so a NULL
                // there stays null instead of becoming a number.
                Integer _tmpNeedReporting = cursor.isNull(_cursorIndexOfNeedReporting) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfNeedReporting));
                int _tmpPushTypeLask = cursor.getInt(_cursorIndexOfPushTypeLask);
                String _tmpEventId = cursor.isNull(_cursorIndexOfEventId) ? null : cursor.getString(_cursorIndexOfEventId);
                String _tmpRecommendType = cursor.isNull(_cursorIndexOfRecommendType) ? null : cursor.getString(_cursorIndexOfRecommendType);
                String _tmpStateName = cursor.isNull(_cursorIndexOfStateName) ? null : cursor.getString(_cursorIndexOfStateName);
                String _tmpCityName = cursor.isNull(_cursorIndexOfCityName) ? null : cursor.getString(_cursorIndexOfCityName);
                String _tmpIso = cursor.isNull(_cursorIndexOfIso) ? null : cursor.getString(_cursorIndexOfIso);
                int _tmpIsInterest = cursor.getInt(_cursorIndexOfIsInterest);
                // is_history is read as text rather than as an int, so News receives the stored
                // string, or null when the column is NULL.
                String _tmpIsHistory = cursor.isNull(_cursorIndexOfIsHistory) ? null : cursor.getString(_cursorIndexOfIsHistory);
                String _tmpBatchId = cursor.isNull(_cursorIndexOfBatchId) ? null : cursor.getString(_cursorIndexOfBatchId);
                int _tmpCopyRight = cursor.getInt(_cursorIndexOfCopyRight);
                String _tmpEndText = cursor.isNull(_cursorIndexOfEndText) ? null : cursor.getString(_cursorIndexOfEndText);
                // Arguments must follow the News constructor's parameter order exactly. Long runs
                // of neighbouring Strings and ints share a type, so swapping two of them would
                // still compile and quietly put data in the wrong field.
                News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentNum, _tmpIsRead, _tmpIsShow, _tmpSelneTixUrl, _tmpContentLen, _tmpFullContent, _tmpVoiceId, _tmpShowPush, _tmpThumbnailUrl, _tmpTopicId, _tmpIsShowRepeatNews, _tmpAddRedTopic, _tmpShareNum, _tmpLiked, _tmpReadNum, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverListStr, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLatestReadTime, _tmpType_LINK_or_Voice, _tmpLinkNativeResId, _tmpTemplateId, _tmpAreaListStr, _tmpSummary, _tmpObjType, _tmpSymbolCalling, _tmpElectionContent, _tmpIsAiRewrite, _tmpNewsSourceTitle, _tmpDayTime, _tmpDescription, _tmpSimilarityFlag, _tmpCollectionCount, _tmpNeedReporting, _tmpPushTypeLask, _tmpEventId, _tmpRecommendType, _tmpStateName, _tmpCityName, _tmpIso, _tmpIsInterest, _tmpIsHistory, _tmpBatchId, _tmpCopyRight, _tmpEndText);
                // _tmpId is the same object as _item, not a copy, so the setters below change the
                // News that gets added.
                News _tmpId = _item;
                // id is read with getLong and no NULL check, like the other numeric columns.
                _tmpId.setId(cursor.getLong(_cursorIndexOfId));
                // requestId stays null unless the column holds a value, so a NULL column leaves
                // the News with a null requestId.
                String _tmpRequestId = null;
                if (!cursor.isNull(_cursorIndexOfRequestId)) {
                    _tmpRequestId = cursor.getString(_cursorIndexOfRequestId);
                }
                _tmpId.setRequestId(_tmpRequestId);
                // Rows are appended in cursor order, so the list keeps whatever ordering the query
                // itself produced.
                _result.add(_tmpId);
            }
            // The return sits inside try, so the finally block still closes the cursor and
            // releases the query before the caller gets the list.
            return _result;
        } finally {
            // Runs on success and on any exception, including a missing column during the index
            // lookups, so the cursor does not stay open.
            cursor.close();
            // Releasing returns the query object to Room's shared pool, which is why the statement
            // field must not be used again after call() finishes.
            this.statement.release();
        }
    }
}
