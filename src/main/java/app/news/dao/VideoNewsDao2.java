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

import com.zaldatix.android.brivobex.model.News;
import com.zaldatix.android.brivobex.model.VideoNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room-style DAO for the video_news table; reads join it to news so the feed order comes from
 * video_news while the row data comes from news.
 */
public final class VideoNewsDao2 implements VideoNewsDao {
    public final VideoNewsDeleteAllAdapter __DeleteAllAdapter;
    public final VideoNewsInsertionAdapter __InsertionAdapter;
    public final VideoNewsResetSequenceAdapter __ResetSequenceAdapter;
    public final RoomDatabase __db;

    /**
     * All statement adapters share this one database handle, so their transactions and prepared
     * statements belong to it.
     */
    public VideoNewsDao2(RoomDatabase __db) {
        this.__db = __db;
        this.__InsertionAdapter = new VideoNewsInsertionAdapter(__db);
        this.__DeleteAllAdapter = new VideoNewsDeleteAllAdapter(__db);
        this.__ResetSequenceAdapter = new VideoNewsResetSequenceAdapter(__db);
    }

    @Override
    public final Object queryByKey(final String type, Continuation<? super List<News>> $completion) {
        // Only unread, non-duplicate rows of the given type that are not marked interest 1 are
        // returned. GROUP BY news_id keeps one row per news item even when video_news lists it
        // twice, and ORDER BY baseNews.id keeps insertion order.
        final String _sql = "SELECT news.* FROM (select * from video_news) as baseNews  INNER JOIN news ON baseNews.news_id = news.news_id AND news.type=? AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 Group by news.news_id ORDER BY baseNews.id ASC";
        // The second argument is the bind-argument count and must match the single placeholder in
        // the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null type is bound as SQL NULL, and news.type=NULL is never true, so a null type
        // yields an empty list rather than an error.
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        // The signal lets the coroutine machinery cancel the running query if the caller is
        // cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                // The cursor is opened inside the callable so the query runs on the database
                // executor, not the caller's thread.
                final Cursor _cursor = DBUtil.query(VideoNewsDao2.this.__db, _statement, false, null);
                final ArrayList<News> _result;
                try {
                    // Column indices are looked up by name once, before the loop, so each row read
                    // is a plain index access. This relies on news.* supplying every named column,
                    // including id and requestId.
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
                    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
                    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
                    final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
                    final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
                    final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
                    final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
                    final int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
                    final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
                    final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
                    final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
                    final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
                    final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
                    final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
                    final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
                    final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
                    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
                    final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
                    final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
                    final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
                    final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
                    final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
                    final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
                    final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
                    final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
                    final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
                    final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                    final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
                    final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
                    final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
                    final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
                    final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
                    final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_rewrite_flag");
                    final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "news_source_title");
                    final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "day_time");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "similarity_flag");
                    final int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_count");
                    final int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(_cursor, "need_reporting");
                    final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
                    final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_type");
                    final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "state_name");
                    final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                    final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
                    final int _cursorIndexOfIsInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "is_interest");
                    final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_history");
                    final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
                    final int _cursorIndexOfCopyrighted = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrighted");
                    final int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(_cursor, "end_text");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
                    // The list is presized to the row count so adding rows never grows it.
                    _result = new ArrayList<News>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Primitive columns are read without a null check, so a NULL in the
                        // database comes back as 0.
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
                        // Nullable column, kept as a boxed value
                        final Integer _tmpNeedReporting = _cursor.isNull(_cursorIndexOfNeedReporting) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNeedReporting));
                        final int _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
                        final String _tmpEventId = _cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getString(_cursorIndexOfEventId);
                        final String _tmpRecommendType = _cursor.isNull(_cursorIndexOfRecommendType) ? null : _cursor.getString(_cursorIndexOfRecommendType);
                        final String _tmpStateName = _cursor.isNull(_cursorIndexOfStateName) ? null : _cursor.getString(_cursorIndexOfStateName);
                        final String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
                        final String _tmpIso = _cursor.isNull(_cursorIndexOfIso) ? null : _cursor.getString(_cursorIndexOfIso);
                        final int _tmpIsInterest = _cursor.getInt(_cursorIndexOfIsInterest);
                        final String _tmpIsHistory = _cursor.isNull(_cursorIndexOfIsHistory) ? null : _cursor.getString(_cursorIndexOfIsHistory);
                        final String _tmpBatchId = _cursor.isNull(_cursorIndexOfBatchId) ? null : _cursor.getString(_cursorIndexOfBatchId);
                        final int _tmpCopyrighted = _cursor.getInt(_cursorIndexOfCopyrighted);
                        final String _tmpEndText = _cursor.isNull(_cursorIndexOfEndText) ? null : _cursor.getString(_cursorIndexOfEndText);
                        // Arguments are positional and must follow the News constructor order
                        // exactly. A swap between two fields of the same type compiles and
                        // silently misassigns values.
                        final News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent,
                                _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime,
                                _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed,
                                _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpSelneTixUrl, _tmpContentTotalLength,
                                _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId,
                                _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount,
                                _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords,
                                _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList,
                                _tmpCustomInfo, _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList,
                                _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList,
                                _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent, _tmpAiRewriteFlag,
                                _tmpNewsSourceTitle, _tmpDayTime, _tmpDescription, _tmpSimilarityFlag,
                                _tmpCollectionCount, _tmpNeedReporting, _tmpPushType, _tmpEventId, _tmpRecommendType,
                                _tmpStateName, _tmpCityName, _tmpIso, _tmpIsInterest, _tmpIsHistory, _tmpBatchId,
                                _tmpCopyrighted, _tmpEndText);
                        // id and requestId are set after construction because the constructor does
                        // not take them.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        final String _tmpRequestId = _cursor.isNull(_cursorIndexOfRequestId) ? null : _cursor.getString(_cursorIndexOfRequestId);
                        _item.setRequestId(_tmpRequestId);
                        _result.add(_item);
                    }
                } finally {
                    // Closing the cursor and releasing the statement in finally frees both even
                    // when a column read throws.
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    public final Object insertAll(final List<VideoNews> list, Continuation<? super Unit> continuation) {
        // Runs as a suspending write; the callable holds its own transaction so the whole list is
        // inserted or none of it.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                // Begin, mark successful, then end. If the insert throws, the success mark is
                // skipped and ending the transaction rolls the batch back.
                VideoNewsDao2.this.__db.beginTransaction();
                try {
                    VideoNewsDao2.this.__InsertionAdapter.insert(list);
                    VideoNewsDao2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VideoNewsDao2.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                // The statement is acquired from the adapter and must be handed back in finally so
                // the adapter can reuse it.
                SupportSQLiteStatement _stmt = VideoNewsDao2.this.__ResetSequenceAdapter.acquire();
                VideoNewsDao2.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    VideoNewsDao2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VideoNewsDao2.this.__db.endTransaction();
                    VideoNewsDao2.this.__ResetSequenceAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearCache(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                SupportSQLiteStatement _stmt = VideoNewsDao2.this.__DeleteAllAdapter.acquire();
                VideoNewsDao2.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    VideoNewsDao2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VideoNewsDao2.this.__db.endTransaction();
                    VideoNewsDao2.this.__DeleteAllAdapter.release(_stmt);
                }
            }
        }, continuation);
    }
}
