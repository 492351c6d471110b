/*
 * Turns each row of a prepared Room query into a News object and returns them as a list. The
 * caller builds and binds the RoomSQLiteQuery and passes it in with a NewsDaoImpl, whose __db
 * field supplies the database. call() runs the query, resolves all column indexes by name, reads
 * each row field by field, and builds a News from those values. It then closes the cursor and
 * releases the query before returning. Because the query is released at the end of call(), each
 * instance serves a single run.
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

/**
 * A Callable, the same shape the comment DAO in this package hands to CoroutinesRoom.execute.
 * Whoever invokes call() decides the thread, and the instance carries no state beyond the DAO and
 * the query.
 */
public final class NewsQueryCallable implements Callable<List<News>> {
   /**
    * Only its __db field is read, as the database the query runs on.
    */
   public final NewsDaoImpl dao;
   /**
    * Owned by this instance from construction on: call() releases it back to Room's pool, so the
    * caller hands it over already bound and does not touch it afterwards.
    */
   public final RoomSQLiteQuery query;

   /**
    * Stores both references without checks; a null dao or query only fails once call() runs.
    */
   public NewsQueryCallable(NewsDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   /**
    * Blocks the calling thread for the query and the whole walk over the cursor, and returns the
    * list only after cleanup has run.
    */
   @Override
   public final List<News> call() throws Exception {
      // false means the cursor is read as returned rather than copied first. With no cancellation
      // signal passed, the query runs to the end once started.
      Cursor _cursor = DBUtil.query(this.dao.__db, this.query, false, null);

      // Assigned only on the normal path, just before the break. If anything throws, the exception
      // leaves call() after the finally block, and no partial list is returned.
      ArrayList _list;
      try {
         // Every column is located by name before the first row, which makes the mapping
         // independent of the order the query lists its columns in. A missing column throws
         // IllegalArgumentException out of call(), and the finally block still closes the cursor
         // and releases the query.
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
         // This index is found by the column name media_home_url. Its value feeds the constructor
         // slot right after is_shown.
         int _cursorIndexOfSelneTixUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
         int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
         int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
         int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
         int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
         int _cursorIndexOfTumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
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
         // id and requestId are resolved here with the rest but are not constructor arguments;
         // they are applied through setters after the News object is built.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
         // getCount gives the row count up front, so the list never grows while rows are added.
         // With no rows, the result is an empty list, never null.
         ArrayList _result = new ArrayList(_cursor.getCount());

         // The outer loop runs exactly once: the inner loop drains the cursor, then the list is
         // published and the break ends it.
         while(true) {
            // moveToNext starts before the first row and returns false after the last, so each row
            // is visited once in the order the query returns them.
            while(_cursor.moveToNext()) {
               // news_id is read as a plain long with no NULL check, like every int and long
               // column below except need_reporting.
               long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
               String _tmpTitle;
               // Each text column is checked with isNull, stored as null when the column holds
               // NULL and otherwise read with getString. All String fields below follow this
               // pattern, so nullable text reaches News unchanged.
               if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
               }

               String _tmpOrgImgUrl;
               if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                  _tmpOrgImgUrl = null;
               } else {
                  _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
               }

               String _tmpImgUrl;
               if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                  _tmpImgUrl = null;
               } else {
                  _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
               }

               String _tmpContent;
               if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
               } else {
                  _tmpContent = _cursor.getString(_cursorIndexOfContent);
               }

               String _tmpLinkUrl;
               if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                  _tmpLinkUrl = null;
               } else {
                  _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
               }

               String _tmpAuthor;
               if (_cursor.isNull(_cursorIndexOfAuthor)) {
                  _tmpAuthor = null;
               } else {
                  _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
               }

