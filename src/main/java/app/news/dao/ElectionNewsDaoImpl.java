/*
 * Reads and writes election news in a Room database, implementing the NewsDao methods. Each list
 * query joins a link table, either election_news or detail_news_req_record, to news. It keeps
 * unread rows with duplicate_show 0 and an is_interest other than 1, folds repeated links into one
 * row per news_id, and maps every row into a News object one column at a time. Suspending methods
 * hand a Callable to CoroutinesRoom.execute, while the others block on the calling thread. Inserts
 * and deletes use two helpers that the constructor builds around the same database, and each runs
 * inside a transaction it opens itself.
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

import com.zaldatix.android.brivobex.model.News;
import com.zaldatix.android.brivobex.model.election.ElectionNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Keeps no state between calls beyond the database handle and the two write helpers, so concurrent
 * calls share only those three fields. Each read acquires its own pooled RoomSQLiteQuery, maps the
 * cursor itself, and closes the cursor and frees the query in a finally block. The list reads
 * differ only in their SQL and bound values; the News mapping that follows the query is written
 * out the same way in each of them.
 */
public final class ElectionNewsDaoImpl implements NewsDao {
  /**
   * Database that every statement here runs against. The Callables created by the suspending
   * methods capture this field and use it on whichever thread Room schedules them. The two write
   * helpers were built around this same instance in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Write helper created once and reused by insertElectionNews for every list it is given. It is
   * only called inside the transaction that method opens, so all rows of one call are written
   * together or rolled back together.
   */
  public final ElectionNewsInsertAdapter __insertionAdapterOfElectionNews;

  /**
   * Reusable statement holder for deleteByType. acquire() hands out a statement and release(...)
   * takes it back, and that method keeps the two calls paired in a finally block so the statement
   * is returned even when the delete throws.
   */
  public final ElectionNewsDeleteByTypeStatement __preparedStmtOfElectionNewsDeleteByTypeStatement;

  /**
   * Builds both write helpers from the one database passed in, so reads, inserts and deletes all
   * act on the same instance. No SQL runs here; the first statement executes when one of the query
   * or write methods is called.
   */
  public ElectionNewsDaoImpl(RoomDatabase __db) {
    // Assigned before anything else because every query method, and each anonymous Callable those
    // methods create, reads this field when it runs.
    this.__db = __db;
    this.__insertionAdapterOfElectionNews = new ElectionNewsInsertAdapter(__db);
    this.__preparedStmtOfElectionNewsDeleteByTypeStatement = new ElectionNewsDeleteByTypeStatement(__db);
  }

