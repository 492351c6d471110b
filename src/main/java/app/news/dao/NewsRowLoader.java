/*
 * Reads at most one News from a prepared Room query, opening the cursor on the RoomDatabase held
 * in the given NewsDaoImpl's database field. call() first resolves the index of each expected
 * column by name, then, when the cursor has a first row, copies every column into a typed local,
 * builds the News through its long positional constructor and sets id and requestId afterwards
 * through setters. An empty result yields null. The cursor is closed and the query released in a
 * finally block, so each loader instance runs its query once.
 */
package app.news.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zaldatix.android.brivobex.db.NewsDaoImpl;
import com.zaldatix.android.brivobex.model.News;

import java.util.concurrent.Callable;

public final class NewsRowLoader implements Callable<News> {
  /**
   * Pooled Room query carrying the SQL and any bound arguments; this loader takes over releasing
   * it at the end of call(), so its creator must not release it as well.
   */
  public final RoomSQLiteQuery query;

  /**
   * Only this DAO's database field is used, as the database the cursor is opened on.
   */
  public final NewsDaoImpl database;

  public NewsRowLoader(final NewsDaoImpl database, final RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public News call() throws Exception {
    // The cursor is opened without copying (false) and with no cancellation signal; every column
    // looked up below must be in its result, in any order, since lookups are by name.
    final Cursor _cursor = DBUtil.query(database.database, query, false, null);
    try {
      // All indices are resolved before moveToFirst, so a query missing any expected column throws
      // IllegalArgumentException even when it would match no rows; for example a SELECT returning
      // only news_id and title fails on the third lookup rather than returning null. CursorUtil
      // also tries the backtick-quoted name before throwing.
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
      // The media_home_url index is kept as _cursorIndexOfSelneTixUrl; its value later travels as
      // _tmpSelneTixUrl into the constructor slot right after _tmpIsShown.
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
      // id and requestId are looked up with the others but are not constructor arguments; they are
      // applied through setters once the News exists.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final News _result;
      // moveToFirst reads only the first row: extra rows the query returns are ignored, and an
      // empty result leaves _result null, which call() returns, so callers must handle a missing
      // News.
      if (_cursor.moveToFirst()) {
        // news_id is read with getLong and no null check; on Android's cursor a NULL in a numeric
        // column comes back as 0, the rule for every getInt and getLong read in this method.
        final long _tmpNewsId;
        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
        // Text columns are tested with isNull first so a NULL keeps the field null; for example a
        // row whose title is NULL gives a News with a null title, not an empty string. The same
        // check guards every String read below.
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // org_img_url and img_url are two separate URL columns read one after the other; each may
        // be null on its own.
        final String _tmpOrgImgUrl;
        if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
          _tmpOrgImgUrl = null;
        } else {
          _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        // link_url and author follow the same nullable-text pattern; neither needs a value for a
        // News to be built.
        final String _tmpLinkUrl;
        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        // type and news_type are both kept as text, not converted to any enum or number here.
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpNewsType;
        if (_cursor.isNull(_cursorIndexOfNewsType)) {
          _tmpNewsType = null;
        } else {
          _tmpNewsType = _cursor.getString(_cursorIndexOfNewsType);
        }
        // like_count is a plain int with no null check, so a NULL and a stored 0 both reach News
        // as 0 and cannot be told apart.
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        // publish_time is read as a long, keeping the full 64-bit value; the other time columns
        // below, create_time, update_time, last_read_time and day_time, follow the same rule.
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        // media_id is read with getInt, while news_id above is a long; changing either column's
        // type in the table means changing the matching get call and the News constructor
        // parameter.
        final int _tmpMediaId;
        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
        final String _tmpMediaName;
        if (_cursor.isNull(_cursorIndexOfMediaName)) {
          _tmpMediaName = null;
        } else {
          _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
        }
        // media_name and media_icon_url may each be null on their own, while media_id between them
        // is always an int.
        final String _tmpMediaIconUrl;
        if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
          _tmpMediaIconUrl = null;
        } else {
          _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
        }
        // followed, comment_count, is_read and is_shown are all plain ints here; each NULL becomes
        // 0 before reaching News.
        final int _tmpFollowed;
        _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        final int _tmpIsShown;
        _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
        final String _tmpSelneTixUrl;
        if (_cursor.isNull(_cursorIndexOfSelneTixUrl)) {
          _tmpSelneTixUrl = null;
        } else {
          _tmpSelneTixUrl = _cursor.getString(_cursorIndexOfSelneTixUrl);
        }
        // content_total_length is an int read independently of content and full_content; nothing
        // here checks it against the length of either string.
        final int _tmpContentTotalLength;
        _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
        final String _tmpFullContent;
        if (_cursor.isNull(_cursorIndexOfFullContent)) {
          _tmpFullContent = null;
        } else {
          _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
        }
        // voice_id is text despite its _id suffix, null-checked and passed through as a String.
        final String _tmpVoiceId;
        if (_cursor.isNull(_cursorIndexOfVoiceId)) {
          _tmpVoiceId = null;
        } else {
          _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
        }
        final int _tmpPushShown;
        _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        // topic_id is text as well, so it is null-checked and kept as a String, unlike the numeric
        // media_id and category_id.
        final String _tmpTopicId;
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        }
        // duplicate_show, hot_word_flag, share_count, is_liked and read_count are ints read in a
        // row; NULL in any of them yields 0.
        final int _tmpDuplicateShow;
        _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
        final int _tmpHotWordFlag;
        _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
        final int _tmpShareCount;
        _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
        final int _tmpIsLiked;
        _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
        final int _tmpReadCount;
        _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        // category_id is numeric, read as int, so a NULL category becomes 0 rather than null.
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpAreaKeywords;
        if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
          _tmpAreaKeywords = null;
        } else {
          _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
        }
        // image_size is stored and returned as text; this loader passes it through unparsed.
        final String _tmpImageSize;
        if (_cursor.isNull(_cursorIndexOfImageSize)) {
          _tmpImageSize = null;
        } else {
          _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
        }
        final String _tmpHotComment;
        if (_cursor.isNull(_cursorIndexOfHotComment)) {
          _tmpHotComment = null;
        } else {
          _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
        }
        final int _tmpIsWebView;
        _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
        // article_tags, cover_list, custom_info, hot_tags and category_tags are copied as plain
        // strings; this loader does not parse or split their contents.
        final String _tmpArticleTags;
        if (_cursor.isNull(_cursorIndexOfArticleTags)) {
          _tmpArticleTags = null;
        } else {
          _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
        }
        final String _tmpCoverList;
        if (_cursor.isNull(_cursorIndexOfCoverList)) {
          _tmpCoverList = null;
        } else {
          _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
        }
        final String _tmpCustomInfo;
        if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
          _tmpCustomInfo = null;
        } else {
          _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
        }
        final String _tmpHotTags;
        if (_cursor.isNull(_cursorIndexOfHotTags)) {
          _tmpHotTags = null;
        } else {
          _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
        }
        final String _tmpCategoryTags;
        if (_cursor.isNull(_cursorIndexOfCategoryTags)) {
          _tmpCategoryTags = null;
        } else {
          _tmpCategoryTags = _cursor.getString(_cursorIndexOfCategoryTags);
        }
        // push_group is a plain int; unlike need_reporting further down, it cannot express a
        // missing value.
        final int _tmpPushGroup;
        _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
        final String _tmpCommentatorList;
        if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
          _tmpCommentatorList = null;
        } else {
          _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
        }
        final long _tmpLastReadTime;
        _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
        // content_type, res_id and show_fragment are consecutive ints; a NULL in any of them
        // arrives in News as 0.
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final int _tmpShowFragment;
        _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
        final String _tmpAreaList;
        if (_cursor.isNull(_cursorIndexOfAreaList)) {
          _tmpAreaList = null;
        } else {
          _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final int _tmpObjType;
        _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
        final String _tmpUserContent;
        if (_cursor.isNull(_cursorIndexOfUserContent)) {
          _tmpUserContent = null;
        } else {
          _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
        }
        final String _tmpElectionContent;
        if (_cursor.isNull(_cursorIndexOfElectionContent)) {
          _tmpElectionContent = null;
        } else {
          _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
        }
        // ai_rewrite_flag is read with getInt and passed through unchanged, whatever value the
        // table holds.
        final int _tmpAiRewriteFlag;
        _tmpAiRewriteFlag = _cursor.getInt(_cursorIndexOfAiRewriteFlag);
        final String _tmpNewsSourceTitle;
        if (_cursor.isNull(_cursorIndexOfNewsSourceTitle)) {
          _tmpNewsSourceTitle = null;
        } else {
          _tmpNewsSourceTitle = _cursor.getString(_cursorIndexOfNewsSourceTitle);
        }
        // day_time is read as a long, separate from publish_time, create_time and update_time.
        final long _tmpDayTime;
        _tmpDayTime = _cursor.getLong(_cursorIndexOfDayTime);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // similarity_flag and collection_count are ints read without a null check.
        final int _tmpSimilarityFlag;
        _tmpSimilarityFlag = _cursor.getInt(_cursorIndexOfSimilarityFlag);
        final int _tmpCollectionCount;
        _tmpCollectionCount = _cursor.getInt(_cursorIndexOfCollectionCount);
        // need_reporting is the only numeric column read into a nullable Integer: a NULL stays
        // null and a stored 0 becomes 0, so News can tell an unset value from 0, unlike every int
        // column above.
        final Integer _tmpNeedReporting;
        if (_cursor.isNull(_cursorIndexOfNeedReporting)) {
          _tmpNeedReporting = null;
        } else {
          _tmpNeedReporting = _cursor.getInt(_cursorIndexOfNeedReporting);
        }
        // push_type returns to the plain int pattern, so a NULL here is read as 0.
        final int _tmpPushType;
        _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpRecommendType;
        if (_cursor.isNull(_cursorIndexOfRecommendType)) {
          _tmpRecommendType = null;
        } else {
          _tmpRecommendType = _cursor.getString(_cursorIndexOfRecommendType);
        }
        // state_name, city_name and iso are consecutive nullable text columns passed through as
        // read.
        final String _tmpStateName;
        if (_cursor.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpIso;
        if (_cursor.isNull(_cursorIndexOfIso)) {
          _tmpIso = null;
        } else {
          _tmpIso = _cursor.getString(_cursorIndexOfIso);
        }
        final int _tmpIsInterest;
        _tmpIsInterest = _cursor.getInt(_cursorIndexOfIsInterest);
        // is_history is read as a String with a null check, unlike the int-typed is_read and
        // is_interest; the News constructor receives it as text.
        final String _tmpIsHistory;
        if (_cursor.isNull(_cursorIndexOfIsHistory)) {
          _tmpIsHistory = null;
        } else {
          _tmpIsHistory = _cursor.getString(_cursorIndexOfIsHistory);
        }
        final String _tmpBatchId;
        if (_cursor.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
        }
        final int _tmpCopyrighted;
        _tmpCopyrighted = _cursor.getInt(_cursorIndexOfCopyrighted);
        final String _tmpEndText;
        if (_cursor.isNull(_cursorIndexOfEndText)) {
          _tmpEndText = null;
        } else {
          _tmpEndText = _cursor.getString(_cursorIndexOfEndText);
        }
        // Arguments are positional, so their order must match the News constructor's parameter
        // order exactly; swapping two locals of the same type, such as _tmpOrgImgUrl and
        // _tmpImgUrl, would still compile yet store each URL in the other field. Adding a column
        // means adding its index lookup, its read and its argument in the same position.
        _result = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpSelneTixUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpIsInterest,_tmpIsHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText);
        // id is applied after construction with getLong and no null check, so a NULL id would set
        // 0.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        // requestId is nullable text, null-checked like the other strings and set last through
        // setRequestId.
        final String _tmpRequestId;
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        _result.setRequestId(_tmpRequestId);
      } else {
        // No row found: the loader reports absence as null instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanups run on every path, including exceptions from the index lookups; after
      // query.release() Room may reuse the pooled query, so this loader cannot be called a second
      // time with the same query.
      _cursor.close();
      query.release();
    }
  }
}