               String _tmpType;
               if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
               } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
               }

               String _tmpNewsType;
               if (_cursor.isNull(_cursorIndexOfNewsType)) {
                  _tmpNewsType = null;
               } else {
                  _tmpNewsType = _cursor.getString(_cursorIndexOfNewsType);
               }

               // Numeric columns are read with getInt or getLong without an isNull test, so a NULL
               // there reaches News as 0 on Android's SQLite cursor.
               int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
               // publish_time is read with getLong, so values beyond the int range stay whole.
               // create_time, update_time, last_read_time and day_time are read the same way.
               long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
               String _tmpVideoId;
               if (_cursor.isNull(_cursorIndexOfVideoId)) {
                  _tmpVideoId = null;
               } else {
                  _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
               }

               // media_id is read with getInt, unlike the long news_id.
               int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
               String _tmpMediaName;
               if (_cursor.isNull(_cursorIndexOfMediaName)) {
                  _tmpMediaName = null;
               } else {
                  _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
               }

               String _tmpMediaIconUrl;
               if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                  _tmpMediaIconUrl = null;
               } else {
                  _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
               }

               // The reads follow the constructor's argument order, but only the argument list
               // decides which field a value lands in. A new column therefore needs both a read
               // here and an argument at the matching position.
               int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
               int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
               int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
               int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
               String _tmpSelneTixUrl;
               if (_cursor.isNull(_cursorIndexOfSelneTixUrl)) {
                  _tmpSelneTixUrl = null;
               } else {
                  _tmpSelneTixUrl = _cursor.getString(_cursorIndexOfSelneTixUrl);
               }

               // content_total_length is numeric and read with getInt, while the full_content and
               // voice_id text around it keep the null check.
               int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
               String _tmpFullContent;
               if (_cursor.isNull(_cursorIndexOfFullContent)) {
                  _tmpFullContent = null;
               } else {
                  _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
               }

               String _tmpVoiceId;
               if (_cursor.isNull(_cursorIndexOfVoiceId)) {
                  _tmpVoiceId = null;
               } else {
                  _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
               }

               // push_shown is an int read between two nullable text columns, voice_id before it
               // and thumbnail_url after it.
               int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
               String _tmpTumbnailUrl;
               if (_cursor.isNull(_cursorIndexOfTumbnailUrl)) {
                  _tmpTumbnailUrl = null;
               } else {
                  _tmpTumbnailUrl = _cursor.getString(_cursorIndexOfTumbnailUrl);
               }

               String _tmpTopicId;
               if (_cursor.isNull(_cursorIndexOfTopicId)) {
                  _tmpTopicId = null;
               } else {
                  _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
               }

               // These five consecutive int reads, duplicate_show through read_count, feed five
               // consecutive constructor arguments after topic_id.
               int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
               int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
               int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
               int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
               int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
               long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
               long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
               String _tmpTags;
               if (_cursor.isNull(_cursorIndexOfTags)) {
                  _tmpTags = null;
               } else {
                  _tmpTags = _cursor.getString(_cursorIndexOfTags);
               }

               // category_id is numeric, while the area_keywords, image_size and hot_comment
               // columns after it are text and keep the null check.
               int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
               String _tmpAreaKeywords;
               if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                  _tmpAreaKeywords = null;
               } else {
                  _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
               }

               String _tmpImageSize;
               if (_cursor.isNull(_cursorIndexOfImageSize)) {
                  _tmpImageSize = null;
               } else {
                  _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
               }

               String _tmpHotComment;
               if (_cursor.isNull(_cursorIndexOfHotComment)) {
                  _tmpHotComment = null;
               } else {
                  _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
               }

               // is_web_view is read with getInt; for a stored 1, News receives the int 1, with no
               // conversion to a boolean here.
               int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
               String _tmpArticleTags;
               if (_cursor.isNull(_cursorIndexOfArticleTags)) {
                  _tmpArticleTags = null;
               } else {
                  _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
               }

               String _tmpCoverList;
               if (_cursor.isNull(_cursorIndexOfCoverList)) {
                  _tmpCoverList = null;
               } else {
                  _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
               }

               String _tmpCustomInfo;
               if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
                  _tmpCustomInfo = null;
               } else {
                  _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
               }

               String _tmpHotTags;
               if (_cursor.isNull(_cursorIndexOfHotTags)) {
                  _tmpHotTags = null;
               } else {
                  _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
               }

               String _tmpCategoryTags;
               if (_cursor.isNull(_cursorIndexOfCategoryTags)) {
                  _tmpCategoryTags = null;
               } else {
                  _tmpCategoryTags = _cursor.getString(_cursorIndexOfCategoryTags);
               }

               // push_group is numeric and read without a null check, between category_tags and
               // commentator_list, which are text.
               int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
               String _tmpCommentatorList;
               if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                  _tmpCommentatorList = null;
               } else {
                  _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
               }

               // last_read_time is read with getLong and is followed by three int reads:
               // content_type, res_id and show_fragment.
               long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
               int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
               int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
               int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
               String _tmpAreaList;
               if (_cursor.isNull(_cursorIndexOfAreaList)) {
                  _tmpAreaList = null;
               } else {
                  _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
               }

               String _tmpSummary;
               if (_cursor.isNull(_cursorIndexOfSummary)) {
                  _tmpSummary = null;
               } else {
                  _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
               }

               int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
               String _tmpUserContent;
               if (_cursor.isNull(_cursorIndexOfUserContent)) {
                  _tmpUserContent = null;
               } else {
                  _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
               }

               String _tmpElectionContent;
               if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                  _tmpElectionContent = null;
               } else {
                  _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
               }

               int _tmpAiRewriteFlag = _cursor.getInt(_cursorIndexOfAiRewriteFlag);
               String _tmpNewsSourceTitle;
               if (_cursor.isNull(_cursorIndexOfNewsSourceTitle)) {
                  _tmpNewsSourceTitle = null;
               } else {
                  _tmpNewsSourceTitle = _cursor.getString(_cursorIndexOfNewsSourceTitle);
               }

               // day_time is read with getLong, like the other time columns.
               long _tmpDayTime = _cursor.getLong(_cursorIndexOfDayTime);
               String _tmpDescription;
               if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
               } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
               }

               int _tmpSimilarityFlag = _cursor.getInt(_cursorIndexOfSimilarityFlag);
               int _tmpCollectionCount = _cursor.getInt(_cursorIndexOfCollectionCount);
               // need_reporting is the only numeric column kept as a nullable Integer. A NULL
               // stays null here, while any stored number is read with getInt.
               Integer _tmpNeedReporting;
               if (_cursor.isNull(_cursorIndexOfNeedReporting)) {
                  _tmpNeedReporting = null;
               } else {
                  // The int from getInt is boxed on assignment: a stored 1 gives Integer 1, while
                  // NULL takes the branch above and stays null.
                  _tmpNeedReporting = _cursor.getInt(_cursorIndexOfNeedReporting);
               }

               // push_type goes back to a plain getInt with no null check, like the numeric
               // columns before need_reporting.
               int _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
               String _tmpEventId;
               if (_cursor.isNull(_cursorIndexOfEventId)) {
                  _tmpEventId = null;
               } else {
                  _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
               }

               String _tmpRecommendType;
               if (_cursor.isNull(_cursorIndexOfRecommendType)) {
                  _tmpRecommendType = null;
               } else {
                  _tmpRecommendType = _cursor.getString(_cursorIndexOfRecommendType);
               }

               String _tmpStateName;
               if (_cursor.isNull(_cursorIndexOfStateName)) {
                  _tmpStateName = null;
               } else {
                  _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
               }

               String _tmpCityName;
               if (_cursor.isNull(_cursorIndexOfCityName)) {
                  _tmpCityName = null;
               } else {
                  _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
               }

               String _tmpIso;
               if (_cursor.isNull(_cursorIndexOfIso)) {
                  _tmpIso = null;
               } else {
                  _tmpIso = _cursor.getString(_cursorIndexOfIso);
               }

               int _tmpIsInterest = _cursor.getInt(_cursorIndexOfIsInterest);
               // is_history is read as nullable text, not with getInt like is_interest just before
               // it, so News receives it as a String.
               String _tmpIsHistory;
               if (_cursor.isNull(_cursorIndexOfIsHistory)) {
                  _tmpIsHistory = null;
               } else {
                  _tmpIsHistory = _cursor.getString(_cursorIndexOfIsHistory);
               }

               String _tmpBatchId;
               if (_cursor.isNull(_cursorIndexOfBatchId)) {
                  _tmpBatchId = null;
               } else {
                  _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
               }

               int _tmpCopyrighted = _cursor.getInt(_cursorIndexOfCopyrighted);
               String _tmpEndText;
               if (_cursor.isNull(_cursorIndexOfEndText)) {
                  _tmpEndText = null;
               } else {
                  _tmpEndText = _cursor.getString(_cursorIndexOfEndText);
               }

               // The constructor takes its values by position, so this argument list, not the
               // names of the locals, fixes which column fills which field. id and requestId are
               // left out and set below.
               News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpSelneTixUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpTumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent, _tmpAiRewriteFlag, _tmpNewsSourceTitle, _tmpDayTime, _tmpDescription, _tmpSimilarityFlag, _tmpCollectionCount, _tmpNeedReporting, _tmpPushType, _tmpEventId, _tmpRecommendType, _tmpStateName, _tmpCityName, _tmpIso, _tmpIsInterest, _tmpIsHistory, _tmpBatchId, _tmpCopyrighted, _tmpEndText);
               // id is read with getLong and no null check and written through setId straight from
               // the cursor.
               _item.setId(_cursor.getLong(_cursorIndexOfId));
               // requestId is looked up by the camel-case column name requestId, unlike the
               // snake_case names above, and keeps the same null handling as the other text
               // columns.
               String _tmpRequestId;
               if (_cursor.isNull(_cursorIndexOfRequestId)) {
                  _tmpRequestId = null;
               } else {
                  _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
               }

               _item.setRequestId(_tmpRequestId);
               // Each News is appended in cursor order, with both setters already applied.
               _result.add(_item);
            }

            // The raw ArrayList holds only the News objects built above and is returned as
            // List<News>.
            _list = _result;
            break;
         }
      } finally {
         // Runs on both the normal and the throwing path, so the cursor is closed even when a
         // lookup or a read fails midway.
         _cursor.close();
         // Returns the query to Room's pool; after this the query must not be run again, so each
         // instance serves one call().
         this.query.release();
      }

      // Reached only through the break, after the finally block has closed the cursor and released
      // the query.
      return _list;
   }
}
