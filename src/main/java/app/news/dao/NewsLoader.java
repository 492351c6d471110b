/*
 * Turns the rows of a Room query into a list of News objects and runs as a Callable. The
 * constructor only stores the owning DAO and a prepared query, and all the work happens in call.
 * call opens a cursor on the DAO's database and resolves every column index by name once. It then
 * walks the rows and builds one News from typed reads per row, checking text columns for NULL. The
 * cursor is closed and the query released when call ends, so one loader serves one run.
 */
package app.news.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.zaldatix.android.brivobex.db.NewsDaoImpl;
import com.zaldatix.android.brivobex.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable type, so the List<News> built by call comes back typed as Object,
 * and callers cast it.
 */
public final class NewsLoader implements Callable {
  /**
   * The DAO whose database field supplies the RoomDatabase that call queries; the loader reads no
   * other part of it.
   */
  public final NewsDaoImpl database;

  /**
   * A prepared query whose arguments were bound by whoever built the loader. call releases it in
   * its finally block, which returns it to Room's query pool.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Runs the query on the calling thread and returns every row as a News, in cursor order. An
   * empty result gives an empty list, not null.
   */
  @Override
  public final Object call() throws Exception {
    // With maybeCopy set to false the cursor is used as it comes back rather than copied, and the
    // null argument attaches no cancellation signal to this read.
    final Cursor cursor = DBUtil.query(database.database, statement, false, null);
    try {
      // All 75 column indexes are found by name once, before the loop, so each row is read by
      // position. getColumnIndexOrThrow throws if any name is absent, so the bound query must
      // select every one of these columns.
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
      final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
      final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
      final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
      final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
      // The media_home_url column feeds the SelneTixUrl value, which goes into the twentieth
      // constructor slot.
      final int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
      final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
      final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
      final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
      final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
      final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
      final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
      final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
      final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
      final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
      final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
      final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
      final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
      final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
      final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
      final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
      final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
      final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
      final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
      final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
      final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
      final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
      final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
      final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
      final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
      final int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
      final int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
      final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(cursor, "iso");
      final int _cursorIndexOfIsInterest = CursorUtil.getColumnIndexOrThrow(cursor, "is_interest");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(cursor, "is_history");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(cursor, "batch_id");
      final int _cursorIndexOfCopyrighted = CursorUtil.getColumnIndexOrThrow(cursor, "copyrighted");
      final int _cursorIndexOfEndText = CursorUtil.getColumnIndexOrThrow(cursor, "end_text");
      // id and requestId are resolved with the rest, but they are not News constructor arguments;
      // they are applied through setters after each object is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
      // getCount sizes the list up front, so a cursor of 20 rows fills a list of capacity 20
      // without the list having to grow.
      final List<News> _result = new ArrayList<News>(cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances to each row and ends
      // the loop when it returns false after the last row.
      while (cursor.moveToNext()) {
        final News _item;
        final long _tmpNewsId;
        // news_id is read as a long with no NULL check, like every numeric column below except
        // need_reporting. Whatever the cursor returns for a NULL cell goes into the News as it is.
        _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
        final String _tmpTitle;
        // Each text column follows this pattern: isNull is checked first, so a NULL cell becomes a
        // Java null explicitly rather than whatever getString would return.
        if (cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        // org_img_url and img_url are separate columns that go into the third and fourth
        // constructor slots. Both are Strings, so the compiler will not catch them being swapped.
        final String _tmpOrgImgUrl;
        if (cursor.isNull(_cursorIndexOfOrgImgUrl)) {
          _tmpOrgImgUrl = null;
        } else {
          _tmpOrgImgUrl = cursor.getString(_cursorIndexOfOrgImgUrl);
        }
        final String _tmpImgUrl;
        if (cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = cursor.getString(_cursorIndexOfImgUrl);
        }
        final String _tmpContent;
        if (cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpLinkUrl;
        if (cursor.isNull(_cursorIndexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = cursor.getString(_cursorIndexOfLinkUrl);
        }
        final String _tmpAuthor;
        if (cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpType;
        if (cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = cursor.getString(_cursorIndexOfType);
        }
        final String _tmpNewsType;
        if (cursor.isNull(_cursorIndexOfNewsType)) {
          _tmpNewsType = null;
        } else {
          _tmpNewsType = cursor.getString(_cursorIndexOfNewsType);
        }
        final int _tmpLikeCount;
        // Counts and flags such as like_count are plain ints, read by getInt.
        _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
        final long _tmpPublishTime;
        // Besides news_id and id, only publish_time, create_time, update_time, last_read_time and
        // day_time are read as longs; every other numeric column is read with getInt.
        _tmpPublishTime = cursor.getLong(_cursorIndexOfPublishTime);
        final String _tmpVideoId;
        if (cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = cursor.getString(_cursorIndexOfVideoId);
        }
        final int _tmpMediaId;
        _tmpMediaId = cursor.getInt(_cursorIndexOfMediaId);
        final String _tmpMediaName;
        if (cursor.isNull(_cursorIndexOfMediaName)) {
          _tmpMediaName = null;
        } else {
          _tmpMediaName = cursor.getString(_cursorIndexOfMediaName);
        }
        final String _tmpMediaIconUrl;
        if (cursor.isNull(_cursorIndexOfMediaIconUrl)) {
          _tmpMediaIconUrl = null;
        } else {
          _tmpMediaIconUrl = cursor.getString(_cursorIndexOfMediaIconUrl);
        }
        final int _tmpFollowed;
        _tmpFollowed = cursor.getInt(_cursorIndexOfFollowed);
        final int _tmpCommentCount;
        _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
        final int _tmpIsRead;
        _tmpIsRead = cursor.getInt(_cursorIndexOfIsRead);
        final int _tmpIsShown;
        _tmpIsShown = cursor.getInt(_cursorIndexOfIsShown);
        final String _tmpSelneTixUrl;
        if (cursor.isNull(_cursorIndexOfSelneTixUrl)) {
          _tmpSelneTixUrl = null;
        } else {
          _tmpSelneTixUrl = cursor.getString(_cursorIndexOfSelneTixUrl);
        }
        final int _tmpContentTotalLength;
        // content_total_length is read as its own int. Nothing here compares it with the length of
        // the content or full_content strings.
        _tmpContentTotalLength = cursor.getInt(_cursorIndexOfContentTotalLength);
        final String _tmpFullContent;
        if (cursor.isNull(_cursorIndexOfFullContent)) {
          _tmpFullContent = null;
        } else {
          _tmpFullContent = cursor.getString(_cursorIndexOfFullContent);
        }
        final String _tmpVoiceId;
        if (cursor.isNull(_cursorIndexOfVoiceId)) {
          _tmpVoiceId = null;
        } else {
          _tmpVoiceId = cursor.getString(_cursorIndexOfVoiceId);
        }
        final int _tmpPushShown;
        _tmpPushShown = cursor.getInt(_cursorIndexOfPushShown);
        final String _tmpThumbnailUrl;
        if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTopicId;
        if (cursor.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = cursor.getString(_cursorIndexOfTopicId);
        }
        final int _tmpDuplicateShow;
        _tmpDuplicateShow = cursor.getInt(_cursorIndexOfDuplicateShow);
        final int _tmpHotWordFlag;
        _tmpHotWordFlag = cursor.getInt(_cursorIndexOfHotWordFlag);
        final int _tmpShareCount;
        _tmpShareCount = cursor.getInt(_cursorIndexOfShareCount);
        final int _tmpIsLiked;
        _tmpIsLiked = cursor.getInt(_cursorIndexOfIsLiked);
        final int _tmpReadCount;
        _tmpReadCount = cursor.getInt(_cursorIndexOfReadCount);
        final long _tmpCreateTime;
        _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpTags;
        if (cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = cursor.getString(_cursorIndexOfTags);
        }
        final int _tmpCategoryId;
        _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpAreaKeywords;
        if (cursor.isNull(_cursorIndexOfAreaKeywords)) {
          _tmpAreaKeywords = null;
        } else {
          _tmpAreaKeywords = cursor.getString(_cursorIndexOfAreaKeywords);
        }
        final String _tmpImageSize;
        if (cursor.isNull(_cursorIndexOfImageSize)) {
          _tmpImageSize = null;
        } else {
          _tmpImageSize = cursor.getString(_cursorIndexOfImageSize);
        }
        final String _tmpHotComment;
        if (cursor.isNull(_cursorIndexOfHotComment)) {
          _tmpHotComment = null;
        } else {
          _tmpHotComment = cursor.getString(_cursorIndexOfHotComment);
        }
        final int _tmpIsWebView;
        _tmpIsWebView = cursor.getInt(_cursorIndexOfIsWebView);
        final String _tmpArticleTags;
        if (cursor.isNull(_cursorIndexOfArticleTags)) {
          _tmpArticleTags = null;
        } else {
          _tmpArticleTags = cursor.getString(_cursorIndexOfArticleTags);
        }
        final String _tmpCoverList;
        if (cursor.isNull(_cursorIndexOfCoverList)) {
          _tmpCoverList = null;
        } else {
          _tmpCoverList = cursor.getString(_cursorIndexOfCoverList);
        }
        final String _tmpCustomInfo;
        if (cursor.isNull(_cursorIndexOfCustomInfo)) {
          _tmpCustomInfo = null;
        } else {
          _tmpCustomInfo = cursor.getString(_cursorIndexOfCustomInfo);
        }
        final String _tmpHotTags;
        if (cursor.isNull(_cursorIndexOfHotTags)) {
          _tmpHotTags = null;
        } else {
          _tmpHotTags = cursor.getString(_cursorIndexOfHotTags);
        }
        final String _tmpCategoryTags;
        if (cursor.isNull(_cursorIndexOfCategoryTags)) {
          _tmpCategoryTags = null;
        } else {
          _tmpCategoryTags = cursor.getString(_cursorIndexOfCategoryTags);
        }
        final int _tmpPushGroup;
        _tmpPushGroup = cursor.getInt(_cursorIndexOfPushGroup);
        final String _tmpCommentatorList;
        if (cursor.isNull(_cursorIndexOfCommentatorList)) {
          _tmpCommentatorList = null;
        } else {
          _tmpCommentatorList = cursor.getString(_cursorIndexOfCommentatorList);
        }
        final long _tmpLastReadTime;
        _tmpLastReadTime = cursor.getLong(_cursorIndexOfLastReadTime);
        final int _tmpContentType;
        _tmpContentType = cursor.getInt(_cursorIndexOfContentType);
        final int _tmpResId;
        _tmpResId = cursor.getInt(_cursorIndexOfResId);
        final int _tmpShowFragment;
        _tmpShowFragment = cursor.getInt(_cursorIndexOfShowFragment);
        final String _tmpAreaList;
        if (cursor.isNull(_cursorIndexOfAreaList)) {
          _tmpAreaList = null;
        } else {
          _tmpAreaList = cursor.getString(_cursorIndexOfAreaList);
        }
        final String _tmpSummary;
        if (cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = cursor.getString(_cursorIndexOfSummary);
        }
        final int _tmpObjType;
        _tmpObjType = cursor.getInt(_cursorIndexOfObjType);
        final String _tmpUserContent;
        if (cursor.isNull(_cursorIndexOfUserContent)) {
          _tmpUserContent = null;
        } else {
          _tmpUserContent = cursor.getString(_cursorIndexOfUserContent);
        }
        final String _tmpElectionContent;
        if (cursor.isNull(_cursorIndexOfElectionContent)) {
          _tmpElectionContent = null;
        } else {
          _tmpElectionContent = cursor.getString(_cursorIndexOfElectionContent);
        }
        final int _tmpAiRewriteFlag;
        _tmpAiRewriteFlag = cursor.getInt(_cursorIndexOfAiRewriteFlag);
        final String _tmpNewsSourceTitle;
        if (cursor.isNull(_cursorIndexOfNewsSourceTitle)) {
          _tmpNewsSourceTitle = null;
        } else {
          _tmpNewsSourceTitle = cursor.getString(_cursorIndexOfNewsSourceTitle);
        }
        final long _tmpDayTime;
        _tmpDayTime = cursor.getLong(_cursorIndexOfDayTime);
        final String _tmpDescription;
        if (cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpSimilarityFlag;
        _tmpSimilarityFlag = cursor.getInt(_cursorIndexOfSimilarityFlag);
        final int _tmpCollectionCount;
        _tmpCollectionCount = cursor.getInt(_cursorIndexOfCollectionCount);
        // need_reporting is the only numeric column read into an Integer behind a NULL check, so a
        // NULL cell reaches the News as null. The other numeric values are primitives and cannot
        // be null.
        final Integer _tmpNeedReporting;
        if (cursor.isNull(_cursorIndexOfNeedReporting)) {
          _tmpNeedReporting = null;
        } else {
          _tmpNeedReporting = cursor.getInt(_cursorIndexOfNeedReporting);
        }
        final int _tmpPushType;
        _tmpPushType = cursor.getInt(_cursorIndexOfPushType);
        final String _tmpEventId;
        if (cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpRecommendType;
        if (cursor.isNull(_cursorIndexOfRecommendType)) {
          _tmpRecommendType = null;
        } else {
          _tmpRecommendType = cursor.getString(_cursorIndexOfRecommendType);
        }
        final String _tmpStateName;
        if (cursor.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = cursor.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpIso;
        if (cursor.isNull(_cursorIndexOfIso)) {
          _tmpIso = null;
        } else {
          _tmpIso = cursor.getString(_cursorIndexOfIso);
        }
        final int _tmpIsInterest;
        _tmpIsInterest = cursor.getInt(_cursorIndexOfIsInterest);
        // is_history is read as a String, unlike the other is_ columns, which are ints, and a NULL
        // cell becomes null.
        final String _tmpIsHistory;
        if (cursor.isNull(_cursorIndexOfIsHistory)) {
          _tmpIsHistory = null;
        } else {
          _tmpIsHistory = cursor.getString(_cursorIndexOfIsHistory);
        }
        final String _tmpBatchId;
        if (cursor.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = cursor.getString(_cursorIndexOfBatchId);
        }
        final int _tmpCopyrighted;
        _tmpCopyrighted = cursor.getInt(_cursorIndexOfCopyrighted);
        final String _tmpEndText;
        if (cursor.isNull(_cursorIndexOfEndText)) {
          _tmpEndText = null;
        } else {
          _tmpEndText = cursor.getString(_cursorIndexOfEndText);
        }
        // The 73 arguments must follow the News constructor's parameter order exactly. Swapping
        // two values of the same type, such as two ints, still compiles and stores each value in
        // the other's field.
        _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpSelneTixUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpIsInterest,_tmpIsHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText);
        final long _tmpId;
        // id is applied through setId only after construction, because it is not among the 73
        // constructor arguments.
        _tmpId = cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRequestId;
        // requestId is read from a camel-case column name, unlike the snake-case names above. It
        // may be null and is applied the same way as id.
        if (cursor.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = cursor.getString(_cursorIndexOfRequestId);
        }
        _item.setRequestId(_tmpRequestId);
        // Rows are appended in cursor order, so any ORDER BY in the bound query carries straight
        // through to the list.
        _result.add(_item);
      }
      // The list is returned from inside the try block, so the finally block still closes the
      // cursor and releases the query before the caller receives the list.
      return _result;
    } finally {
      // Closing and releasing happen both on success and when a read throws. After release the
      // statement must not be used again, so each loader is good for one call.
      cursor.close();
      statement.release();
    }
  }

  /**
   * Only stores its arguments; no database work happens until call.
   */
  public NewsLoader(NewsDaoImpl database, RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }
}
