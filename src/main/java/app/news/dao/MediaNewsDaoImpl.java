/*
 * Keeps the links between media entries and news items in media_news_v2 on Room: queryMediaNews
 * reads the news linked to one media id and link type, insertAll writes link rows, and
 * deleteMediaNews removes the links for one media id and type. Each method puts its database work
 * in a Callable and hands it to CoroutinesRoom.execute, which suspends the caller until the result
 * is ready. The database, the insertion adapter and the delete statement are created once in the
 * constructor and shared by every call. Both writes run in an explicit transaction ended in a
 * finally block, where pooled statements are also released.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.MediaNewsV2;
import com.zaldatix.android.brivobex.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MediaNewsDaoImpl implements MediaNewsDao {
    /**
     * Shared by every callable below, both for running queries and for the begin, mark-successful
     * and end calls that bracket the writes.
     */
    public final RoomDatabase db;
    /**
     * Built once from db and reused by every insertAll call; it holds the compiled INSERT OR
     * REPLACE for link rows.
     */
    public final InsertAdapter insertAdapter;
    /**
     * Built once and reused by deleteMediaNews, which must acquire it before each use and release
     * it afterwards.
     */
    public final DeleteStatement deleteStatement;

    /**
     * Both helpers are built on the same database passed in here, so every read and write in this
     * class targets that one RoomDatabase.
     */
    public MediaNewsDaoImpl(RoomDatabase __db) {
        super();
        this.db = __db;
        this.insertAdapter = new InsertAdapter(__db);
        this.deleteStatement = new DeleteStatement(__db);
    }

    // Loads the news of one media entry list, keeping the order in which they were stored.
    @Override
    public final Object queryMediaNews(String type, int mediaId, int mediaType, Continuation<? super List<News>> $completion) {
        // The SQL text is the same on every call; only the three ? placeholders carry the
        // arguments.
        StringBuilder builder = new StringBuilder();
        // The subquery picks the link rows for one media_id and one integer link type, which are
        // placeholders 1 and 2.
        builder.append("SELECT news.* FROM (select * from media_news_v2 where media_id =? AND type =?) as baseNews ");
        // Only news rows whose type equals placeholder 3, whose duplicate_show is 0 and whose
        // is_interest is not 1 survive; because this is an inner join, a link row with no such
        // news row contributes nothing.
        builder.append(" INNER JOIN news ON baseNews.news_id = news.news_id AND news.type=? AND news.duplicate_show = 0 AND news.is_interest != 1");
        // Grouping by news_id returns each news item once even when several link rows for this
        // media id and type point to it.
        builder.append(" Group by news.news_id");
        // Rows come back in ascending order of the link row's id, not of any news column.
        builder.append(" ORDER BY baseNews.id ASC");

        // The 3 is the number of bind slots, matching the three placeholders; the acquired query
        // goes back to Room's pool only through the release in the callable's finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(builder.toString(), 3);

        // Argument order differs from placeholder order: mediaId goes to 1, mediaType to 2 and the
        // string type to 3. For example, queryMediaNews("video", 7, 2) reads link rows with
        // media_id 7 and type 2, then keeps only news whose type is 'video'.
        _statement.bindLong(1, mediaId);
        _statement.bindLong(2, mediaType);
        // A null type binds SQL NULL; news.type = NULL is never true in SQL, so the query then
        // returns an empty list.
        if (type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, type);
        }

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // All cursor work lives in this callable, so CoroutinesRoom.execute decides where and when
        // the query and the mapping run.
        final Callable<List<News>> _callable =
                new Callable<List<News>>() {
            @Override
                    public List<News> call() throws Exception {

                        // Runs the bound query and returns a cursor over the news.* columns only.
                        Cursor _cursor = DBUtil.query(db, _statement, false, null);
                        try {
                            // Each column index is looked up once before the loop;
                            // getColumnIndexOrThrow throws if a column is missing, so a schema
                            // mismatch fails the whole call before any row is read. Because only
                            // news.* is selected, type, media_id and id here are the news table's
                            // columns, not the link table's columns of the same names.
                            int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
                            int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
                            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                            int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
                            int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                            int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
                            int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
                            int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
                            int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
                            int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                            int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
                            int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
                            int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
                            int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                            int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
                            int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
                            // The media_home_url column is read into _tmpSelneTixUrl; variable
                            // names are local, and what counts is the position each value takes in
                            // the News constructor call below.
                            int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
                            int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
                            int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
                            int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
                            int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
                            int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
                            int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                            int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
                            int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
                            int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
                            int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
                            int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
                            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                            int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
                            int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
                            int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
                            int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
                            int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
                            int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
                            int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
                            int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
                            int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
                            int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
                            int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
                            int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
                            int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                            int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
                            int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
                            int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
                            int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                            int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
                            int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
                            int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
                            int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_rewrite_flag");
                            int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "news_source_title");
                            int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "day_time");
                            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                            int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "similarity_flag");
                            int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_count");
                            int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(_cursor, "need_reporting");
                            int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
                            int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
                            int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_type");
                            int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "state_name");
                            int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                            int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
                            int _cursorIndexOfIsInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "is_interest");
                            int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_history");
                            int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
                            int _cursorIndexOfCopyrighted = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrighted");
                            int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(_cursor, "end_text");
                            // id and requestId are looked up like the others, but they are set
                            // through setters after construction rather than passed to the
                            // constructor.
                            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
                            // Presized to the cursor's row count so the list does not have to grow
                            // while rows are added.
                            List<News> _result = new ArrayList<News>(_cursor.getCount());
                            // Each pass builds one News from the current row, so the list keeps
                            // the cursor's order, which is the ORDER BY order.
                            while (_cursor.moveToNext()) {
                                // Text columns are checked with isNull and become null; numeric
                                // columns are read with getInt or getLong without a null check.
                                final long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                                final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                                final String _tmpOrgImgUrl = _cursor.isNull(_cursorIndexOfOrgImgUrl) ? null : _cursor.getString(_cursorIndexOfOrgImgUrl);
                                final String _tmpImgUrl = _cursor.isNull(_cursorIndexOfImgUrl) ? null : _cursor.getString(_cursorIndexOfImgUrl);
                                final String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                                final String _tmpLinkUrl = _cursor.isNull(_cursorIndexOfLinkUrl) ? null : _cursor.getString(_cursorIndexOfLinkUrl);
                                final String _tmpAuthor = _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor);
                                final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                                final String _tmpNewsType = _cursor.isNull(_cursorIndexOfNewsType) ? null : _cursor.getString(_cursorIndexOfNewsType);
                                final int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                                final long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                                final String _tmpVideoId = _cursor.isNull(_cursorIndexOfVideoId) ? null : _cursor.getString(_cursorIndexOfVideoId);
                                final int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                                final String _tmpMediaName = _cursor.isNull(_cursorIndexOfMediaName) ? null : _cursor.getString(_cursorIndexOfMediaName);
                                final String _tmpMediaIconUrl = _cursor.isNull(_cursorIndexOfMediaIconUrl) ? null : _cursor.getString(_cursorIndexOfMediaIconUrl);
                                final int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
                                final int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                                final int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                                final int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
                                final String _tmpSelneTixUrl = _cursor.isNull(_cursorIndexOfSelneTixUrl) ? null : _cursor.getString(_cursorIndexOfSelneTixUrl);
                                final int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
                                final String _tmpFullContent = _cursor.isNull(_cursorIndexOfFullContent) ? null : _cursor.getString(_cursorIndexOfFullContent);
                                final String _tmpVoiceId = _cursor.isNull(_cursorIndexOfVoiceId) ? null : _cursor.getString(_cursorIndexOfVoiceId);
                                final int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
                                final String _tmpThumbnailUrl = _cursor.isNull(_cursorIndexOfThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfThumbnailUrl);
                                final String _tmpTopicId = _cursor.isNull(_cursorIndexOfTopicId) ? null : _cursor.getString(_cursorIndexOfTopicId);
                                final int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
                                final int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
                                final int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                                final int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                                final int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
                                final long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                                final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                                final String _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                                final int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                                final String _tmpAreaKeywords = _cursor.isNull(_cursorIndexOfAreaKeywords) ? null : _cursor.getString(_cursorIndexOfAreaKeywords);
                                final String _tmpImageSize = _cursor.isNull(_cursorIndexOfImageSize) ? null : _cursor.getString(_cursorIndexOfImageSize);
                                final String _tmpHotComment = _cursor.isNull(_cursorIndexOfHotComment) ? null : _cursor.getString(_cursorIndexOfHotComment);
                                final int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
                                final String _tmpArticleTags = _cursor.isNull(_cursorIndexOfArticleTags) ? null : _cursor.getString(_cursorIndexOfArticleTags);
                                final String _tmpCoverList = _cursor.isNull(_cursorIndexOfCoverList) ? null : _cursor.getString(_cursorIndexOfCoverList);
                                final String _tmpCustomInfo = _cursor.isNull(_cursorIndexOfCustomInfo) ? null : _cursor.getString(_cursorIndexOfCustomInfo);
                                final String _tmpHotTags = _cursor.isNull(_cursorIndexOfHotTags) ? null : _cursor.getString(_cursorIndexOfHotTags);
                                final String _tmpCategoryTags = _cursor.isNull(_cursorIndexOfCategoryTags) ? null : _cursor.getString(_cursorIndexOfCategoryTags);
                                final int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
                                final String _tmpCommentatorList = _cursor.isNull(_cursorIndexOfCommentatorList) ? null : _cursor.getString(_cursorIndexOfCommentatorList);
                                final long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                                final int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
                                final int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
                                final int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
                                final String _tmpAreaList = _cursor.isNull(_cursorIndexOfAreaList) ? null : _cursor.getString(_cursorIndexOfAreaList);
                                final String _tmpSummary = _cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary);
                                final int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
                                final String _tmpUserContent = _cursor.isNull(_cursorIndexOfUserContent) ? null : _cursor.getString(_cursorIndexOfUserContent);
                                final String _tmpElectionContent = _cursor.isNull(_cursorIndexOfElectionContent) ? null : _cursor.getString(_cursorIndexOfElectionContent);
                                final int _tmpAiRewriteFlag = _cursor.getInt(_cursorIndexOfAiRewriteFlag);
                                final String _tmpNewsSourceTitle = _cursor.isNull(_cursorIndexOfNewsSourceTitle) ? null : _cursor.getString(_cursorIndexOfNewsSourceTitle);
                                final long _tmpDayTime = _cursor.getLong(_cursorIndexOfDayTime);
                                final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                                final int _tmpSimilarityFlag = _cursor.getInt(_cursorIndexOfSimilarityFlag);
                                final int _tmpCollectionCount = _cursor.getInt(_cursorIndexOfCollectionCount);
                                // need_reporting is the only numeric column read as a nullable
                                // Integer, so a NULL there stays null instead of going through
                                // getInt.
                                final Integer _tmpNeedReporting = _cursor.isNull(_cursorIndexOfNeedReporting) ? null : _cursor.getInt(_cursorIndexOfNeedReporting);
                                final int _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
                                final String _tmpEventId = _cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getString(_cursorIndexOfEventId);
                                final String _tmpRecommendType = _cursor.isNull(_cursorIndexOfRecommendType) ? null : _cursor.getString(_cursorIndexOfRecommendType);
                                final String _tmpStateName = _cursor.isNull(_cursorIndexOfStateName) ? null : _cursor.getString(_cursorIndexOfStateName);
                                final String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
                                final String _tmpIso = _cursor.isNull(_cursorIndexOfIso) ? null : _cursor.getString(_cursorIndexOfIso);
                                final int _tmpIsInterest = _cursor.getInt(_cursorIndexOfIsInterest);
                                // is_history is read as text, unlike the other flag columns such
                                // as is_read and is_interest, which are read as ints.
                                final String _tmpIsHistory = _cursor.isNull(_cursorIndexOfIsHistory) ? null : _cursor.getString(_cursorIndexOfIsHistory);
                                final String _tmpBatchId = _cursor.isNull(_cursorIndexOfBatchId) ? null : _cursor.getString(_cursorIndexOfBatchId);
                                final int _tmpCopyrighted = _cursor.getInt(_cursorIndexOfCopyrighted);
                                final String _tmpEndText = _cursor.isNull(_cursorIndexOfEndText) ? null : _cursor.getString(_cursorIndexOfEndText);
                                News _item;

                                // Arguments are positional and must follow the News constructor's
                                // parameter order exactly; many neighbours share a type, so
                                // swapping two of them would still compile and silently put values
                                // into the wrong fields.
                                _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl,
                                        _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId,
                                        _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount,
                                        _tmpIsRead, _tmpIsShown, _tmpSelneTixUrl, _tmpContentTotalLength, _tmpFullContent,
                                        _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow,
                                        _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime,
                                        _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize,
                                        _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo,
                                        _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime,
                                        _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType,
                                        _tmpUserContent, _tmpElectionContent, _tmpAiRewriteFlag, _tmpNewsSourceTitle,
                                        _tmpDayTime, _tmpDescription, _tmpSimilarityFlag, _tmpCollectionCount,
                                        _tmpNeedReporting, _tmpPushType, _tmpEventId, _tmpRecommendType, _tmpStateName,
                                        _tmpCityName, _tmpIso, _tmpIsInterest, _tmpIsHistory, _tmpBatchId, _tmpCopyrighted,
                                        _tmpEndText);
                                // id is read with getLong and no null check, unlike requestId just
                                // below.
                                _item.setId(_cursor.getLong(_cursorIndexOfId));
                                // A NULL requestId is passed on as null rather than read with
                                // getString.
                                if (!_cursor.isNull(_cursorIndexOfRequestId)) {
                                    _item.setRequestId(_cursor.getString(_cursorIndexOfRequestId));
                                } else {
                                    _item.setRequestId(null);
                                }
                                _result.add(_item);
                            }
                            // A cursor with no rows gives an empty list, not null.
                            return _result;
                        } finally {
                            // Runs whether mapping succeeded or threw, so the cursor is closed and
                            // the pooled query handed back even when a column lookup fails.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                };
        // false means the read is not run as a transaction; the returned Object is the
        // suspend-function result, either the list itself or Kotlin's suspension marker.
        return CoroutinesRoom.execute(this.db, false, _cancellationSignal, _callable, $completion);
    }

    /**
     * Writes the given link rows as one unit: either every row is committed or, if any insert
     * throws, none of them is.
     */
    @Override
    public final Object insertAll(List<MediaNewsV2> mediaNewsV2s, Continuation<? super Unit> $completion) {
        // true tells Room this callable is transactional work for its coroutine executor.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction groups every insert of the list into a single commit.
                db.beginTransaction();
                try {
                    // Each entity goes through InsertAdapter.bind and its INSERT OR REPLACE, so a
                    // row that conflicts on a unique column replaces the stored one; an empty list
                    // inserts nothing and the transaction commits no change.
                    insertAdapter.insert(mediaNewsV2s);
                    // Must come after the inserts and before endTransaction; without it
                    // endTransaction rolls the whole batch back.
                    db.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    // In finally so a failed insert still ends the transaction, which then rolls
                    // back because it was never marked successful.
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Removes every link row for one media id and link type; for example deleteMediaNews(7, 2)
     * deletes the media_news_v2 rows with media_id 7 and type 2 and leaves the news rows
     * themselves untouched.
     */
    @Override
    public final Object deleteMediaNews(int mediaId, int type, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
               // acquire hands out the shared compiled statement; each acquire here is paired with
               // the release in the finally block below.
               SupportSQLiteStatement _stmt = deleteStatement.acquire();
               // mediaId fills the first placeholder (media_id) and type the second (type),
               // matching the order in DeleteStatement's SQL.
               _stmt.bindLong(1, mediaId);
               _stmt.bindLong(2, type);

                // Binding happens before the transaction starts; only the delete itself runs
                // inside it.
                db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of deleted rows, which is discarded;
                    // deleting zero rows is not an error.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    // Ends the transaction whether or not the delete threw, committing only if
                    // setTransactionSuccessful ran.
                    db.endTransaction();

                    // Released after the transaction ends, so the shared statement is free for the
                    // next call.
                    deleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }
}