  /**
   * Suspending read of the unread stories linked to one election type. electionType is bound to
   * election_news.type. The join drops news rows that are read, marked duplicate_show, or have
   * is_interest equal to 1, and GROUP BY news.news_id folds several link rows for one story into a
   * single result. For example, link rows (id 4, news 90) and (id 9, news 12) of type 2 give two
   * News items, story 90 then story 12. The method returns whatever CoroutinesRoom.execute returns
   * to the Kotlin caller; the list itself arrives when the coroutine resumes.
   */
  @Override
  public Object queryFirstPage(final int electionType, final Continuation<? super List<News>> continuation) {
    // All filters sit in the ON clause; for an INNER JOIN this drops non-matching rows just as
    // WHERE would. A story whose is_interest is NULL is dropped too, because NULL != 1 is not true
    // in SQL. Only news.* is selected, so no election_news column reaches the cursor, and the "id"
    // read further down is the news table's id, not the link row's id.
    final String sql = "SELECT news.* FROM election_news INNER JOIN news ON election_news.type=? AND election_news.news_id = news.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 Group by news.news_id ORDER BY election_news.id ASC";
    // Takes a query object from Room's shared pool with room for one bound argument. It has to be
    // handed back with release(), which happens in the Callable's finally block, so it stays
    // checked out until the background read has finished with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    // Placeholder indexes start at 1 and follow the order of the ? marks in the SQL text; the only
    // ? here is the election_news.type comparison.
    int _argIndex = 1;
    // binds the election type and returns the query's cancellation signal
    _statement.bindLong(_argIndex, electionType);
    // Passed to CoroutinesRoom.execute together with the Callable, which lets Room tie this signal
    // to cancellation of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument asks for no transaction around the read. The Callable runs on Room's
    // executor, and the continuation resumes the caller either with the returned list or with any
    // exception thrown inside call().
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // Runs the bound statement without copying the cursor into memory and without a
        // cancellation signal. The cursor belongs to this call alone and is closed in the finally
        // block, whatever happens during mapping.
        final Cursor _cursor$ = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up once, before the row loop, so the loop only reads by
          // integer index. A missing column name throws IllegalArgumentException here, before any
          // row is mapped, so a table lacking one of these columns fails the whole query instead
          // of returning partly filled items.
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "title");
          final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "org_img_url");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "img_url");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "content");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "link_url");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor$, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor$, "type");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_type");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "like_count");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "publish_time");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor$, "video_id");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_name");
          final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_icon_url");
          final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor$, "followed");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "comment_count");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_read");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_shown");
          // The media_home_url column is held in _tmpSelneTixUrl and passed as the twentieth
          // constructor argument. The lookup is by name, so the column's position within news.*
          // does not matter.
          final int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_home_url");
          final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_total_length");
          final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "full_content");
          final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor$, "voice_id");
          final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_shown");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "thumbnail_url");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor$, "topic_id");
          final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor$, "duplicate_show");
          final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_word_flag");
          final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "share_count");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_liked");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "read_count");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "update_time");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "tags");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_id");
          final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_keywords");
          final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor$, "image_size");
          final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_comment");
          final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_web_view");
          final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "article_tags");
          final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor$, "cover_list");
          final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor$, "custom_info");
          final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_tags");
          final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_tags");
          final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_group");
          final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor$, "commentator_list");
          final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "last_read_time");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_type");
          final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor$, "res_id");
          final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor$, "show_fragment");
          final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_list");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor$, "summary");
          final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor$, "obj_type");
          final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "user_content");
          final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "election_content");
          final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "ai_rewrite_flag");
          final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_source_title");
          final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "day_time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor$, "description");
          final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "similarity_flag");
          final int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "collection_count");
          final int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(_cursor$, "need_reporting");
          final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_type");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor$, "event_id");
          final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor$, "recommend_type");
          final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor$, "state_name");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor$, "city_name");
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor$, "iso");
          final int _cursorIndexOfInterest = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_interest");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_history");
          final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor$, "batch_id");
          final int _cursorIndexOfCopyrighted = CursorUtil.getColumnIndexOrThrow(_cursor$, "copyrighted");
          final int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(_cursor$, "end_text");
          // "id" and "requestId" are looked up together with the constructor columns but are
          // applied through setters once the object exists, because News takes neither as a
          // constructor parameter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor$, "id");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor$, "requestId");
          // Presized with the cursor's row count so the list does not grow while it fills. An
          // empty result gives an empty list, never null.
          final List<News> _result = new ArrayList<News>(_cursor$.getCount());
          // A fresh cursor starts before the first row, so moveToNext runs the body once per row
          // and never for an empty result.
          while (_cursor$.moveToNext()) {
            final News _item;
            final long _tmpNewsId;
            // news_id is read without a null test. A NULL news_id could never satisfy
            // election_news.news_id = news.news_id, because NULL = x is never true, so every row
            // that reaches this point has a real value.
            _tmpNewsId = _cursor$.getLong(_cursorIndexOfNewsId);
            final String _tmpTitle;
            // Nullable text columns are tested with isNull first, and a SQL NULL is stored as a
            // Java null. The same test-then-read pattern guards every String and the one Integer
            // field below.
            if (_cursor$.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor$.getString(_cursorIndexOfTitle);
            }
            final String _tmpOrgImgUrl;
            if (_cursor$.isNull(_cursorIndexOfOrgImgUrl)) {
              _tmpOrgImgUrl = null;
            } else {
              _tmpOrgImgUrl = _cursor$.getString(_cursorIndexOfOrgImgUrl);
            }
            final String _tmpImgUrl;
            if (_cursor$.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor$.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpContent;
            if (_cursor$.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor$.getString(_cursorIndexOfContent);
            }
            final String _tmpLinkUrl;
            if (_cursor$.isNull(_cursorIndexOfLinkUrl)) {
              _tmpLinkUrl = null;
            } else {
              _tmpLinkUrl = _cursor$.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpAuthor;
            if (_cursor$.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor$.getString(_cursorIndexOfAuthor);
            }
            final String _tmpType;
            if (_cursor$.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor$.getString(_cursorIndexOfType);
            }
            final String _tmpNewsType;
            if (_cursor$.isNull(_cursorIndexOfNewsType)) {
              _tmpNewsType = null;
            } else {
              _tmpNewsType = _cursor$.getString(_cursorIndexOfNewsType);
            }
            // Counters and flags stored as int or long have no null test. An SQL NULL in these
            // cells reads back as 0 from Android's SQLite cursor, so the resulting News cannot
            // tell a missing value from a real 0.
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor$.getInt(_cursorIndexOfLikeCount);
            final long _tmpPublishTime;
            // publish_time is read with getLong rather than getInt, so values beyond the int
            // range, such as 3,000,000,000, keep every digit instead of overflowing.
            _tmpPublishTime = _cursor$.getLong(_cursorIndexOfPublishTime);
            final String _tmpVideoId;
            if (_cursor$.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor$.getString(_cursorIndexOfVideoId);
            }
            final int _tmpMediaId;
            _tmpMediaId = _cursor$.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor$.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor$.getString(_cursorIndexOfMediaName);
            }
            final String _tmpMediaIconUrl;
            if (_cursor$.isNull(_cursorIndexOfMediaIconUrl)) {
              _tmpMediaIconUrl = null;
            } else {
              _tmpMediaIconUrl = _cursor$.getString(_cursorIndexOfMediaIconUrl);
            }
            final int _tmpFollowed;
            _tmpFollowed = _cursor$.getInt(_cursorIndexOfFollowed);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor$.getInt(_cursorIndexOfCommentCount);
            final int _tmpRead;
            // The ON clause keeps only rows with is_read = 0, so this value is 0 in every item the
            // method returns.
            _tmpRead = _cursor$.getInt(_cursorIndexOfRead);
            final int _tmpShown;
            _tmpShown = _cursor$.getInt(_cursorIndexOfShown);
            final String _tmpSelneTixUrl;
            if (_cursor$.isNull(_cursorIndexOfSelneTixUrl)) {
              _tmpSelneTixUrl = null;
            } else {
              _tmpSelneTixUrl = _cursor$.getString(_cursorIndexOfSelneTixUrl);
            }
            final int _tmpContentTotalLength;
            _tmpContentTotalLength = _cursor$.getInt(_cursorIndexOfContentTotalLength);
            final String _tmpFullContent;
            if (_cursor$.isNull(_cursorIndexOfFullContent)) {
              _tmpFullContent = null;
            } else {
              _tmpFullContent = _cursor$.getString(_cursorIndexOfFullContent);
            }
            final String _tmpVoiceId;
            if (_cursor$.isNull(_cursorIndexOfVoiceId)) {
              _tmpVoiceId = null;
            } else {
              _tmpVoiceId = _cursor$.getString(_cursorIndexOfVoiceId);
            }
            final int _tmpPushShown;
            _tmpPushShown = _cursor$.getInt(_cursorIndexOfPushShown);
            final String _tmpThumbnailUrl;
            if (_cursor$.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor$.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTopicId;
            if (_cursor$.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor$.getString(_cursorIndexOfTopicId);
            }
            final int _tmpDuplicateShow;
            // duplicate_show = 0 is also part of the join condition, so each returned item carries
            // 0 here.
            _tmpDuplicateShow = _cursor$.getInt(_cursorIndexOfDuplicateShow);
            final int _tmpHotWordFlag;
            _tmpHotWordFlag = _cursor$.getInt(_cursorIndexOfHotWordFlag);
            final int _tmpShareCount;
            _tmpShareCount = _cursor$.getInt(_cursorIndexOfShareCount);
            final int _tmpIsLiked;
            _tmpIsLiked = _cursor$.getInt(_cursorIndexOfIsLiked);
            final int _tmpReadCount;
            _tmpReadCount = _cursor$.getInt(_cursorIndexOfReadCount);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor$.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor$.getLong(_cursorIndexOfUpdateTime);
            final String _tmpTags;
            if (_cursor$.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor$.getString(_cursorIndexOfTags);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor$.getInt(_cursorIndexOfCategoryId);
            final String _tmpAreaKeywords;
            if (_cursor$.isNull(_cursorIndexOfAreaKeywords)) {
              _tmpAreaKeywords = null;
            } else {
              _tmpAreaKeywords = _cursor$.getString(_cursorIndexOfAreaKeywords);
            }
            final String _tmpImageSize;
            if (_cursor$.isNull(_cursorIndexOfImageSize)) {
              _tmpImageSize = null;
            } else {
              _tmpImageSize = _cursor$.getString(_cursorIndexOfImageSize);
            }
            final String _tmpHotComment;
            if (_cursor$.isNull(_cursorIndexOfHotComment)) {
              _tmpHotComment = null;
            } else {
              _tmpHotComment = _cursor$.getString(_cursorIndexOfHotComment);
            }
            final int _tmpIsWebView;
            _tmpIsWebView = _cursor$.getInt(_cursorIndexOfIsWebView);
            final String _tmpArticleTags;
            if (_cursor$.isNull(_cursorIndexOfArticleTags)) {
              _tmpArticleTags = null;
            } else {
              _tmpArticleTags = _cursor$.getString(_cursorIndexOfArticleTags);
            }
            final String _tmpCoverList;
            if (_cursor$.isNull(_cursorIndexOfCoverList)) {
              _tmpCoverList = null;
            } else {
              _tmpCoverList = _cursor$.getString(_cursorIndexOfCoverList);
            }
            final String _tmpCustomInfo;
            if (_cursor$.isNull(_cursorIndexOfCustomInfo)) {
              _tmpCustomInfo = null;
            } else {
              _tmpCustomInfo = _cursor$.getString(_cursorIndexOfCustomInfo);
            }
            final String _tmpHotTags;
            if (_cursor$.isNull(_cursorIndexOfHotTags)) {
              _tmpHotTags = null;
            } else {
              _tmpHotTags = _cursor$.getString(_cursorIndexOfHotTags);
            }
            final String _tmpCategoryTags;
            if (_cursor$.isNull(_cursorIndexOfCategoryTags)) {
              _tmpCategoryTags = null;
            } else {
              _tmpCategoryTags = _cursor$.getString(_cursorIndexOfCategoryTags);
            }
            final int _tmpPushGroup;
            _tmpPushGroup = _cursor$.getInt(_cursorIndexOfPushGroup);
            final String _tmpCommentatorList;
            if (_cursor$.isNull(_cursorIndexOfCommentatorList)) {
              _tmpCommentatorList = null;
            } else {
              _tmpCommentatorList = _cursor$.getString(_cursorIndexOfCommentatorList);
            }
            final long _tmpLastReadTime;
            _tmpLastReadTime = _cursor$.getLong(_cursorIndexOfLastReadTime);
            final int _tmpContentType;
            _tmpContentType = _cursor$.getInt(_cursorIndexOfContentType);
            final int _tmpResId;
            _tmpResId = _cursor$.getInt(_cursorIndexOfResId);
            final int _tmpShowFragment;
            _tmpShowFragment = _cursor$.getInt(_cursorIndexOfShowFragment);
            final String _tmpAreaList;
            if (_cursor$.isNull(_cursorIndexOfAreaList)) {
              _tmpAreaList = null;
            } else {
              _tmpAreaList = _cursor$.getString(_cursorIndexOfAreaList);
            }
            final String _tmpSummary;
            if (_cursor$.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor$.getString(_cursorIndexOfSummary);
            }
            final int _tmpObjType;
            _tmpObjType = _cursor$.getInt(_cursorIndexOfObjType);
            final String _tmpUserContent;
            if (_cursor$.isNull(_cursorIndexOfUserContent)) {
              _tmpUserContent = null;
            } else {
              _tmpUserContent = _cursor$.getString(_cursorIndexOfUserContent);
            }
            final String _tmpElectionContent;
            if (_cursor$.isNull(_cursorIndexOfElectionContent)) {
              _tmpElectionContent = null;
            } else {
              _tmpElectionContent = _cursor$.getString(_cursorIndexOfElectionContent);
            }
            final int _tmpAiRewriteFlag;
            _tmpAiRewriteFlag = _cursor$.getInt(_cursorIndexOfAiRewriteFlag);
            final String _tmpNewsSourceTitle;
            if (_cursor$.isNull(_cursorIndexOfNewsSourceTitle)) {
              _tmpNewsSourceTitle = null;
            } else {
              _tmpNewsSourceTitle = _cursor$.getString(_cursorIndexOfNewsSourceTitle);
            }
            final long _tmpDayTime;
            _tmpDayTime = _cursor$.getLong(_cursorIndexOfDayTime);
            final String _tmpDescription;
            if (_cursor$.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor$.getString(_cursorIndexOfDescription);
            }
            final int _tmpSimilarityFlag;
            _tmpSimilarityFlag = _cursor$.getInt(_cursorIndexOfSimilarityFlag);
            final int _tmpCollectionCount;
            _tmpCollectionCount = _cursor$.getInt(_cursorIndexOfCollectionCount);
            // need_reporting is the only numeric column mapped to a boxed Integer. A NULL cell
            // therefore stays null and a stored 0 stays 0, while every other numeric column above
            // turns NULL into 0.
            final Integer _tmpNeedReporting;
            if (_cursor$.isNull(_cursorIndexOfNeedReporting)) {
              _tmpNeedReporting = null;
            } else {
              _tmpNeedReporting = _cursor$.getInt(_cursorIndexOfNeedReporting);
            }
            final int _tmpPushType;
            _tmpPushType = _cursor$.getInt(_cursorIndexOfPushType);
            final String _tmpEventId;
            if (_cursor$.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor$.getString(_cursorIndexOfEventId);
            }
            final String _tmpRecommendType;
            if (_cursor$.isNull(_cursorIndexOfRecommendType)) {
              _tmpRecommendType = null;
            } else {
              _tmpRecommendType = _cursor$.getString(_cursorIndexOfRecommendType);
            }
            final String _tmpStateName;
            if (_cursor$.isNull(_cursorIndexOfStateName)) {
              _tmpStateName = null;
            } else {
              _tmpStateName = _cursor$.getString(_cursorIndexOfStateName);
            }
            final String _tmpCityName;
            if (_cursor$.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor$.getString(_cursorIndexOfCityName);
            }
            final String _tmpIso;
            if (_cursor$.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor$.getString(_cursorIndexOfIso);
            }
            final int _tmpInterest;
            // is_interest is read as an int. Rows that get here had a value that was neither 1 nor
            // NULL, since the ON clause rejects both, so this is never 1 in the returned list.
            _tmpInterest = _cursor$.getInt(_cursorIndexOfInterest);
            final String _tmpHistory;
            // is_history is read as text, unlike is_interest, and is passed on in that form as the
            // seventieth constructor argument.
            if (_cursor$.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor$.getString(_cursorIndexOfHistory);
            }
            final String _tmpBatchId;
            if (_cursor$.isNull(_cursorIndexOfBatchId)) {
              _tmpBatchId = null;
            } else {
              _tmpBatchId = _cursor$.getString(_cursorIndexOfBatchId);
            }
            final int _tmpCopyrighted;
            _tmpCopyrighted = _cursor$.getInt(_cursorIndexOfCopyrighted);
            final String _tmpEndText;
            if (_cursor$.isNull(_cursorIndexOfEndText)) {
              _tmpEndText = null;
            } else {
              _tmpEndText = _cursor$.getString(_cursorIndexOfEndText);
            }
            // The 73 arguments follow the order in which the temporaries were read, from news_id
            // first to end_text last, with media_home_url in slot 20. The order has to match the
            // News constructor exactly: swapping two int neighbours such as followed and
            // comment_count would still compile but would mix up the two fields.
            _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpRead,_tmpShown,_tmpSelneTixUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpInterest,_tmpHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText);
            // The row id is set after construction. getLong has no null test, so a NULL id would
            // be stored as 0.
            _item.setId(_cursor$.getLong(_cursorIndexOfId));
            final String _tmpRequestId;
            if (_cursor$.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor$.getString(_cursorIndexOfRequestId);
            }
            // requestId uses the same null-preserving read as the constructor strings but is
            // applied through a setter, so an item with a NULL requestId keeps null.
            _item.setRequestId(_tmpRequestId);
            // Items are appended in cursor order, which is the ascending election_news.id order
            // set by the SQL.
            _result.add(_item);
          }
          // Returned from call(); CoroutinesRoom then resumes the suspended caller with this list.
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, so an exception from a column
          // lookup or from the News constructor still frees both before it reaches the coroutine.
          _cursor$.close();
          // Once released, the pooled object can be handed to any other query, so _statement is
          // not used again. It is released here, inside call(), because only then has the query
          // actually run.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking read of election stories that come after a given link id and have one news.type.
   * Placeholder 1 takes electionType for election_news.type inside the subquery, 2 takes id as a
   * strict lower bound on election_news.id, and 3 takes the text type compared with news.type. For
   * electionType 2, id 15 and type "video", link rows 15, 16 and 20 of type 2 leave 16 and 20.
   * Only their unread, non-duplicate news of type "video" come back, in link-id order.
   */
  @Override
  public List<News> queryByCategory(final String type, final long id, final int electionType) {
    // The subquery narrows election_news before the join and keeps the alias election_news, so the
    // outer ON and ORDER BY still refer to that name. Because id > ? is strict, passing the
    // largest link id already seen returns only rows after it. is_read = 0 appears twice in the ON
    // clause; one test alone would give the same rows.
    final String sql = "SELECT news.* FROM  (select * from election_news where type =? AND id > ?) as election_news  INNER JOIN news ON election_news.news_id = news.news_id AND is_read = 0  AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 AND news.type=? Group by news.news_id ORDER BY election_news.id ASC";
    // Pooled query with room for three arguments. Because this method is synchronous, it is
    // released in this method's own finally block instead of inside a Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    // The int electionType is widened to long for binding and compared with election_news.type in
    // the subquery.
    _statement.bindLong(_argIndex, electionType);
    _argIndex = 2;
    // id fills the id > ? bound. With id 0, every link row with a positive id passes, so 0 starts
    // from the beginning of that type's links.
    _statement.bindLong(_argIndex, id);
    _argIndex = 3;
    // A null type is bound as SQL NULL, and news.type = NULL is never true, so a null argument
    // yields an empty list rather than an exception or rows of every type.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Room's guard for blocking calls. It throws IllegalStateException instead of querying if the
    // current coroutine context was inherited from a suspending transaction that this thread does
    // not hold.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks it until all rows are read. Room's query path rejects
    // the main thread unless the database was built to allow main-thread queries.
    final Cursor _cursor$ = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 75 name lookups as in the suspending reads. The mapping depends only on news.*
      // being the selected column set, not on which link table or filters produced the rows.
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "title");
      final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "org_img_url");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "img_url");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "content");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "link_url");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor$, "author");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor$, "type");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_type");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "like_count");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "publish_time");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor$, "video_id");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_id");
      final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_name");
      final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_icon_url");
      final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor$, "followed");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "comment_count");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_read");
      final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_shown");
      final int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_home_url");
      final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_total_length");
      final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "full_content");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor$, "voice_id");
      final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_shown");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "thumbnail_url");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor$, "topic_id");
      final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor$, "duplicate_show");
      final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_word_flag");
      final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "share_count");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_liked");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "read_count");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "update_time");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_id");
      final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_keywords");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor$, "image_size");
      final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_comment");
      final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_web_view");
      final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "article_tags");
      final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor$, "cover_list");
      final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor$, "custom_info");
      final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_tags");
      final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_tags");
      final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_group");
      final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor$, "commentator_list");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "last_read_time");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_type");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor$, "res_id");
      final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor$, "show_fragment");
      final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_list");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor$, "summary");
      final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor$, "obj_type");
      final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "user_content");
      final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "election_content");
      final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "ai_rewrite_flag");
      final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_source_title");
      final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "day_time");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor$, "description");
      final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "similarity_flag");
      final int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "collection_count");
      final int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(_cursor$, "need_reporting");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_type");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor$, "event_id");
      final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor$, "recommend_type");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor$, "state_name");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor$, "city_name");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor$, "iso");
      final int _cursorIndexOfInterest = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_interest");
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_history");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor$, "batch_id");
      final int _cursorIndexOfCopyrighted = CursorUtil.getColumnIndexOrThrow(_cursor$, "copyrighted");
      final int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(_cursor$, "end_text");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor$, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor$, "requestId");
      // Sized from getCount, so the cursor has counted its rows before the first item is built.
      final List<News> _result = new ArrayList<News>(_cursor$.getCount());
      while (_cursor$.moveToNext()) {
        final News _item;
        final long _tmpNewsId;
        // Every row here matched a link row through news_id, so this value equals some
        // election_news.news_id of the requested type that lies above the id bound.
        _tmpNewsId = _cursor$.getLong(_cursorIndexOfNewsId);
        final String _tmpTitle;
        if (_cursor$.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor$.getString(_cursorIndexOfTitle);
        }
        final String _tmpOrgImgUrl;
        if (_cursor$.isNull(_cursorIndexOfOrgImgUrl)) {
          _tmpOrgImgUrl = null;
        } else {
          _tmpOrgImgUrl = _cursor$.getString(_cursorIndexOfOrgImgUrl);
        }
        final String _tmpImgUrl;
        if (_cursor$.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor$.getString(_cursorIndexOfImgUrl);
        }
        final String _tmpContent;
        if (_cursor$.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor$.getString(_cursorIndexOfContent);
        }
        final String _tmpLinkUrl;
        if (_cursor$.isNull(_cursorIndexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor$.getString(_cursorIndexOfLinkUrl);
        }
        final String _tmpAuthor;
        if (_cursor$.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor$.getString(_cursorIndexOfAuthor);
        }
        final String _tmpType;
        if (_cursor$.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          // Each row passed news.type = ?, so this is never null here and equals the type
          // argument, for example "video" in every returned item.
          _tmpType = _cursor$.getString(_cursorIndexOfType);
        }
        final String _tmpNewsType;
        if (_cursor$.isNull(_cursorIndexOfNewsType)) {
          _tmpNewsType = null;
        } else {
          _tmpNewsType = _cursor$.getString(_cursorIndexOfNewsType);
        }
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor$.getInt(_cursorIndexOfLikeCount);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor$.getLong(_cursorIndexOfPublishTime);
        final String _tmpVideoId;
        if (_cursor$.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor$.getString(_cursorIndexOfVideoId);
        }
        final int _tmpMediaId;
        // media_id is read as an int, not a long, so the News field holds only values up to
        // 2,147,483,647.
        _tmpMediaId = _cursor$.getInt(_cursorIndexOfMediaId);
        final String _tmpMediaName;
        if (_cursor$.isNull(_cursorIndexOfMediaName)) {
          _tmpMediaName = null;
        } else {
          _tmpMediaName = _cursor$.getString(_cursorIndexOfMediaName);
        }
        final String _tmpMediaIconUrl;
        if (_cursor$.isNull(_cursorIndexOfMediaIconUrl)) {
          _tmpMediaIconUrl = null;
        } else {
          _tmpMediaIconUrl = _cursor$.getString(_cursorIndexOfMediaIconUrl);
        }
        final int _tmpFollowed;
        _tmpFollowed = _cursor$.getInt(_cursorIndexOfFollowed);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor$.getInt(_cursorIndexOfCommentCount);
        final int _tmpRead;
        // is_read = 0 is a join condition, so this reads 0 for each returned item.
        _tmpRead = _cursor$.getInt(_cursorIndexOfRead);
        final int _tmpShown;
        _tmpShown = _cursor$.getInt(_cursorIndexOfShown);
        final String _tmpSelneTixUrl;
        if (_cursor$.isNull(_cursorIndexOfSelneTixUrl)) {
          _tmpSelneTixUrl = null;
        } else {
          _tmpSelneTixUrl = _cursor$.getString(_cursorIndexOfSelneTixUrl);
        }
        final int _tmpContentTotalLength;
        _tmpContentTotalLength = _cursor$.getInt(_cursorIndexOfContentTotalLength);
        final String _tmpFullContent;
        if (_cursor$.isNull(_cursorIndexOfFullContent)) {
          _tmpFullContent = null;
        } else {
          _tmpFullContent = _cursor$.getString(_cursorIndexOfFullContent);
        }
        final String _tmpVoiceId;
        if (_cursor$.isNull(_cursorIndexOfVoiceId)) {
          _tmpVoiceId = null;
        } else {
          _tmpVoiceId = _cursor$.getString(_cursorIndexOfVoiceId);
        }
        final int _tmpPushShown;
        _tmpPushShown = _cursor$.getInt(_cursorIndexOfPushShown);
        final String _tmpThumbnailUrl;
        if (_cursor$.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor$.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTopicId;
        if (_cursor$.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor$.getString(_cursorIndexOfTopicId);
        }
        final int _tmpDuplicateShow;
        _tmpDuplicateShow = _cursor$.getInt(_cursorIndexOfDuplicateShow);
        final int _tmpHotWordFlag;
        _tmpHotWordFlag = _cursor$.getInt(_cursorIndexOfHotWordFlag);
        final int _tmpShareCount;
        _tmpShareCount = _cursor$.getInt(_cursorIndexOfShareCount);
        final int _tmpIsLiked;
        _tmpIsLiked = _cursor$.getInt(_cursorIndexOfIsLiked);
        final int _tmpReadCount;
        _tmpReadCount = _cursor$.getInt(_cursorIndexOfReadCount);
        final long _tmpCreateTime;
        // create_time and update_time are read as longs with no null test, so a row with no stored
        // time gives 0.
        _tmpCreateTime = _cursor$.getLong(_cursorIndexOfCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor$.getLong(_cursorIndexOfUpdateTime);
        final String _tmpTags;
        if (_cursor$.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor$.getString(_cursorIndexOfTags);
        }
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor$.getInt(_cursorIndexOfCategoryId);
        final String _tmpAreaKeywords;
        if (_cursor$.isNull(_cursorIndexOfAreaKeywords)) {
          _tmpAreaKeywords = null;
        } else {
          _tmpAreaKeywords = _cursor$.getString(_cursorIndexOfAreaKeywords);
        }
        final String _tmpImageSize;
        if (_cursor$.isNull(_cursorIndexOfImageSize)) {
          _tmpImageSize = null;
        } else {
          _tmpImageSize = _cursor$.getString(_cursorIndexOfImageSize);
        }
        final String _tmpHotComment;
        if (_cursor$.isNull(_cursorIndexOfHotComment)) {
          _tmpHotComment = null;
        } else {
          _tmpHotComment = _cursor$.getString(_cursorIndexOfHotComment);
        }
        final int _tmpIsWebView;
        _tmpIsWebView = _cursor$.getInt(_cursorIndexOfIsWebView);
        final String _tmpArticleTags;
        if (_cursor$.isNull(_cursorIndexOfArticleTags)) {
          _tmpArticleTags = null;
        } else {
          _tmpArticleTags = _cursor$.getString(_cursorIndexOfArticleTags);
        }
        final String _tmpCoverList;
        if (_cursor$.isNull(_cursorIndexOfCoverList)) {
          _tmpCoverList = null;
        } else {
          _tmpCoverList = _cursor$.getString(_cursorIndexOfCoverList);
        }
        final String _tmpCustomInfo;
        if (_cursor$.isNull(_cursorIndexOfCustomInfo)) {
          _tmpCustomInfo = null;
        } else {
          _tmpCustomInfo = _cursor$.getString(_cursorIndexOfCustomInfo);
        }
        final String _tmpHotTags;
        if (_cursor$.isNull(_cursorIndexOfHotTags)) {
          _tmpHotTags = null;
        } else {
          _tmpHotTags = _cursor$.getString(_cursorIndexOfHotTags);
        }
        final String _tmpCategoryTags;
        if (_cursor$.isNull(_cursorIndexOfCategoryTags)) {
          _tmpCategoryTags = null;
        } else {
          _tmpCategoryTags = _cursor$.getString(_cursorIndexOfCategoryTags);
        }
        final int _tmpPushGroup;
        _tmpPushGroup = _cursor$.getInt(_cursorIndexOfPushGroup);
        final String _tmpCommentatorList;
        if (_cursor$.isNull(_cursorIndexOfCommentatorList)) {
          _tmpCommentatorList = null;
        } else {
          _tmpCommentatorList = _cursor$.getString(_cursorIndexOfCommentatorList);
        }
        final long _tmpLastReadTime;
        _tmpLastReadTime = _cursor$.getLong(_cursorIndexOfLastReadTime);
        final int _tmpContentType;
        _tmpContentType = _cursor$.getInt(_cursorIndexOfContentType);
        final int _tmpResId;
        _tmpResId = _cursor$.getInt(_cursorIndexOfResId);
        final int _tmpShowFragment;
        _tmpShowFragment = _cursor$.getInt(_cursorIndexOfShowFragment);
        final String _tmpAreaList;
        if (_cursor$.isNull(_cursorIndexOfAreaList)) {
          _tmpAreaList = null;
        } else {
          _tmpAreaList = _cursor$.getString(_cursorIndexOfAreaList);
        }
        final String _tmpSummary;
        if (_cursor$.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor$.getString(_cursorIndexOfSummary);
        }
        final int _tmpObjType;
        _tmpObjType = _cursor$.getInt(_cursorIndexOfObjType);
        final String _tmpUserContent;
        if (_cursor$.isNull(_cursorIndexOfUserContent)) {
          _tmpUserContent = null;
        } else {
          _tmpUserContent = _cursor$.getString(_cursorIndexOfUserContent);
        }
        final String _tmpElectionContent;
        if (_cursor$.isNull(_cursorIndexOfElectionContent)) {
          _tmpElectionContent = null;
        } else {
          _tmpElectionContent = _cursor$.getString(_cursorIndexOfElectionContent);
        }
        final int _tmpAiRewriteFlag;
        _tmpAiRewriteFlag = _cursor$.getInt(_cursorIndexOfAiRewriteFlag);
        final String _tmpNewsSourceTitle;
        if (_cursor$.isNull(_cursorIndexOfNewsSourceTitle)) {
          _tmpNewsSourceTitle = null;
        } else {
          _tmpNewsSourceTitle = _cursor$.getString(_cursorIndexOfNewsSourceTitle);
        }
        final long _tmpDayTime;
        _tmpDayTime = _cursor$.getLong(_cursorIndexOfDayTime);
        final String _tmpDescription;
        if (_cursor$.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor$.getString(_cursorIndexOfDescription);
        }
        final int _tmpSimilarityFlag;
        _tmpSimilarityFlag = _cursor$.getInt(_cursorIndexOfSimilarityFlag);
        final int _tmpCollectionCount;
        _tmpCollectionCount = _cursor$.getInt(_cursorIndexOfCollectionCount);
        // Kept as Integer: a row whose need_reporting is NULL hands null to the constructor, which
        // lets callers tell "not set" apart from 0.
        final Integer _tmpNeedReporting;
        if (_cursor$.isNull(_cursorIndexOfNeedReporting)) {
          _tmpNeedReporting = null;
        } else {
          _tmpNeedReporting = _cursor$.getInt(_cursorIndexOfNeedReporting);
        }
        final int _tmpPushType;
        _tmpPushType = _cursor$.getInt(_cursorIndexOfPushType);
        final String _tmpEventId;
        if (_cursor$.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor$.getString(_cursorIndexOfEventId);
        }
        final String _tmpRecommendType;
        if (_cursor$.isNull(_cursorIndexOfRecommendType)) {
          _tmpRecommendType = null;
        } else {
          _tmpRecommendType = _cursor$.getString(_cursorIndexOfRecommendType);
        }
        final String _tmpStateName;
        if (_cursor$.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor$.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor$.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor$.getString(_cursorIndexOfCityName);
        }
        final String _tmpIso;
        if (_cursor$.isNull(_cursorIndexOfIso)) {
          _tmpIso = null;
        } else {
          _tmpIso = _cursor$.getString(_cursorIndexOfIso);
        }
        final int _tmpInterest;
        // Only rows whose is_interest is set and not 1 survive the join, so 1 never appears in
        // this field.
        _tmpInterest = _cursor$.getInt(_cursorIndexOfInterest);
        final String _tmpHistory;
        if (_cursor$.isNull(_cursorIndexOfHistory)) {
          _tmpHistory = null;
        } else {
          _tmpHistory = _cursor$.getString(_cursorIndexOfHistory);
        }
        final String _tmpBatchId;
        if (_cursor$.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = _cursor$.getString(_cursorIndexOfBatchId);
        }
        final int _tmpCopyrighted;
        _tmpCopyrighted = _cursor$.getInt(_cursorIndexOfCopyrighted);
        final String _tmpEndText;
        if (_cursor$.isNull(_cursorIndexOfEndText)) {
          _tmpEndText = null;
        } else {
          _tmpEndText = _cursor$.getString(_cursorIndexOfEndText);
        }
        // The same 73-argument call appears in all seven list reads. If the News constructor
        // gains, loses or reorders a parameter, every one of these calls has to change the same
        // way.
        _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpRead,_tmpShown,_tmpSelneTixUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpInterest,_tmpHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText);
        // This id comes from news.* and is therefore the news table's row id; the election_news.id
        // used for the id bound and the ordering is not exposed to the caller.
        _item.setId(_cursor$.getLong(_cursorIndexOfId));
        final String _tmpRequestId;
        if (_cursor$.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor$.getString(_cursorIndexOfRequestId);
        }
        _item.setRequestId(_tmpRequestId);
        // Added in ascending election_news.id order, so the last item belongs to the highest link
        // id that produced a result.
        _result.add(_item);
      }
      // The list is fully built before it is returned, so nothing depends on the cursor after this
      // point.
      return _result;
    } finally {
      // Runs on every exit, including an exception thrown partway through the rows, so a failed
      // read does not leave the cursor open.
      _cursor$.close();
      // Returns the pooled query once the cursor is closed; after this the object may serve other
      // statements.
      _statement.release();
    }
  }

  /**
   * Blocking read through detail_news_req_record instead of election_news. Records with
   * detail_news_id = detailsId, the given record type and an id above the given id are joined to
   * unread, non-duplicate news whose is_interest is not 1 and whose news.type equals that same
   * type string. For detailsId 8, type "text" and id 0, every record of detail 8 with type "text"
   * takes part, and its "text" news come back once per news_id, in record-id order.
   */
  @Override
  public List<News> queryByChannel(final long detailsId, final String type, final long id) {
    // The type string is compared twice: once with the record's own type inside the subquery and
    // once with news.type in the ON clause. That is why placeholders 2 and 4 both receive it.
    final String sql = "SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ? AND id > ?) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 AND news.type=?  Group by news.news_id ORDER BY detail_news_req_record.id ASC";
    // Pooled query with room for four arguments, one for each ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 4);
    int _argIndex = 1;
    // detailsId fills the subquery's detail_news_id test, which limits the rows to a single detail
    // entry before any other filter applies.
    _statement.bindLong(_argIndex, detailsId);
    _argIndex = 2;
    // A null type binds NULL to the record-type test here and to the news.type test below. Since =
    // NULL never matches, the list is then empty.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    // Placeholder 3 is the strict id > ? bound on detail_news_req_record.id. Passing the id of the
    // last record already returned continues right after it.
    _statement.bindLong(_argIndex, id);
    _argIndex = 4;
    // The explicit index, not the order of the bind calls, picks the ?; index 4 is the news.type
    // test near the end of the ON clause.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Fails fast when called from a coroutine that inherited a suspending transaction's context,
    // rather than running this blocking read there.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; the cursor exists only for the length of this
    // method.
    final Cursor _cursor$ = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups match those of the election reads because the result set is still
      // news.*. The detail record's own columns, including its id, are not part of the cursor.
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "title");
      final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "org_img_url");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "img_url");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "content");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "link_url");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor$, "author");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor$, "type");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_type");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "like_count");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "publish_time");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor$, "video_id");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_id");
      final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_name");
      final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_icon_url");
      final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor$, "followed");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "comment_count");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_read");
      final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_shown");
      final int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_home_url");
      final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_total_length");
      final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "full_content");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor$, "voice_id");
      final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_shown");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "thumbnail_url");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor$, "topic_id");
      final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor$, "duplicate_show");
      final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_word_flag");
      final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "share_count");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_liked");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "read_count");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "update_time");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_id");
      final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_keywords");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor$, "image_size");
      final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_comment");
      final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_web_view");
      final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "article_tags");
      final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor$, "cover_list");
      final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor$, "custom_info");
      final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_tags");
      final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_tags");
      final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_group");
      final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor$, "commentator_list");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "last_read_time");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_type");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor$, "res_id");
      final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor$, "show_fragment");
      final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_list");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor$, "summary");
      final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor$, "obj_type");
      final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "user_content");
      final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "election_content");
      final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "ai_rewrite_flag");
      final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_source_title");
      final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "day_time");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor$, "description");
      final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "similarity_flag");
      final int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "collection_count");
      final int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(_cursor$, "need_reporting");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_type");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor$, "event_id");
      final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor$, "recommend_type");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor$, "state_name");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor$, "city_name");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor$, "iso");
      final int _cursorIndexOfInterest = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_interest");
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_history");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor$, "batch_id");
      final int _cursorIndexOfCopyrighted = CursorUtil.getColumnIndexOrThrow(_cursor$, "copyrighted");
      final int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(_cursor$, "end_text");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor$, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor$, "requestId");
      final List<News> _result = new ArrayList<News>(_cursor$.getCount());
      while (_cursor$.moveToNext()) {
        final News _item;
        final long _tmpNewsId;
        _tmpNewsId = _cursor$.getLong(_cursorIndexOfNewsId);
        final String _tmpTitle;
        if (_cursor$.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor$.getString(_cursorIndexOfTitle);
        }
        final String _tmpOrgImgUrl;
        if (_cursor$.isNull(_cursorIndexOfOrgImgUrl)) {
          _tmpOrgImgUrl = null;
        } else {
          _tmpOrgImgUrl = _cursor$.getString(_cursorIndexOfOrgImgUrl);
        }
        final String _tmpImgUrl;
        if (_cursor$.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor$.getString(_cursorIndexOfImgUrl);
        }
        final String _tmpContent;
        if (_cursor$.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor$.getString(_cursorIndexOfContent);
        }
        final String _tmpLinkUrl;
        if (_cursor$.isNull(_cursorIndexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor$.getString(_cursorIndexOfLinkUrl);
        }
        final String _tmpAuthor;
        if (_cursor$.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor$.getString(_cursorIndexOfAuthor);
        }
        final String _tmpType;
        // Rows here passed news.type = ?, so this value matches the type argument as well as the
        // record type compared in the subquery.
        if (_cursor$.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor$.getString(_cursorIndexOfType);
        }
        final String _tmpNewsType;
        if (_cursor$.isNull(_cursorIndexOfNewsType)) {
          _tmpNewsType = null;
        } else {
          _tmpNewsType = _cursor$.getString(_cursorIndexOfNewsType);
        }
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor$.getInt(_cursorIndexOfLikeCount);
        final long _tmpPublishTime;
        // Read as a long with no null test; a row without a publish time would show 0.
        _tmpPublishTime = _cursor$.getLong(_cursorIndexOfPublishTime);
        final String _tmpVideoId;
        if (_cursor$.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor$.getString(_cursorIndexOfVideoId);
        }
        final int _tmpMediaId;
        _tmpMediaId = _cursor$.getInt(_cursorIndexOfMediaId);
        final String _tmpMediaName;
        if (_cursor$.isNull(_cursorIndexOfMediaName)) {
          _tmpMediaName = null;
        } else {
          _tmpMediaName = _cursor$.getString(_cursorIndexOfMediaName);
        }
        final String _tmpMediaIconUrl;
        if (_cursor$.isNull(_cursorIndexOfMediaIconUrl)) {
          _tmpMediaIconUrl = null;
        } else {
          _tmpMediaIconUrl = _cursor$.getString(_cursorIndexOfMediaIconUrl);
        }
        final int _tmpFollowed;
        _tmpFollowed = _cursor$.getInt(_cursorIndexOfFollowed);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor$.getInt(_cursorIndexOfCommentCount);
        final int _tmpRead;
        _tmpRead = _cursor$.getInt(_cursorIndexOfRead);
        final int _tmpShown;
        _tmpShown = _cursor$.getInt(_cursorIndexOfShown);
        final String _tmpSelneTixUrl;
        if (_cursor$.isNull(_cursorIndexOfSelneTixUrl)) {
          _tmpSelneTixUrl = null;
        } else {
          _tmpSelneTixUrl = _cursor$.getString(_cursorIndexOfSelneTixUrl);
        }
        final int _tmpContentTotalLength;
        _tmpContentTotalLength = _cursor$.getInt(_cursorIndexOfContentTotalLength);
        final String _tmpFullContent;
        if (_cursor$.isNull(_cursorIndexOfFullContent)) {
          _tmpFullContent = null;
        } else {
          _tmpFullContent = _cursor$.getString(_cursorIndexOfFullContent);
        }
        final String _tmpVoiceId;
        if (_cursor$.isNull(_cursorIndexOfVoiceId)) {
          _tmpVoiceId = null;
        } else {
          _tmpVoiceId = _cursor$.getString(_cursorIndexOfVoiceId);
        }
        final int _tmpPushShown;
        _tmpPushShown = _cursor$.getInt(_cursorIndexOfPushShown);
        final String _tmpThumbnailUrl;
        if (_cursor$.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor$.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTopicId;
        if (_cursor$.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor$.getString(_cursorIndexOfTopicId);
        }
        final int _tmpDuplicateShow;
        // The join requires news.duplicate_show = 0, so this field is 0 in each item returned.
        _tmpDuplicateShow = _cursor$.getInt(_cursorIndexOfDuplicateShow);
        final int _tmpHotWordFlag;
        _tmpHotWordFlag = _cursor$.getInt(_cursorIndexOfHotWordFlag);
        final int _tmpShareCount;
        _tmpShareCount = _cursor$.getInt(_cursorIndexOfShareCount);
        final int _tmpIsLiked;
        _tmpIsLiked = _cursor$.getInt(_cursorIndexOfIsLiked);
        final int _tmpReadCount;
        _tmpReadCount = _cursor$.getInt(_cursorIndexOfReadCount);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor$.getLong(_cursorIndexOfCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor$.getLong(_cursorIndexOfUpdateTime);
        final String _tmpTags;
        if (_cursor$.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor$.getString(_cursorIndexOfTags);
        }
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor$.getInt(_cursorIndexOfCategoryId);
        final String _tmpAreaKeywords;
        if (_cursor$.isNull(_cursorIndexOfAreaKeywords)) {
          _tmpAreaKeywords = null;
        } else {
          _tmpAreaKeywords = _cursor$.getString(_cursorIndexOfAreaKeywords);
        }
        final String _tmpImageSize;
        if (_cursor$.isNull(_cursorIndexOfImageSize)) {
          _tmpImageSize = null;
        } else {
          _tmpImageSize = _cursor$.getString(_cursorIndexOfImageSize);
        }
        final String _tmpHotComment;
        if (_cursor$.isNull(_cursorIndexOfHotComment)) {
          _tmpHotComment = null;
        } else {
          _tmpHotComment = _cursor$.getString(_cursorIndexOfHotComment);
        }
        final int _tmpIsWebView;
        _tmpIsWebView = _cursor$.getInt(_cursorIndexOfIsWebView);
        final String _tmpArticleTags;
        if (_cursor$.isNull(_cursorIndexOfArticleTags)) {
          _tmpArticleTags = null;
        } else {
          _tmpArticleTags = _cursor$.getString(_cursorIndexOfArticleTags);
        }
        final String _tmpCoverList;
        if (_cursor$.isNull(_cursorIndexOfCoverList)) {
          _tmpCoverList = null;
        } else {
          _tmpCoverList = _cursor$.getString(_cursorIndexOfCoverList);
        }
        final String _tmpCustomInfo;
        if (_cursor$.isNull(_cursorIndexOfCustomInfo)) {
          _tmpCustomInfo = null;
        } else {
          _tmpCustomInfo = _cursor$.getString(_cursorIndexOfCustomInfo);
        }
        final String _tmpHotTags;
        if (_cursor$.isNull(_cursorIndexOfHotTags)) {
          _tmpHotTags = null;
        } else {
          _tmpHotTags = _cursor$.getString(_cursorIndexOfHotTags);
        }
        final String _tmpCategoryTags;
        if (_cursor$.isNull(_cursorIndexOfCategoryTags)) {
          _tmpCategoryTags = null;
        } else {
          _tmpCategoryTags = _cursor$.getString(_cursorIndexOfCategoryTags);
        }
        final int _tmpPushGroup;
        _tmpPushGroup = _cursor$.getInt(_cursorIndexOfPushGroup);
        final String _tmpCommentatorList;
        if (_cursor$.isNull(_cursorIndexOfCommentatorList)) {
          _tmpCommentatorList = null;
        } else {
          _tmpCommentatorList = _cursor$.getString(_cursorIndexOfCommentatorList);
        }
        final long _tmpLastReadTime;
        _tmpLastReadTime = _cursor$.getLong(_cursorIndexOfLastReadTime);
        final int _tmpContentType;
        _tmpContentType = _cursor$.getInt(_cursorIndexOfContentType);
        final int _tmpResId;
        _tmpResId = _cursor$.getInt(_cursorIndexOfResId);
        final int _tmpShowFragment;
        _tmpShowFragment = _cursor$.getInt(_cursorIndexOfShowFragment);
        final String _tmpAreaList;
        if (_cursor$.isNull(_cursorIndexOfAreaList)) {
          _tmpAreaList = null;
        } else {
          _tmpAreaList = _cursor$.getString(_cursorIndexOfAreaList);
        }
        final String _tmpSummary;
        if (_cursor$.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor$.getString(_cursorIndexOfSummary);
        }
        final int _tmpObjType;
        _tmpObjType = _cursor$.getInt(_cursorIndexOfObjType);
        final String _tmpUserContent;
        if (_cursor$.isNull(_cursorIndexOfUserContent)) {
          _tmpUserContent = null;
        } else {
          _tmpUserContent = _cursor$.getString(_cursorIndexOfUserContent);
        }
        final String _tmpElectionContent;
        if (_cursor$.isNull(_cursorIndexOfElectionContent)) {
          _tmpElectionContent = null;
        } else {
          _tmpElectionContent = _cursor$.getString(_cursorIndexOfElectionContent);
        }
        final int _tmpAiRewriteFlag;
        _tmpAiRewriteFlag = _cursor$.getInt(_cursorIndexOfAiRewriteFlag);
        final String _tmpNewsSourceTitle;
        if (_cursor$.isNull(_cursorIndexOfNewsSourceTitle)) {
          _tmpNewsSourceTitle = null;
        } else {
          _tmpNewsSourceTitle = _cursor$.getString(_cursorIndexOfNewsSourceTitle);
        }
        final long _tmpDayTime;
        _tmpDayTime = _cursor$.getLong(_cursorIndexOfDayTime);
        final String _tmpDescription;
        if (_cursor$.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor$.getString(_cursorIndexOfDescription);
        }
        final int _tmpSimilarityFlag;
        _tmpSimilarityFlag = _cursor$.getInt(_cursorIndexOfSimilarityFlag);
        final int _tmpCollectionCount;
        _tmpCollectionCount = _cursor$.getInt(_cursorIndexOfCollectionCount);
        // The boxed read keeps SQL NULL as null for need_reporting only; the neighbouring int
        // fields collapse NULL to 0.
        final Integer _tmpNeedReporting;
        if (_cursor$.isNull(_cursorIndexOfNeedReporting)) {
          _tmpNeedReporting = null;
        } else {
          _tmpNeedReporting = _cursor$.getInt(_cursorIndexOfNeedReporting);
        }
        final int _tmpPushType;
        _tmpPushType = _cursor$.getInt(_cursorIndexOfPushType);
        final String _tmpEventId;
        if (_cursor$.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor$.getString(_cursorIndexOfEventId);
        }
        final String _tmpRecommendType;
        if (_cursor$.isNull(_cursorIndexOfRecommendType)) {
          _tmpRecommendType = null;
        } else {
          _tmpRecommendType = _cursor$.getString(_cursorIndexOfRecommendType);
        }
        final String _tmpStateName;
        if (_cursor$.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor$.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor$.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor$.getString(_cursorIndexOfCityName);
        }
        final String _tmpIso;
        if (_cursor$.isNull(_cursorIndexOfIso)) {
          _tmpIso = null;
        } else {
          _tmpIso = _cursor$.getString(_cursorIndexOfIso);
        }
        final int _tmpInterest;
        _tmpInterest = _cursor$.getInt(_cursorIndexOfInterest);
        final String _tmpHistory;
        // Stored as a String even though its column name reads like a flag, and passed to the
        // constructor unchanged.
        if (_cursor$.isNull(_cursorIndexOfHistory)) {
          _tmpHistory = null;
        } else {
          _tmpHistory = _cursor$.getString(_cursorIndexOfHistory);
        }
        final String _tmpBatchId;
        if (_cursor$.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = _cursor$.getString(_cursorIndexOfBatchId);
        }
        final int _tmpCopyrighted;
        _tmpCopyrighted = _cursor$.getInt(_cursorIndexOfCopyrighted);
        final String _tmpEndText;
        if (_cursor$.isNull(_cursorIndexOfEndText)) {
          _tmpEndText = null;
        } else {
          _tmpEndText = _cursor$.getString(_cursorIndexOfEndText);
        }
        // Builds the item from the temporaries in constructor order; the detail record that
        // selected the row has no effect on the values passed.
        _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpRead,_tmpShown,_tmpSelneTixUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpInterest,_tmpHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText);
        _item.setId(_cursor$.getLong(_cursorIndexOfId));
        final String _tmpRequestId;
        if (_cursor$.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor$.getString(_cursorIndexOfRequestId);
        }
        // requestId is set after construction and may remain null when its column is NULL.
        _item.setRequestId(_tmpRequestId);
        _result.add(_item);
      }
      // Items come back in ascending detail_news_req_record.id order, once per news_id.
      return _result;
    } finally {
      // Closed on every exit from the try, so an exception thrown while mapping still releases the
      // cursor's resources.
      _cursor$.close();
      _statement.release();
    }
  }

  /**
   * Suspending read whose SQL and single electionType binding are identical to queryFirstPage's:
   * the same join filters, the same GROUP BY and the same ordering. For the same type and database
   * contents, both methods return the same list.
   */
  @Override
  public Object queryLatest(final int electionType, final Continuation<? super List<News>> continuation) {
    // ORDER BY election_news.id ASC puts the lowest link ids first. Nothing here sorts by
    // news.publish_time, so the order follows the link table's id values rather than any news
    // date.
    final String sql = "SELECT news.* FROM election_news INNER JOIN news ON election_news.type=? AND election_news.news_id = news.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 Group by news.news_id ORDER BY election_news.id ASC";
    // Pooled one-argument query; it is released inside the Callable's finally once the background
    // read ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // binds the election type and returns the query's cancellation signal
    _statement.bindLong(_argIndex, electionType);
    // Passed to CoroutinesRoom.execute alongside the Callable so Room can tie it to cancellation
    // of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No transaction wraps the read (false). The Callable runs on Room's executor and its list, or
    // its exception, resumes the caller.
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // The bound statement runs here, on the executor thread, not on the thread that called
        // queryLatest.
        final Cursor _cursor$ = DBUtil.query(__db, _statement, false, null);
        try {
          // Position lookups happen once per call; if any named column is missing, the read fails
          // before the first row.
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "title");
          final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "org_img_url");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "img_url");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "content");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "link_url");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor$, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor$, "type");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_type");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "like_count");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "publish_time");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor$, "video_id");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_name");
          final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_icon_url");
          final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor$, "followed");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "comment_count");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_read");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_shown");
          final int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_home_url");
          final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_total_length");
          final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "full_content");
          final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor$, "voice_id");
          final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_shown");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "thumbnail_url");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor$, "topic_id");
          final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor$, "duplicate_show");
          final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_word_flag");
          final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "share_count");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_liked");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "read_count");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "update_time");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "tags");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_id");
          final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_keywords");
          final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor$, "image_size");
          final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_comment");
          final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_web_view");
          final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "article_tags");
          final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor$, "cover_list");
          final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor$, "custom_info");
          final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_tags");
          final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_tags");
          final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_group");
          final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor$, "commentator_list");
          final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "last_read_time");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_type");
          final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor$, "res_id");
          final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor$, "show_fragment");
          final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_list");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor$, "summary");
          final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor$, "obj_type");
          final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "user_content");
          final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "election_content");
          final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "ai_rewrite_flag");
          final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_source_title");
          final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "day_time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor$, "description");
          final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "similarity_flag");
          final int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "collection_count");
          final int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(_cursor$, "need_reporting");
          final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_type");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor$, "event_id");
          final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor$, "recommend_type");
          final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor$, "state_name");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor$, "city_name");
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor$, "iso");
          final int _cursorIndexOfInterest = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_interest");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_history");
          final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor$, "batch_id");
          final int _cursorIndexOfCopyrighted = CursorUtil.getColumnIndexOrThrow(_cursor$, "copyrighted");
          final int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(_cursor$, "end_text");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor$, "id");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor$, "requestId");
          // Presized from the row count; zero matching stories produce an empty list.
          final List<News> _result = new ArrayList<News>(_cursor$.getCount());
          while (_cursor$.moveToNext()) {
            final News _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor$.getLong(_cursorIndexOfNewsId);
            final String _tmpTitle;
            if (_cursor$.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor$.getString(_cursorIndexOfTitle);
            }
            final String _tmpOrgImgUrl;
            if (_cursor$.isNull(_cursorIndexOfOrgImgUrl)) {
              _tmpOrgImgUrl = null;
            } else {
              _tmpOrgImgUrl = _cursor$.getString(_cursorIndexOfOrgImgUrl);
            }
            final String _tmpImgUrl;
            if (_cursor$.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor$.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpContent;
            if (_cursor$.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor$.getString(_cursorIndexOfContent);
            }
            final String _tmpLinkUrl;
            if (_cursor$.isNull(_cursorIndexOfLinkUrl)) {
              _tmpLinkUrl = null;
            } else {
              _tmpLinkUrl = _cursor$.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpAuthor;
            if (_cursor$.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor$.getString(_cursorIndexOfAuthor);
            }
            final String _tmpType;
            if (_cursor$.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              // news.type is not filtered in this query, so this field can hold any value,
              // including null, unlike in queryByCategory.
              _tmpType = _cursor$.getString(_cursorIndexOfType);
            }
            final String _tmpNewsType;
            if (_cursor$.isNull(_cursorIndexOfNewsType)) {
              _tmpNewsType = null;
            } else {
              _tmpNewsType = _cursor$.getString(_cursorIndexOfNewsType);
            }
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor$.getInt(_cursorIndexOfLikeCount);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor$.getLong(_cursorIndexOfPublishTime);
            final String _tmpVideoId;
            if (_cursor$.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor$.getString(_cursorIndexOfVideoId);
            }
            final int _tmpMediaId;
            _tmpMediaId = _cursor$.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor$.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor$.getString(_cursorIndexOfMediaName);
            }
            final String _tmpMediaIconUrl;
            if (_cursor$.isNull(_cursorIndexOfMediaIconUrl)) {
              _tmpMediaIconUrl = null;
            } else {
              _tmpMediaIconUrl = _cursor$.getString(_cursorIndexOfMediaIconUrl);
            }
            final int _tmpFollowed;
            _tmpFollowed = _cursor$.getInt(_cursorIndexOfFollowed);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor$.getInt(_cursorIndexOfCommentCount);
            final int _tmpRead;
            // Always 0 in these results, because the join admits only rows with is_read = 0.
            _tmpRead = _cursor$.getInt(_cursorIndexOfRead);
            final int _tmpShown;
            _tmpShown = _cursor$.getInt(_cursorIndexOfShown);
            final String _tmpSelneTixUrl;
            if (_cursor$.isNull(_cursorIndexOfSelneTixUrl)) {
              _tmpSelneTixUrl = null;
            } else {
              _tmpSelneTixUrl = _cursor$.getString(_cursorIndexOfSelneTixUrl);
            }
            final int _tmpContentTotalLength;
            _tmpContentTotalLength = _cursor$.getInt(_cursorIndexOfContentTotalLength);
            final String _tmpFullContent;
            if (_cursor$.isNull(_cursorIndexOfFullContent)) {
              _tmpFullContent = null;
            } else {
              _tmpFullContent = _cursor$.getString(_cursorIndexOfFullContent);
            }
            final String _tmpVoiceId;
            if (_cursor$.isNull(_cursorIndexOfVoiceId)) {
              _tmpVoiceId = null;
            } else {
              _tmpVoiceId = _cursor$.getString(_cursorIndexOfVoiceId);
            }
            final int _tmpPushShown;
            _tmpPushShown = _cursor$.getInt(_cursorIndexOfPushShown);
            final String _tmpThumbnailUrl;
            if (_cursor$.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor$.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTopicId;
            if (_cursor$.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor$.getString(_cursorIndexOfTopicId);
            }
            final int _tmpDuplicateShow;
            _tmpDuplicateShow = _cursor$.getInt(_cursorIndexOfDuplicateShow);
            final int _tmpHotWordFlag;
            _tmpHotWordFlag = _cursor$.getInt(_cursorIndexOfHotWordFlag);
            final int _tmpShareCount;
            _tmpShareCount = _cursor$.getInt(_cursorIndexOfShareCount);
            final int _tmpIsLiked;
            _tmpIsLiked = _cursor$.getInt(_cursorIndexOfIsLiked);
            final int _tmpReadCount;
            _tmpReadCount = _cursor$.getInt(_cursorIndexOfReadCount);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor$.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            // update_time is read as a long without a null test, like create_time above it.
            _tmpUpdateTime = _cursor$.getLong(_cursorIndexOfUpdateTime);
            final String _tmpTags;
            if (_cursor$.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor$.getString(_cursorIndexOfTags);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor$.getInt(_cursorIndexOfCategoryId);
            final String _tmpAreaKeywords;
            if (_cursor$.isNull(_cursorIndexOfAreaKeywords)) {
              _tmpAreaKeywords = null;
            } else {
              _tmpAreaKeywords = _cursor$.getString(_cursorIndexOfAreaKeywords);
            }
            final String _tmpImageSize;
            if (_cursor$.isNull(_cursorIndexOfImageSize)) {
              _tmpImageSize = null;
            } else {
              _tmpImageSize = _cursor$.getString(_cursorIndexOfImageSize);
            }
            final String _tmpHotComment;
            if (_cursor$.isNull(_cursorIndexOfHotComment)) {
              _tmpHotComment = null;
            } else {
              _tmpHotComment = _cursor$.getString(_cursorIndexOfHotComment);
            }
            final int _tmpIsWebView;
            _tmpIsWebView = _cursor$.getInt(_cursorIndexOfIsWebView);
            final String _tmpArticleTags;
            if (_cursor$.isNull(_cursorIndexOfArticleTags)) {
              _tmpArticleTags = null;
            } else {
              _tmpArticleTags = _cursor$.getString(_cursorIndexOfArticleTags);
            }
            final String _tmpCoverList;
            if (_cursor$.isNull(_cursorIndexOfCoverList)) {
              _tmpCoverList = null;
            } else {
              _tmpCoverList = _cursor$.getString(_cursorIndexOfCoverList);
            }
            final String _tmpCustomInfo;
            if (_cursor$.isNull(_cursorIndexOfCustomInfo)) {
              _tmpCustomInfo = null;
            } else {
              _tmpCustomInfo = _cursor$.getString(_cursorIndexOfCustomInfo);
            }
            final String _tmpHotTags;
            if (_cursor$.isNull(_cursorIndexOfHotTags)) {
              _tmpHotTags = null;
            } else {
              _tmpHotTags = _cursor$.getString(_cursorIndexOfHotTags);
            }
            final String _tmpCategoryTags;
            if (_cursor$.isNull(_cursorIndexOfCategoryTags)) {
              _tmpCategoryTags = null;
            } else {
              _tmpCategoryTags = _cursor$.getString(_cursorIndexOfCategoryTags);
            }
            final int _tmpPushGroup;
            _tmpPushGroup = _cursor$.getInt(_cursorIndexOfPushGroup);
            final String _tmpCommentatorList;
            if (_cursor$.isNull(_cursorIndexOfCommentatorList)) {
              _tmpCommentatorList = null;
            } else {
              _tmpCommentatorList = _cursor$.getString(_cursorIndexOfCommentatorList);
            }
            final long _tmpLastReadTime;
            _tmpLastReadTime = _cursor$.getLong(_cursorIndexOfLastReadTime);
            final int _tmpContentType;
            _tmpContentType = _cursor$.getInt(_cursorIndexOfContentType);
            final int _tmpResId;
            _tmpResId = _cursor$.getInt(_cursorIndexOfResId);
            final int _tmpShowFragment;
            _tmpShowFragment = _cursor$.getInt(_cursorIndexOfShowFragment);
            final String _tmpAreaList;
            if (_cursor$.isNull(_cursorIndexOfAreaList)) {
              _tmpAreaList = null;
            } else {
              _tmpAreaList = _cursor$.getString(_cursorIndexOfAreaList);
            }
            final String _tmpSummary;
            if (_cursor$.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor$.getString(_cursorIndexOfSummary);
            }
            final int _tmpObjType;
            _tmpObjType = _cursor$.getInt(_cursorIndexOfObjType);
            final String _tmpUserContent;
            if (_cursor$.isNull(_cursorIndexOfUserContent)) {
              _tmpUserContent = null;
            } else {
              _tmpUserContent = _cursor$.getString(_cursorIndexOfUserContent);
            }
            final String _tmpElectionContent;
            if (_cursor$.isNull(_cursorIndexOfElectionContent)) {
              _tmpElectionContent = null;
            } else {
              _tmpElectionContent = _cursor$.getString(_cursorIndexOfElectionContent);
            }
            final int _tmpAiRewriteFlag;
            _tmpAiRewriteFlag = _cursor$.getInt(_cursorIndexOfAiRewriteFlag);
            final String _tmpNewsSourceTitle;
            if (_cursor$.isNull(_cursorIndexOfNewsSourceTitle)) {
              _tmpNewsSourceTitle = null;
            } else {
              _tmpNewsSourceTitle = _cursor$.getString(_cursorIndexOfNewsSourceTitle);
            }
            final long _tmpDayTime;
            _tmpDayTime = _cursor$.getLong(_cursorIndexOfDayTime);
            final String _tmpDescription;
            if (_cursor$.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor$.getString(_cursorIndexOfDescription);
            }
            final int _tmpSimilarityFlag;
            _tmpSimilarityFlag = _cursor$.getInt(_cursorIndexOfSimilarityFlag);
            final int _tmpCollectionCount;
            _tmpCollectionCount = _cursor$.getInt(_cursorIndexOfCollectionCount);
            // need_reporting keeps null for a NULL cell, the only numeric field that does.
            final Integer _tmpNeedReporting;
            if (_cursor$.isNull(_cursorIndexOfNeedReporting)) {
              _tmpNeedReporting = null;
            } else {
              _tmpNeedReporting = _cursor$.getInt(_cursorIndexOfNeedReporting);
            }
            final int _tmpPushType;
            _tmpPushType = _cursor$.getInt(_cursorIndexOfPushType);
            final String _tmpEventId;
            if (_cursor$.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor$.getString(_cursorIndexOfEventId);
            }
            final String _tmpRecommendType;
            if (_cursor$.isNull(_cursorIndexOfRecommendType)) {
              _tmpRecommendType = null;
            } else {
              _tmpRecommendType = _cursor$.getString(_cursorIndexOfRecommendType);
            }
            final String _tmpStateName;
            if (_cursor$.isNull(_cursorIndexOfStateName)) {
              _tmpStateName = null;
            } else {
              _tmpStateName = _cursor$.getString(_cursorIndexOfStateName);
            }
            final String _tmpCityName;
            if (_cursor$.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor$.getString(_cursorIndexOfCityName);
            }
            final String _tmpIso;
            if (_cursor$.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor$.getString(_cursorIndexOfIso);
            }
            final int _tmpInterest;
            // Never 1 here, since the join rejects is_interest values of 1 and NULL.
            _tmpInterest = _cursor$.getInt(_cursorIndexOfInterest);
            final String _tmpHistory;
            if (_cursor$.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor$.getString(_cursorIndexOfHistory);
            }
            final String _tmpBatchId;
            if (_cursor$.isNull(_cursorIndexOfBatchId)) {
              _tmpBatchId = null;
            } else {
              _tmpBatchId = _cursor$.getString(_cursorIndexOfBatchId);
            }
            final int _tmpCopyrighted;
            _tmpCopyrighted = _cursor$.getInt(_cursorIndexOfCopyrighted);
            final String _tmpEndText;
            if (_cursor$.isNull(_cursorIndexOfEndText)) {
              _tmpEndText = null;
            } else {
              _tmpEndText = _cursor$.getString(_cursorIndexOfEndText);
            }
            // Same constructor call and argument order as in the other list reads; a change to
            // News must be mirrored here.
            _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpRead,_tmpShown,_tmpSelneTixUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpInterest,_tmpHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText);
            // The id set here is news.id from the selected columns, not the election_news.id that
            // decided the order.
            _item.setId(_cursor$.getLong(_cursorIndexOfId));
            final String _tmpRequestId;
            if (_cursor$.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor$.getString(_cursorIndexOfRequestId);
            }
            // Applied after the id; both setters run once per row before the item joins the list.
            _item.setRequestId(_tmpRequestId);
            _result.add(_item);
          }
          // Handed back through CoroutinesRoom to the suspended caller.
          return _result;
        } finally {
          // Closed even when the mapping throws, before the exception reaches the caller's
          // coroutine.
          _cursor$.close();
          // Returned to the pool only after the cursor is closed; the statement is not used after
          // this.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspending read that issues the same statement as queryFirstPage and queryLatest. No like,
   * share, comment or read counter appears in the filters or the ORDER BY, so items come back in
   * link-id order. Those counters are still mapped into each News, for example like_count and
   * share_count below, where a caller could rank them itself.
   */
  @Override
  public Object queryHot(final int electionType, final Continuation<? super List<News>> continuation) {
    // Same text as the other election-type reads: the type filter, the news filters, a GROUP BY on
    // news_id and ascending election_news.id order.
    final String sql = "SELECT news.* FROM election_news INNER JOIN news ON election_news.type=? AND election_news.news_id = news.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 Group by news.news_id ORDER BY election_news.id ASC";
    // One-argument pooled query, released inside the Callable once the read has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // binds the election type and returns the query's cancellation signal
    _statement.bindLong(_argIndex, electionType);
    // Handed to CoroutinesRoom.execute together with the Callable, which lets Room tie it to
    // cancellation of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs without a transaction on Room's executor; the continuation receives the list or the
    // exception.
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // Executes the bound statement; the cursor lives only until the finally block below.
        final Cursor _cursor$ = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up once per call; a missing column ends the read with an exception before any
          // item exists.
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "title");
          final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "org_img_url");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "img_url");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "content");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "link_url");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor$, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor$, "type");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_type");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "like_count");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "publish_time");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor$, "video_id");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_name");
          final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_icon_url");
          final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor$, "followed");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "comment_count");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_read");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_shown");
          final int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_home_url");
          final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_total_length");
          final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "full_content");
          final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor$, "voice_id");
          final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_shown");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "thumbnail_url");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor$, "topic_id");
          final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor$, "duplicate_show");
          final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_word_flag");
          final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "share_count");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_liked");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "read_count");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "update_time");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "tags");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_id");
          final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_keywords");
          final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor$, "image_size");
          final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_comment");
          final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_web_view");
          final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "article_tags");
          final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor$, "cover_list");
          final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor$, "custom_info");
          final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_tags");
          final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_tags");
          final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_group");
          final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor$, "commentator_list");
          final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "last_read_time");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_type");
          final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor$, "res_id");
          final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor$, "show_fragment");
          final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_list");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor$, "summary");
          final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor$, "obj_type");
          final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "user_content");
          final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "election_content");
          final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "ai_rewrite_flag");
          final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_source_title");
          final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "day_time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor$, "description");
          final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "similarity_flag");
          final int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "collection_count");
          final int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(_cursor$, "need_reporting");
          final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_type");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor$, "event_id");
          final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor$, "recommend_type");
          final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor$, "state_name");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor$, "city_name");
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor$, "iso");
          final int _cursorIndexOfInterest = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_interest");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_history");
          final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor$, "batch_id");
          final int _cursorIndexOfCopyrighted = CursorUtil.getColumnIndexOrThrow(_cursor$, "copyrighted");
          final int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(_cursor$, "end_text");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor$, "id");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor$, "requestId");
          // An empty result gives an empty, non-null list.
          final List<News> _result = new ArrayList<News>(_cursor$.getCount());
          while (_cursor$.moveToNext()) {
            final News _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor$.getLong(_cursorIndexOfNewsId);
            final String _tmpTitle;
            if (_cursor$.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor$.getString(_cursorIndexOfTitle);
            }
            final String _tmpOrgImgUrl;
            if (_cursor$.isNull(_cursorIndexOfOrgImgUrl)) {
              _tmpOrgImgUrl = null;
            } else {
              _tmpOrgImgUrl = _cursor$.getString(_cursorIndexOfOrgImgUrl);
            }
            final String _tmpImgUrl;
            if (_cursor$.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor$.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpContent;
            if (_cursor$.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor$.getString(_cursorIndexOfContent);
            }
            final String _tmpLinkUrl;
            if (_cursor$.isNull(_cursorIndexOfLinkUrl)) {
              _tmpLinkUrl = null;
            } else {
              _tmpLinkUrl = _cursor$.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpAuthor;
            if (_cursor$.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor$.getString(_cursorIndexOfAuthor);
            }
            final String _tmpType;
            if (_cursor$.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor$.getString(_cursorIndexOfType);
            }
            final String _tmpNewsType;
            if (_cursor$.isNull(_cursorIndexOfNewsType)) {
              _tmpNewsType = null;
            } else {
              _tmpNewsType = _cursor$.getString(_cursorIndexOfNewsType);
            }
            final int _tmpLikeCount;
            // like_count is read as an int without a null test, so an unset count arrives as 0 and
            // is not distinguished from a real 0.
            _tmpLikeCount = _cursor$.getInt(_cursorIndexOfLikeCount);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor$.getLong(_cursorIndexOfPublishTime);
            final String _tmpVideoId;
            if (_cursor$.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor$.getString(_cursorIndexOfVideoId);
            }
            final int _tmpMediaId;
            _tmpMediaId = _cursor$.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor$.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor$.getString(_cursorIndexOfMediaName);
            }
            final String _tmpMediaIconUrl;
            if (_cursor$.isNull(_cursorIndexOfMediaIconUrl)) {
              _tmpMediaIconUrl = null;
            } else {
              _tmpMediaIconUrl = _cursor$.getString(_cursorIndexOfMediaIconUrl);
            }
            final int _tmpFollowed;
            _tmpFollowed = _cursor$.getInt(_cursorIndexOfFollowed);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor$.getInt(_cursorIndexOfCommentCount);
            final int _tmpRead;
            _tmpRead = _cursor$.getInt(_cursorIndexOfRead);
            final int _tmpShown;
            _tmpShown = _cursor$.getInt(_cursorIndexOfShown);
            final String _tmpSelneTixUrl;
            if (_cursor$.isNull(_cursorIndexOfSelneTixUrl)) {
              _tmpSelneTixUrl = null;
            } else {
              _tmpSelneTixUrl = _cursor$.getString(_cursorIndexOfSelneTixUrl);
            }
            final int _tmpContentTotalLength;
            _tmpContentTotalLength = _cursor$.getInt(_cursorIndexOfContentTotalLength);
            final String _tmpFullContent;
            if (_cursor$.isNull(_cursorIndexOfFullContent)) {
              _tmpFullContent = null;
            } else {
              _tmpFullContent = _cursor$.getString(_cursorIndexOfFullContent);
            }
            final String _tmpVoiceId;
            if (_cursor$.isNull(_cursorIndexOfVoiceId)) {
              _tmpVoiceId = null;
            } else {
              _tmpVoiceId = _cursor$.getString(_cursorIndexOfVoiceId);
            }
            final int _tmpPushShown;
            _tmpPushShown = _cursor$.getInt(_cursorIndexOfPushShown);
            final String _tmpThumbnailUrl;
            if (_cursor$.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor$.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTopicId;
            if (_cursor$.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor$.getString(_cursorIndexOfTopicId);
            }
            final int _tmpDuplicateShow;
            _tmpDuplicateShow = _cursor$.getInt(_cursorIndexOfDuplicateShow);
            final int _tmpHotWordFlag;
            _tmpHotWordFlag = _cursor$.getInt(_cursorIndexOfHotWordFlag);
            final int _tmpShareCount;
            // share_count follows the same int read; only need_reporting among the numeric fields
            // keeps NULL as null.
            _tmpShareCount = _cursor$.getInt(_cursorIndexOfShareCount);
            final int _tmpIsLiked;
            _tmpIsLiked = _cursor$.getInt(_cursorIndexOfIsLiked);
            final int _tmpReadCount;
            // read_count is a separate stored counter and is unrelated to the is_read filter; rows
            // with any read_count can appear as long as is_read is 0.
            _tmpReadCount = _cursor$.getInt(_cursorIndexOfReadCount);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor$.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor$.getLong(_cursorIndexOfUpdateTime);
            final String _tmpTags;
            if (_cursor$.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor$.getString(_cursorIndexOfTags);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor$.getInt(_cursorIndexOfCategoryId);
            final String _tmpAreaKeywords;
            if (_cursor$.isNull(_cursorIndexOfAreaKeywords)) {
              _tmpAreaKeywords = null;
            } else {
              _tmpAreaKeywords = _cursor$.getString(_cursorIndexOfAreaKeywords);
            }
            final String _tmpImageSize;
            if (_cursor$.isNull(_cursorIndexOfImageSize)) {
              _tmpImageSize = null;
            } else {
              _tmpImageSize = _cursor$.getString(_cursorIndexOfImageSize);
            }
            final String _tmpHotComment;
            if (_cursor$.isNull(_cursorIndexOfHotComment)) {
              _tmpHotComment = null;
            } else {
              _tmpHotComment = _cursor$.getString(_cursorIndexOfHotComment);
            }
            final int _tmpIsWebView;
            _tmpIsWebView = _cursor$.getInt(_cursorIndexOfIsWebView);
            final String _tmpArticleTags;
            if (_cursor$.isNull(_cursorIndexOfArticleTags)) {
              _tmpArticleTags = null;
            } else {
              _tmpArticleTags = _cursor$.getString(_cursorIndexOfArticleTags);
            }
            final String _tmpCoverList;
            if (_cursor$.isNull(_cursorIndexOfCoverList)) {
              _tmpCoverList = null;
            } else {
              _tmpCoverList = _cursor$.getString(_cursorIndexOfCoverList);
            }
            final String _tmpCustomInfo;
            if (_cursor$.isNull(_cursorIndexOfCustomInfo)) {
              _tmpCustomInfo = null;
            } else {
              _tmpCustomInfo = _cursor$.getString(_cursorIndexOfCustomInfo);
            }
            final String _tmpHotTags;
            if (_cursor$.isNull(_cursorIndexOfHotTags)) {
              _tmpHotTags = null;
            } else {
              _tmpHotTags = _cursor$.getString(_cursorIndexOfHotTags);
            }
            final String _tmpCategoryTags;
            if (_cursor$.isNull(_cursorIndexOfCategoryTags)) {
              _tmpCategoryTags = null;
            } else {
              _tmpCategoryTags = _cursor$.getString(_cursorIndexOfCategoryTags);
            }
            final int _tmpPushGroup;
            _tmpPushGroup = _cursor$.getInt(_cursorIndexOfPushGroup);
            final String _tmpCommentatorList;
            if (_cursor$.isNull(_cursorIndexOfCommentatorList)) {
              _tmpCommentatorList = null;
            } else {
              _tmpCommentatorList = _cursor$.getString(_cursorIndexOfCommentatorList);
            }
            final long _tmpLastReadTime;
            _tmpLastReadTime = _cursor$.getLong(_cursorIndexOfLastReadTime);
            final int _tmpContentType;
            _tmpContentType = _cursor$.getInt(_cursorIndexOfContentType);
            final int _tmpResId;
            _tmpResId = _cursor$.getInt(_cursorIndexOfResId);
            final int _tmpShowFragment;
            _tmpShowFragment = _cursor$.getInt(_cursorIndexOfShowFragment);
            final String _tmpAreaList;
            if (_cursor$.isNull(_cursorIndexOfAreaList)) {
              _tmpAreaList = null;
            } else {
              _tmpAreaList = _cursor$.getString(_cursorIndexOfAreaList);
            }
            final String _tmpSummary;
            if (_cursor$.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor$.getString(_cursorIndexOfSummary);
            }
            final int _tmpObjType;
            _tmpObjType = _cursor$.getInt(_cursorIndexOfObjType);
            final String _tmpUserContent;
            if (_cursor$.isNull(_cursorIndexOfUserContent)) {
              _tmpUserContent = null;
            } else {
              _tmpUserContent = _cursor$.getString(_cursorIndexOfUserContent);
            }
            final String _tmpElectionContent;
            if (_cursor$.isNull(_cursorIndexOfElectionContent)) {
              _tmpElectionContent = null;
            } else {
              _tmpElectionContent = _cursor$.getString(_cursorIndexOfElectionContent);
            }
            final int _tmpAiRewriteFlag;
            _tmpAiRewriteFlag = _cursor$.getInt(_cursorIndexOfAiRewriteFlag);
            final String _tmpNewsSourceTitle;
            if (_cursor$.isNull(_cursorIndexOfNewsSourceTitle)) {
              _tmpNewsSourceTitle = null;
            } else {
              _tmpNewsSourceTitle = _cursor$.getString(_cursorIndexOfNewsSourceTitle);
            }
            final long _tmpDayTime;
            _tmpDayTime = _cursor$.getLong(_cursorIndexOfDayTime);
            final String _tmpDescription;
            if (_cursor$.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor$.getString(_cursorIndexOfDescription);
            }
            final int _tmpSimilarityFlag;
            _tmpSimilarityFlag = _cursor$.getInt(_cursorIndexOfSimilarityFlag);
            final int _tmpCollectionCount;
            _tmpCollectionCount = _cursor$.getInt(_cursorIndexOfCollectionCount);
            final Integer _tmpNeedReporting;
            if (_cursor$.isNull(_cursorIndexOfNeedReporting)) {
              _tmpNeedReporting = null;
            } else {
              _tmpNeedReporting = _cursor$.getInt(_cursorIndexOfNeedReporting);
            }
            final int _tmpPushType;
            _tmpPushType = _cursor$.getInt(_cursorIndexOfPushType);
            final String _tmpEventId;
            if (_cursor$.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor$.getString(_cursorIndexOfEventId);
            }
            final String _tmpRecommendType;
            if (_cursor$.isNull(_cursorIndexOfRecommendType)) {
              _tmpRecommendType = null;
            } else {
              _tmpRecommendType = _cursor$.getString(_cursorIndexOfRecommendType);
            }
            final String _tmpStateName;
            if (_cursor$.isNull(_cursorIndexOfStateName)) {
              _tmpStateName = null;
            } else {
              _tmpStateName = _cursor$.getString(_cursorIndexOfStateName);
            }
            final String _tmpCityName;
            if (_cursor$.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor$.getString(_cursorIndexOfCityName);
            }
            final String _tmpIso;
            if (_cursor$.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor$.getString(_cursorIndexOfIso);
            }
            final int _tmpInterest;
            _tmpInterest = _cursor$.getInt(_cursorIndexOfInterest);
            final String _tmpHistory;
            if (_cursor$.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor$.getString(_cursorIndexOfHistory);
            }
            final String _tmpBatchId;
            if (_cursor$.isNull(_cursorIndexOfBatchId)) {
              _tmpBatchId = null;
            } else {
              _tmpBatchId = _cursor$.getString(_cursorIndexOfBatchId);
            }
            final int _tmpCopyrighted;
            _tmpCopyrighted = _cursor$.getInt(_cursorIndexOfCopyrighted);
            final String _tmpEndText;
            if (_cursor$.isNull(_cursorIndexOfEndText)) {
              _tmpEndText = null;
            } else {
              _tmpEndText = _cursor$.getString(_cursorIndexOfEndText);
            }
            // The 73 values go in the same order as in every other list read; media_home_url sits
            // in slot 20 and end_text in the last slot.
            _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpRead,_tmpShown,_tmpSelneTixUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpInterest,_tmpHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText);
            // Sets news.id after construction; a NULL id would arrive as 0 because getLong has no
            // null test here.
            _item.setId(_cursor$.getLong(_cursorIndexOfId));
            final String _tmpRequestId;
            if (_cursor$.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor$.getString(_cursorIndexOfRequestId);
            }
            _item.setRequestId(_tmpRequestId);
            // Appended in cursor order, which follows the ascending link ids rather than any of
            // the counters.
            _result.add(_item);
          }
          // Resumes the caller with the list through CoroutinesRoom.
          return _result;
        } finally {
          // Closing happens on every path out of the try.
          _cursor$.close();
          // After this, the pooled query may be reused by any other statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspending read with the same SQL and binding as queryFirstPage, queryLatest and queryHot. The
   * recommend_type column is mapped into each item further down, but it plays no part in choosing
   * or ordering the rows.
   */
  @Override
  public Object queryRecommended(final int electionType, final Continuation<? super List<News>> continuation) {
    // Selects news.* for one election type with the usual unread, non-duplicate and is_interest
    // filters, folding repeat links and ordering by link id.
    final String sql = "SELECT news.* FROM election_news INNER JOIN news ON election_news.type=? AND election_news.news_id = news.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 Group by news.news_id ORDER BY election_news.id ASC";
    // One pooled argument slot, freed in the Callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // binds the election type and returns the query's cancellation signal
    _statement.bindLong(_argIndex, electionType);
    // Given to CoroutinesRoom.execute so Room can tie it to cancellation of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the Callable outside any transaction on Room's executor and resumes the caller with its
    // result.
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // The query runs on the executor thread once CoroutinesRoom starts the Callable.
        final Cursor _cursor$ = DBUtil.query(__db, _statement, false, null);
        try {
          // Index lookups by name, done once; any missing column aborts the read with an
          // exception.
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "title");
          final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "org_img_url");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "img_url");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "content");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "link_url");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor$, "author");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor$, "type");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_type");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "like_count");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "publish_time");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor$, "video_id");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_name");
          final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_icon_url");
          final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor$, "followed");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "comment_count");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_read");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_shown");
          final int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_home_url");
          final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_total_length");
          final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "full_content");
          final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor$, "voice_id");
          final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_shown");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "thumbnail_url");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor$, "topic_id");
          final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor$, "duplicate_show");
          final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_word_flag");
          final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "share_count");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_liked");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "read_count");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "update_time");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "tags");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_id");
          final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_keywords");
          final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor$, "image_size");
          final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_comment");
          final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_web_view");
          final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "article_tags");
          final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor$, "cover_list");
          final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor$, "custom_info");
          final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_tags");
          final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_tags");
          final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_group");
          final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor$, "commentator_list");
          final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "last_read_time");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_type");
          final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor$, "res_id");
          final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor$, "show_fragment");
          final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_list");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor$, "summary");
          final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor$, "obj_type");
          final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "user_content");
          final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "election_content");
          final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "ai_rewrite_flag");
          final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_source_title");
          final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "day_time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor$, "description");
          final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "similarity_flag");
          final int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "collection_count");
          final int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(_cursor$, "need_reporting");
          final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_type");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor$, "event_id");
          final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor$, "recommend_type");
          final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor$, "state_name");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor$, "city_name");
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor$, "iso");
          final int _cursorIndexOfInterest = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_interest");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_history");
          final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor$, "batch_id");
          final int _cursorIndexOfCopyrighted = CursorUtil.getColumnIndexOrThrow(_cursor$, "copyrighted");
          final int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(_cursor$, "end_text");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor$, "id");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor$, "requestId");
          // Sized to the result; no matching rows means an empty list.
          final List<News> _result = new ArrayList<News>(_cursor$.getCount());
          while (_cursor$.moveToNext()) {
            final News _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor$.getLong(_cursorIndexOfNewsId);
            final String _tmpTitle;
            if (_cursor$.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor$.getString(_cursorIndexOfTitle);
            }
            final String _tmpOrgImgUrl;
            if (_cursor$.isNull(_cursorIndexOfOrgImgUrl)) {
              _tmpOrgImgUrl = null;
            } else {
              _tmpOrgImgUrl = _cursor$.getString(_cursorIndexOfOrgImgUrl);
            }
            final String _tmpImgUrl;
            if (_cursor$.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor$.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpContent;
            if (_cursor$.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor$.getString(_cursorIndexOfContent);
            }
            final String _tmpLinkUrl;
            if (_cursor$.isNull(_cursorIndexOfLinkUrl)) {
              _tmpLinkUrl = null;
            } else {
              _tmpLinkUrl = _cursor$.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpAuthor;
            if (_cursor$.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor$.getString(_cursorIndexOfAuthor);
            }
            final String _tmpType;
            if (_cursor$.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor$.getString(_cursorIndexOfType);
            }
            final String _tmpNewsType;
            if (_cursor$.isNull(_cursorIndexOfNewsType)) {
              _tmpNewsType = null;
            } else {
              _tmpNewsType = _cursor$.getString(_cursorIndexOfNewsType);
            }
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor$.getInt(_cursorIndexOfLikeCount);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor$.getLong(_cursorIndexOfPublishTime);
            final String _tmpVideoId;
            if (_cursor$.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor$.getString(_cursorIndexOfVideoId);
            }
            final int _tmpMediaId;
            _tmpMediaId = _cursor$.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor$.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor$.getString(_cursorIndexOfMediaName);
            }
            final String _tmpMediaIconUrl;
            if (_cursor$.isNull(_cursorIndexOfMediaIconUrl)) {
              _tmpMediaIconUrl = null;
            } else {
              _tmpMediaIconUrl = _cursor$.getString(_cursorIndexOfMediaIconUrl);
            }
            final int _tmpFollowed;
            _tmpFollowed = _cursor$.getInt(_cursorIndexOfFollowed);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor$.getInt(_cursorIndexOfCommentCount);
            final int _tmpRead;
            _tmpRead = _cursor$.getInt(_cursorIndexOfRead);
            final int _tmpShown;
            _tmpShown = _cursor$.getInt(_cursorIndexOfShown);
            final String _tmpSelneTixUrl;
            if (_cursor$.isNull(_cursorIndexOfSelneTixUrl)) {
              _tmpSelneTixUrl = null;
            } else {
              _tmpSelneTixUrl = _cursor$.getString(_cursorIndexOfSelneTixUrl);
            }
            final int _tmpContentTotalLength;
            _tmpContentTotalLength = _cursor$.getInt(_cursorIndexOfContentTotalLength);
            final String _tmpFullContent;
            if (_cursor$.isNull(_cursorIndexOfFullContent)) {
              _tmpFullContent = null;
            } else {
              _tmpFullContent = _cursor$.getString(_cursorIndexOfFullContent);
            }
            final String _tmpVoiceId;
            if (_cursor$.isNull(_cursorIndexOfVoiceId)) {
              _tmpVoiceId = null;
            } else {
              _tmpVoiceId = _cursor$.getString(_cursorIndexOfVoiceId);
            }
            final int _tmpPushShown;
            _tmpPushShown = _cursor$.getInt(_cursorIndexOfPushShown);
            final String _tmpThumbnailUrl;
            if (_cursor$.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor$.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTopicId;
            if (_cursor$.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor$.getString(_cursorIndexOfTopicId);
            }
            final int _tmpDuplicateShow;
            _tmpDuplicateShow = _cursor$.getInt(_cursorIndexOfDuplicateShow);
            final int _tmpHotWordFlag;
            _tmpHotWordFlag = _cursor$.getInt(_cursorIndexOfHotWordFlag);
            final int _tmpShareCount;
            _tmpShareCount = _cursor$.getInt(_cursorIndexOfShareCount);
            final int _tmpIsLiked;
            _tmpIsLiked = _cursor$.getInt(_cursorIndexOfIsLiked);
            final int _tmpReadCount;
            _tmpReadCount = _cursor$.getInt(_cursorIndexOfReadCount);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor$.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor$.getLong(_cursorIndexOfUpdateTime);
            final String _tmpTags;
            if (_cursor$.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor$.getString(_cursorIndexOfTags);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor$.getInt(_cursorIndexOfCategoryId);
            final String _tmpAreaKeywords;
            if (_cursor$.isNull(_cursorIndexOfAreaKeywords)) {
              _tmpAreaKeywords = null;
            } else {
              _tmpAreaKeywords = _cursor$.getString(_cursorIndexOfAreaKeywords);
            }
            final String _tmpImageSize;
            if (_cursor$.isNull(_cursorIndexOfImageSize)) {
              _tmpImageSize = null;
            } else {
              _tmpImageSize = _cursor$.getString(_cursorIndexOfImageSize);
            }
            final String _tmpHotComment;
            if (_cursor$.isNull(_cursorIndexOfHotComment)) {
              _tmpHotComment = null;
            } else {
              _tmpHotComment = _cursor$.getString(_cursorIndexOfHotComment);
            }
            final int _tmpIsWebView;
            _tmpIsWebView = _cursor$.getInt(_cursorIndexOfIsWebView);
            final String _tmpArticleTags;
            if (_cursor$.isNull(_cursorIndexOfArticleTags)) {
              _tmpArticleTags = null;
            } else {
              _tmpArticleTags = _cursor$.getString(_cursorIndexOfArticleTags);
            }
            final String _tmpCoverList;
            if (_cursor$.isNull(_cursorIndexOfCoverList)) {
              _tmpCoverList = null;
            } else {
              _tmpCoverList = _cursor$.getString(_cursorIndexOfCoverList);
            }
            final String _tmpCustomInfo;
            if (_cursor$.isNull(_cursorIndexOfCustomInfo)) {
              _tmpCustomInfo = null;
            } else {
              _tmpCustomInfo = _cursor$.getString(_cursorIndexOfCustomInfo);
            }
            final String _tmpHotTags;
            if (_cursor$.isNull(_cursorIndexOfHotTags)) {
              _tmpHotTags = null;
            } else {
              _tmpHotTags = _cursor$.getString(_cursorIndexOfHotTags);
            }
            final String _tmpCategoryTags;
            if (_cursor$.isNull(_cursorIndexOfCategoryTags)) {
              _tmpCategoryTags = null;
            } else {
              _tmpCategoryTags = _cursor$.getString(_cursorIndexOfCategoryTags);
            }
            final int _tmpPushGroup;
            _tmpPushGroup = _cursor$.getInt(_cursorIndexOfPushGroup);
            final String _tmpCommentatorList;
            if (_cursor$.isNull(_cursorIndexOfCommentatorList)) {
              _tmpCommentatorList = null;
            } else {
              _tmpCommentatorList = _cursor$.getString(_cursorIndexOfCommentatorList);
            }
            final long _tmpLastReadTime;
            _tmpLastReadTime = _cursor$.getLong(_cursorIndexOfLastReadTime);
            final int _tmpContentType;
            _tmpContentType = _cursor$.getInt(_cursorIndexOfContentType);
            final int _tmpResId;
            _tmpResId = _cursor$.getInt(_cursorIndexOfResId);
            final int _tmpShowFragment;
            _tmpShowFragment = _cursor$.getInt(_cursorIndexOfShowFragment);
            final String _tmpAreaList;
            if (_cursor$.isNull(_cursorIndexOfAreaList)) {
              _tmpAreaList = null;
            } else {
              _tmpAreaList = _cursor$.getString(_cursorIndexOfAreaList);
            }
            final String _tmpSummary;
            if (_cursor$.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor$.getString(_cursorIndexOfSummary);
            }
            final int _tmpObjType;
            _tmpObjType = _cursor$.getInt(_cursorIndexOfObjType);
            final String _tmpUserContent;
            if (_cursor$.isNull(_cursorIndexOfUserContent)) {
              _tmpUserContent = null;
            } else {
              _tmpUserContent = _cursor$.getString(_cursorIndexOfUserContent);
            }
            final String _tmpElectionContent;
            if (_cursor$.isNull(_cursorIndexOfElectionContent)) {
              _tmpElectionContent = null;
            } else {
              _tmpElectionContent = _cursor$.getString(_cursorIndexOfElectionContent);
            }
            final int _tmpAiRewriteFlag;
            _tmpAiRewriteFlag = _cursor$.getInt(_cursorIndexOfAiRewriteFlag);
            final String _tmpNewsSourceTitle;
            if (_cursor$.isNull(_cursorIndexOfNewsSourceTitle)) {
              _tmpNewsSourceTitle = null;
            } else {
              _tmpNewsSourceTitle = _cursor$.getString(_cursorIndexOfNewsSourceTitle);
            }
            final long _tmpDayTime;
            _tmpDayTime = _cursor$.getLong(_cursorIndexOfDayTime);
            final String _tmpDescription;
            if (_cursor$.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor$.getString(_cursorIndexOfDescription);
            }
            final int _tmpSimilarityFlag;
            _tmpSimilarityFlag = _cursor$.getInt(_cursorIndexOfSimilarityFlag);
            final int _tmpCollectionCount;
            _tmpCollectionCount = _cursor$.getInt(_cursorIndexOfCollectionCount);
            final Integer _tmpNeedReporting;
            if (_cursor$.isNull(_cursorIndexOfNeedReporting)) {
              _tmpNeedReporting = null;
            } else {
              _tmpNeedReporting = _cursor$.getInt(_cursorIndexOfNeedReporting);
            }
            final int _tmpPushType;
            _tmpPushType = _cursor$.getInt(_cursorIndexOfPushType);
            final String _tmpEventId;
            if (_cursor$.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor$.getString(_cursorIndexOfEventId);
            }
            final String _tmpRecommendType;
            if (_cursor$.isNull(_cursorIndexOfRecommendType)) {
              _tmpRecommendType = null;
            } else {
              // recommend_type is read as nullable text and only carried into the item, since the
              // SQL never tests it.
              _tmpRecommendType = _cursor$.getString(_cursorIndexOfRecommendType);
            }
            final String _tmpStateName;
            if (_cursor$.isNull(_cursorIndexOfStateName)) {
              _tmpStateName = null;
            } else {
              _tmpStateName = _cursor$.getString(_cursorIndexOfStateName);
            }
            final String _tmpCityName;
            if (_cursor$.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor$.getString(_cursorIndexOfCityName);
            }
            final String _tmpIso;
            if (_cursor$.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor$.getString(_cursorIndexOfIso);
            }
            final int _tmpInterest;
            _tmpInterest = _cursor$.getInt(_cursorIndexOfInterest);
            final String _tmpHistory;
            if (_cursor$.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor$.getString(_cursorIndexOfHistory);
            }
            final String _tmpBatchId;
            if (_cursor$.isNull(_cursorIndexOfBatchId)) {
              _tmpBatchId = null;
            } else {
              _tmpBatchId = _cursor$.getString(_cursorIndexOfBatchId);
            }
            final int _tmpCopyrighted;
            _tmpCopyrighted = _cursor$.getInt(_cursorIndexOfCopyrighted);
            final String _tmpEndText;
            if (_cursor$.isNull(_cursorIndexOfEndText)) {
              _tmpEndText = null;
            } else {
              _tmpEndText = _cursor$.getString(_cursorIndexOfEndText);
            }
            // Identical argument order to the other six list reads; all seven calls must follow
            // any change to the News constructor.
            _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpRead,_tmpShown,_tmpSelneTixUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpInterest,_tmpHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText);
            // news.id, applied after construction.
            _item.setId(_cursor$.getLong(_cursorIndexOfId));
            final String _tmpRequestId;
            if (_cursor$.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor$.getString(_cursorIndexOfRequestId);
            }
            _item.setRequestId(_tmpRequestId);
            // Added in link-id order.
            _result.add(_item);
          }
          // Delivered to the caller through the continuation.
          return _result;
        } finally {
          // Runs even if mapping fails partway.
          _cursor$.close();
          // Frees the pooled query once reading is done.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspending lookup of the election_news.id that links one news_id to one election type, or null
   * when no such link exists. LIMIT 1 stops at the first match, so if the story is linked twice,
   * say with ids 4 and 7, only one of those ids comes back. The result is a single id, not a count
   * of rows.
   */
  @Override
  public Object countTop(final long newsId, final int electionType,
      final Continuation<? super Long> continuation) {
    // Both conditions must hold, so a story linked only under another type gives no row. No ORDER
    // BY is given, so with several matches SQLite chooses which row LIMIT 1 returns.
    final String sql = "SELECT id FROM election_news WHERE news_id = ? AND election_news.type=? limit 1";
    // Pooled query for two arguments: newsId, then electionType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    // newsId fills the news_id test, the first ? in the text.
    _statement.bindLong(_argIndex, newsId);
    _argIndex = 2;
    // binds the election type and returns the query's cancellation signal
    _statement.bindLong(_argIndex, electionType);
    // Passed to CoroutinesRoom.execute so Room can tie it to cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction and resumes the caller with a Long that may be null.
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Executes the one-column query on Room's executor.
        final Cursor _cursor$ = DBUtil.query(__db, _statement, false, null);
        try {
          // A boxed Long so that "no link" can be expressed as null instead of a sentinel value
          // such as 0.
          final Long _result;
          // moveToFirst returns false for an empty cursor, which is the no-matching-link case.
          if(_cursor$.moveToFirst()) {
            // Column 0 is the only selected column, id; a NULL id is reported as null just like a
            // missing row.
            if (_cursor$.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor$.getLong(0);
            }
          } else {
            _result = null;
          }
          // Either the first matching link id or null.
          return _result;
        } finally {
          // Closed and released in finally so an exception while reading still frees both.
          _cursor$.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs the same read-only SELECT as countTop with the same two bindings and writes no row. It
   * returns the first election_news.id linking newsId to electionType, or null when there is none;
   * a caller that needs a new link row has to use insertElectionNews.
   */
  @Override
  public Object insertTop(final long newsId, final int electionType,
      final Continuation<? super Long> continuation) {
    // Same query text as countTop; LIMIT 1 returns at most one id.
    final String sql = "SELECT id FROM election_news WHERE news_id = ? AND election_news.type=? limit 1";
    // Two pooled argument slots, released inside the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    // newsId first, matching the order of the ? marks.
    _statement.bindLong(_argIndex, newsId);
    _argIndex = 2;
    // binds the election type and returns the query's cancellation signal
    _statement.bindLong(_argIndex, electionType);
    // Passed to CoroutinesRoom.execute so Room can tie it to cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No transaction is requested, consistent with the statement only reading.
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Single-column read on the executor thread.
        final Cursor _cursor$ = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An empty cursor leads to the null branch further down.
          if(_cursor$.moveToFirst()) {
            // A NULL in the id column also yields null.
            if (_cursor$.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor$.getLong(0);
            }
          } else {
            _result = null;
          }
          // The first matching id or null; the method makes no other result.
          return _result;
        } finally {
          // Closed on every path, and the query returned to the pool on the next line.
          _cursor$.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking read like queryByChannel but with no id lower bound: every detail_news_req_record row
   * for detailsId and the type takes part, so the list starts from the lowest record id. Three
   * placeholders carry detailsId, then the type twice, once for the record's type and once for
   * news.type.
   */
  @Override
  public List<News> queryByTopic(final long detailsId, final String type) {
    // The subquery has only detail_news_id and type conditions. The ON clause repeats is_read = 0,
    // and either copy alone gives the same rows.
    final String sql = "SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ?) as detail_news_req_record   INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0  AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 AND news.type=?  Group by news.news_id ORDER BY detail_news_req_record.id ASC";
    // Three pooled argument slots, released in this method's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    // detailsId fills the record's detail_news_id test.
    _statement.bindLong(_argIndex, detailsId);
    _argIndex = 2;
    // A null type binds NULL here and at index 3, and since = NULL never matches, the list comes
    // back empty.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    // Index 3 is news.type in the ON clause, fed the same string as the record-type test.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Throws instead of reading when the calling coroutine carries a suspending transaction's
    // context that this thread does not hold.
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread; Room's query path rejects the main thread unless main-thread
    // queries were enabled for this database.
    final Cursor _cursor$ = DBUtil.query(__db, _statement, false, null);
    try {
      // The same column set as the other list reads, because only news.* is selected.
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "title");
      final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "org_img_url");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "img_url");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "content");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "link_url");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor$, "author");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor$, "type");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_type");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "like_count");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "publish_time");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor$, "video_id");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_id");
      final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_name");
      final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_icon_url");
      final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor$, "followed");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "comment_count");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_read");
      final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_shown");
      final int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "media_home_url");
      final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_total_length");
      final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "full_content");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor$, "voice_id");
      final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_shown");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor$, "thumbnail_url");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor$, "topic_id");
      final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor$, "duplicate_show");
      final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_word_flag");
      final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "share_count");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_liked");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "read_count");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "update_time");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_id");
      final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_keywords");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor$, "image_size");
      final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_comment");
      final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_web_view");
      final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "article_tags");
      final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor$, "cover_list");
      final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor$, "custom_info");
      final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "hot_tags");
      final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor$, "category_tags");
      final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_group");
      final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor$, "commentator_list");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "last_read_time");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor$, "content_type");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor$, "res_id");
      final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor$, "show_fragment");
      final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor$, "area_list");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor$, "summary");
      final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor$, "obj_type");
      final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "user_content");
      final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor$, "election_content");
      final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "ai_rewrite_flag");
      final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor$, "news_source_title");
      final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor$, "day_time");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor$, "description");
      final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor$, "similarity_flag");
      final int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(_cursor$, "collection_count");
      final int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(_cursor$, "need_reporting");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor$, "push_type");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor$, "event_id");
      final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor$, "recommend_type");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor$, "state_name");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor$, "city_name");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor$, "iso");
      final int _cursorIndexOfInterest = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_interest");
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor$, "is_history");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor$, "batch_id");
      final int _cursorIndexOfCopyrighted = CursorUtil.getColumnIndexOrThrow(_cursor$, "copyrighted");
      final int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(_cursor$, "end_text");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor$, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor$, "requestId");
      // Presized from the row count; with no records for detailsId the list is empty.
      final List<News> _result = new ArrayList<News>(_cursor$.getCount());
      while (_cursor$.moveToNext()) {
        final News _item;
        final long _tmpNewsId;
        _tmpNewsId = _cursor$.getLong(_cursorIndexOfNewsId);
        final String _tmpTitle;
        if (_cursor$.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor$.getString(_cursorIndexOfTitle);
        }
        final String _tmpOrgImgUrl;
        if (_cursor$.isNull(_cursorIndexOfOrgImgUrl)) {
          _tmpOrgImgUrl = null;
        } else {
          _tmpOrgImgUrl = _cursor$.getString(_cursorIndexOfOrgImgUrl);
        }
        final String _tmpImgUrl;
        if (_cursor$.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor$.getString(_cursorIndexOfImgUrl);
        }
        final String _tmpContent;
        if (_cursor$.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor$.getString(_cursorIndexOfContent);
        }
        final String _tmpLinkUrl;
        if (_cursor$.isNull(_cursorIndexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor$.getString(_cursorIndexOfLinkUrl);
        }
        final String _tmpAuthor;
        if (_cursor$.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor$.getString(_cursorIndexOfAuthor);
        }
        final String _tmpType;
        if (_cursor$.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          // Equal to the type argument in every row, because news.type = ? is part of the join.
          _tmpType = _cursor$.getString(_cursorIndexOfType);
        }
        final String _tmpNewsType;
        if (_cursor$.isNull(_cursorIndexOfNewsType)) {
          _tmpNewsType = null;
        } else {
          _tmpNewsType = _cursor$.getString(_cursorIndexOfNewsType);
        }
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor$.getInt(_cursorIndexOfLikeCount);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor$.getLong(_cursorIndexOfPublishTime);
        final String _tmpVideoId;
        if (_cursor$.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor$.getString(_cursorIndexOfVideoId);
        }
        final int _tmpMediaId;
        _tmpMediaId = _cursor$.getInt(_cursorIndexOfMediaId);
        final String _tmpMediaName;
        if (_cursor$.isNull(_cursorIndexOfMediaName)) {
          _tmpMediaName = null;
        } else {
          _tmpMediaName = _cursor$.getString(_cursorIndexOfMediaName);
        }
        final String _tmpMediaIconUrl;
        if (_cursor$.isNull(_cursorIndexOfMediaIconUrl)) {
          _tmpMediaIconUrl = null;
        } else {
          _tmpMediaIconUrl = _cursor$.getString(_cursorIndexOfMediaIconUrl);
        }
        final int _tmpFollowed;
        _tmpFollowed = _cursor$.getInt(_cursorIndexOfFollowed);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor$.getInt(_cursorIndexOfCommentCount);
        final int _tmpRead;
        // 0 for each returned row, given the is_read = 0 condition.
        _tmpRead = _cursor$.getInt(_cursorIndexOfRead);
        final int _tmpShown;
        _tmpShown = _cursor$.getInt(_cursorIndexOfShown);
        final String _tmpSelneTixUrl;
        if (_cursor$.isNull(_cursorIndexOfSelneTixUrl)) {
          _tmpSelneTixUrl = null;
        } else {
          _tmpSelneTixUrl = _cursor$.getString(_cursorIndexOfSelneTixUrl);
        }
        final int _tmpContentTotalLength;
        _tmpContentTotalLength = _cursor$.getInt(_cursorIndexOfContentTotalLength);
        final String _tmpFullContent;
        if (_cursor$.isNull(_cursorIndexOfFullContent)) {
          _tmpFullContent = null;
        } else {
          _tmpFullContent = _cursor$.getString(_cursorIndexOfFullContent);
        }
        final String _tmpVoiceId;
        if (_cursor$.isNull(_cursorIndexOfVoiceId)) {
          _tmpVoiceId = null;
        } else {
          _tmpVoiceId = _cursor$.getString(_cursorIndexOfVoiceId);
        }
        final int _tmpPushShown;
        _tmpPushShown = _cursor$.getInt(_cursorIndexOfPushShown);
        final String _tmpThumbnailUrl;
        if (_cursor$.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor$.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTopicId;
        if (_cursor$.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor$.getString(_cursorIndexOfTopicId);
        }
        final int _tmpDuplicateShow;
        _tmpDuplicateShow = _cursor$.getInt(_cursorIndexOfDuplicateShow);
        final int _tmpHotWordFlag;
        _tmpHotWordFlag = _cursor$.getInt(_cursorIndexOfHotWordFlag);
        final int _tmpShareCount;
        _tmpShareCount = _cursor$.getInt(_cursorIndexOfShareCount);
        final int _tmpIsLiked;
        _tmpIsLiked = _cursor$.getInt(_cursorIndexOfIsLiked);
        final int _tmpReadCount;
        _tmpReadCount = _cursor$.getInt(_cursorIndexOfReadCount);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor$.getLong(_cursorIndexOfCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor$.getLong(_cursorIndexOfUpdateTime);
        final String _tmpTags;
        if (_cursor$.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor$.getString(_cursorIndexOfTags);
        }
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor$.getInt(_cursorIndexOfCategoryId);
        final String _tmpAreaKeywords;
        if (_cursor$.isNull(_cursorIndexOfAreaKeywords)) {
          _tmpAreaKeywords = null;
        } else {
          _tmpAreaKeywords = _cursor$.getString(_cursorIndexOfAreaKeywords);
        }
        final String _tmpImageSize;
        if (_cursor$.isNull(_cursorIndexOfImageSize)) {
          _tmpImageSize = null;
        } else {
          _tmpImageSize = _cursor$.getString(_cursorIndexOfImageSize);
        }
        final String _tmpHotComment;
        if (_cursor$.isNull(_cursorIndexOfHotComment)) {
          _tmpHotComment = null;
        } else {
          _tmpHotComment = _cursor$.getString(_cursorIndexOfHotComment);
        }
        final int _tmpIsWebView;
        _tmpIsWebView = _cursor$.getInt(_cursorIndexOfIsWebView);
        final String _tmpArticleTags;
        if (_cursor$.isNull(_cursorIndexOfArticleTags)) {
          _tmpArticleTags = null;
        } else {
          _tmpArticleTags = _cursor$.getString(_cursorIndexOfArticleTags);
        }
        final String _tmpCoverList;
        if (_cursor$.isNull(_cursorIndexOfCoverList)) {
          _tmpCoverList = null;
        } else {
          _tmpCoverList = _cursor$.getString(_cursorIndexOfCoverList);
        }
        final String _tmpCustomInfo;
        if (_cursor$.isNull(_cursorIndexOfCustomInfo)) {
          _tmpCustomInfo = null;
        } else {
          _tmpCustomInfo = _cursor$.getString(_cursorIndexOfCustomInfo);
        }
        final String _tmpHotTags;
        if (_cursor$.isNull(_cursorIndexOfHotTags)) {
          _tmpHotTags = null;
        } else {
          _tmpHotTags = _cursor$.getString(_cursorIndexOfHotTags);
        }
        final String _tmpCategoryTags;
        if (_cursor$.isNull(_cursorIndexOfCategoryTags)) {
          _tmpCategoryTags = null;
        } else {
          _tmpCategoryTags = _cursor$.getString(_cursorIndexOfCategoryTags);
        }
        final int _tmpPushGroup;
        _tmpPushGroup = _cursor$.getInt(_cursorIndexOfPushGroup);
        final String _tmpCommentatorList;
        if (_cursor$.isNull(_cursorIndexOfCommentatorList)) {
          _tmpCommentatorList = null;
        } else {
          _tmpCommentatorList = _cursor$.getString(_cursorIndexOfCommentatorList);
        }
        final long _tmpLastReadTime;
        _tmpLastReadTime = _cursor$.getLong(_cursorIndexOfLastReadTime);
        final int _tmpContentType;
        _tmpContentType = _cursor$.getInt(_cursorIndexOfContentType);
        final int _tmpResId;
        _tmpResId = _cursor$.getInt(_cursorIndexOfResId);
        final int _tmpShowFragment;
        _tmpShowFragment = _cursor$.getInt(_cursorIndexOfShowFragment);
        final String _tmpAreaList;
        if (_cursor$.isNull(_cursorIndexOfAreaList)) {
          _tmpAreaList = null;
        } else {
          _tmpAreaList = _cursor$.getString(_cursorIndexOfAreaList);
        }
        final String _tmpSummary;
        if (_cursor$.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor$.getString(_cursorIndexOfSummary);
        }
        final int _tmpObjType;
        _tmpObjType = _cursor$.getInt(_cursorIndexOfObjType);
        final String _tmpUserContent;
        if (_cursor$.isNull(_cursorIndexOfUserContent)) {
          _tmpUserContent = null;
        } else {
          _tmpUserContent = _cursor$.getString(_cursorIndexOfUserContent);
        }
        final String _tmpElectionContent;
        if (_cursor$.isNull(_cursorIndexOfElectionContent)) {
          _tmpElectionContent = null;
        } else {
          _tmpElectionContent = _cursor$.getString(_cursorIndexOfElectionContent);
        }
        final int _tmpAiRewriteFlag;
        _tmpAiRewriteFlag = _cursor$.getInt(_cursorIndexOfAiRewriteFlag);
        final String _tmpNewsSourceTitle;
        if (_cursor$.isNull(_cursorIndexOfNewsSourceTitle)) {
          _tmpNewsSourceTitle = null;
        } else {
          _tmpNewsSourceTitle = _cursor$.getString(_cursorIndexOfNewsSourceTitle);
        }
        final long _tmpDayTime;
        _tmpDayTime = _cursor$.getLong(_cursorIndexOfDayTime);
        final String _tmpDescription;
        if (_cursor$.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor$.getString(_cursorIndexOfDescription);
        }
        final int _tmpSimilarityFlag;
        _tmpSimilarityFlag = _cursor$.getInt(_cursorIndexOfSimilarityFlag);
        final int _tmpCollectionCount;
        _tmpCollectionCount = _cursor$.getInt(_cursorIndexOfCollectionCount);
        final Integer _tmpNeedReporting;
        if (_cursor$.isNull(_cursorIndexOfNeedReporting)) {
          _tmpNeedReporting = null;
        } else {
          // Boxed so NULL survives; the surrounding int fields would turn it into 0.
          _tmpNeedReporting = _cursor$.getInt(_cursorIndexOfNeedReporting);
        }
        final int _tmpPushType;
        _tmpPushType = _cursor$.getInt(_cursorIndexOfPushType);
        final String _tmpEventId;
        if (_cursor$.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor$.getString(_cursorIndexOfEventId);
        }
        final String _tmpRecommendType;
        if (_cursor$.isNull(_cursorIndexOfRecommendType)) {
          _tmpRecommendType = null;
        } else {
          _tmpRecommendType = _cursor$.getString(_cursorIndexOfRecommendType);
        }
        final String _tmpStateName;
        if (_cursor$.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor$.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor$.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor$.getString(_cursorIndexOfCityName);
        }
        final String _tmpIso;
        if (_cursor$.isNull(_cursorIndexOfIso)) {
          _tmpIso = null;
        } else {
          _tmpIso = _cursor$.getString(_cursorIndexOfIso);
        }
        final int _tmpInterest;
        // Values of 1 and NULL never reach this line, because the join excludes them.
        _tmpInterest = _cursor$.getInt(_cursorIndexOfInterest);
        final String _tmpHistory;
        if (_cursor$.isNull(_cursorIndexOfHistory)) {
          _tmpHistory = null;
        } else {
          _tmpHistory = _cursor$.getString(_cursorIndexOfHistory);
        }
        final String _tmpBatchId;
        if (_cursor$.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = _cursor$.getString(_cursorIndexOfBatchId);
        }
        final int _tmpCopyrighted;
        _tmpCopyrighted = _cursor$.getInt(_cursorIndexOfCopyrighted);
        final String _tmpEndText;
        if (_cursor$.isNull(_cursorIndexOfEndText)) {
          _tmpEndText = null;
        } else {
          _tmpEndText = _cursor$.getString(_cursorIndexOfEndText);
        }
        // Same ordered 73-value call as the other list reads; keep all seven in step with the News
        // constructor.
        _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpRead,_tmpShown,_tmpSelneTixUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpInterest,_tmpHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText);
        // news.id from the selected columns, set after construction.
        _item.setId(_cursor$.getLong(_cursorIndexOfId));
        final String _tmpRequestId;
        if (_cursor$.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor$.getString(_cursorIndexOfRequestId);
        }
        // requestId stays null when its cell is NULL.
        _item.setRequestId(_tmpRequestId);
        _result.add(_item);
      }
      // Items in ascending record-id order, one per news_id.
      return _result;
    } finally {
      // Closed even when a lookup or constructor call throws.
      _cursor$.close();
      _statement.release();
    }
  }

  /**
   * Suspending insert of a whole list in one transaction. Either every ElectionNews in the list is
   * written, or, if the adapter throws, endTransaction rolls back and none of them remain. The
   * true flag asks CoroutinesRoom to run the Callable in Room's transaction context instead of the
   * plain query executor.
   */
  @Override
  public Object insertElectionNews(final List<ElectionNews> news, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Opened inside call() so the transaction belongs to the thread that runs the Callable and
        // covers the whole insert.
        __db.beginTransaction();
        try {
          // A single adapter call takes the whole list, so every row shares the transaction opened
          // above.
          __insertionAdapterOfElectionNews.insert(news);
          // Reached only if insert returned normally; an exception skips this line, and
          // endTransaction then rolls the batch back.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is what a Kotlin suspend function with no meaningful result receives.
          return Unit.INSTANCE;
        } finally {
          // Always runs: it commits when the transaction was marked successful and rolls back
          // otherwise.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending delete keyed by type. It acquires the shared statement, binds type at index 1, runs
   * the statement in a transaction and hands it back. The row count from executeUpdateDelete is
   * discarded, so callers cannot learn from this method how many rows were removed; a type with no
   * rows simply completes.
   */
  @Override
  public Object deleteByType(final int type, final Continuation<? super Unit> continuation) {
    // The true flag runs the Callable in Room's transaction context, matching the explicit
    // transaction opened inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction starts and handed back only in finally, so it is
        // returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfElectionNewsDeleteByTypeStatement.acquire();
        int _argIndex = 1;
        // type is widened from int to long for binding.
        _stmt.bindLong(_argIndex, type);
        // Opened after binding, so only the execution itself is inside the transaction.
        __db.beginTransaction();
        try {
          // Executes the statement; its int result is not kept.
          _stmt.executeUpdateDelete();
          // Marked successful only once the delete returns without an exception.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits or rolls back depending on whether success was marked above.
          __db.endTransaction();
          // Returned after the transaction ends, so the next deleteByType call can acquire it
          // again.
          __preparedStmtOfElectionNewsDeleteByTypeStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /** The three-argument form is the one that starts after an id. */
  @Override
  public List<News> queryByTopic(final long topic, final String key, final long offset) {
    // Forwards the three values unchanged to queryByChannel. topic becomes detail_news_id, key the
    // type string for both type tests, and offset the strict lower bound on the record id, so
    // offset is a record id, not a row count to skip.
    return queryByChannel(topic, key, offset);
  }

  /** The two-argument form is the one that starts from the first record. */
  @Override
  public List<News> queryByChannel(final long size, final String key) {
    // Forwards to the two-argument queryByTopic, so size is used as detail_news_id and does not
    // limit the result. That SQL has no LIMIT, so every matching record's news is returned.
    return queryByTopic(size, key);
  }
}
