/*
 * Runs a caller-supplied query against the database held by a NewsDaoImpl and turns every result
 * row into a News object. call() first resolves each expected column name to a cursor index. It
 * then walks the rows, reading nullable text columns through isNull checks and numeric columns
 * directly, and passes the values positionally to the News constructor before setting id and
 * requestId. The cursor is closed and the query released in a finally block, so one instance
 * serves a single call. Being a Callable, it can be handed to an executor or to Room's coroutine
 * helpers.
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

public final class NewsListLoader3 implements Callable {
	
	/**
	 * The DAO whose database field supplies the connection the query runs on.
	 */
	public final NewsDaoImpl database3;
	
	/**
	 * A pooled query that the caller has already bound; this class takes over releasing it.
	 */
	public final RoomSQLiteQuery query2;
	
	/**
	 * The query is stored as given, so all its arguments must be bound before call() runs.
	 */
	public NewsListLoader3(NewsDaoImpl dao, RoomSQLiteQuery query) {
		this.database3 = dao;
		this.query2 = query;
	}
	
	/**
	 * Performs blocking database reads on whatever thread invokes it.
	 */
	@Override
	public final Object call() throws Exception {
		// The false argument leaves the cursor uncopied, and null means no cancellation signal is
		// passed.
		Cursor cursor = DBUtil.query(database3.database, query2, false, null);
		
		try {
			// Each index is looked up once, before the loop. getColumnIndexOrThrow throws
			// IllegalArgumentException when the result lacks a column, so the query must select
			// every column listed here; for example, a SELECT of only news_id and title fails on
			// the third lookup.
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
			// The media_home_url index is kept in selneTixUrlIndex and feeds the constructor
			// argument that follows is_shown.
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
			// need_reporting is the only integer column read as a nullable value, so a NULL there
			// reaches News as null rather than as a number.
			int needReportingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
			int pushTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
			int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
			int recommendTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
			int stateNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
			int cityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
			int isoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iso");
			int isInterestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_interest");
			// is_history is read as text, not as an int like is_read and is_interest.
			int isHistoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_history");
			int batchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batch_id");
			int copyrightedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyrighted");
			// The 5-to-6 migration adds end_text to news as NOT NULL DEFAULT '', yet the read
			// below still maps NULL to null.
			int endTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_text");
			// id and requestId are the two columns not passed to the constructor; the loop sets
			// them on the object afterwards.
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
			
			// getCount sizes the list up front, and an empty result yields an empty list rather
			// than null.
			List<News> list = new ArrayList(cursor.getCount());
			// The cursor starts before the first row, so moveToNext visits each row once and goes
			// straight to the return when there are no rows.
			while (cursor.moveToNext()) {
				// Numeric columns such as news_id, like_count and publish_time are read without
				// null checks, unlike the text columns.
				long newsId = cursor.getLong(newsIdIndex);
				
				// Each text column starts as null and is read with getString only when the cell is
				// not NULL, which keeps SQL NULL distinct from an empty string.
				String title = null;
				if (!cursor.isNull(titleIndex)) {
					title = cursor.getString(titleIndex);
				}
				String orgImgUrl = null;
				if (!cursor.isNull(orgImgUrlIndex)) {
					orgImgUrl = cursor.getString(orgImgUrlIndex);
				}
				String imgUrl = null;
				if (!cursor.isNull(imgUrlIndex)) {
					imgUrl = cursor.getString(imgUrlIndex);
				}
				String content = null;
				if (!cursor.isNull(contentIndex)) {
					content = cursor.getString(contentIndex);
				}
				String linkUrl = null;
				if (!cursor.isNull(linkUrlIndex)) {
					linkUrl = cursor.getString(linkUrlIndex);
				}
				String author = null;
				if (!cursor.isNull(authorIndex)) {
					author = cursor.getString(authorIndex);
				}
				String type = null;
				if (!cursor.isNull(typeIndex)) {
					type = cursor.getString(typeIndex);
				}
				String newsType = null;
				if (!cursor.isNull(newsTypeIndex)) {
					newsType = cursor.getString(newsTypeIndex);
				}
				
				int likeCount = cursor.getInt(likeCountIndex);
				long publishTime = cursor.getLong(publishTimeIndex);
				
				String videoId = null;
				if (!cursor.isNull(videoIdIndex)) {
					videoId = cursor.getString(videoIdIndex);
				}
				
				// Arguments are positional and must follow the News constructor's parameter order
				// exactly. Many neighbours share a type, for example the ints followed,
				// comment_count, is_read and is_shown, so a swap would still compile but put
				// values in the wrong fields.
				News data = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId,
						cursor.getInt(mediaIdIndex), cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex), cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex),
						cursor.getInt(followedIndex), cursor.getInt(commentCountIndex), cursor.getInt(isReadIndex), cursor.getInt(isShownIndex), cursor.isNull(selneTixUrlIndex)
						? null : cursor.getString(selneTixUrlIndex), cursor.getInt(contentTotalLengthIndex), cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex), cursor.isNull(voiceIdIndex)
						? null : cursor.getString(voiceIdIndex), cursor.getInt(pushShownIndex), cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex), cursor.isNull(topicIdIndex)
						? null : cursor.getString(topicIdIndex), cursor.getInt(duplicateShowIndex), cursor.getInt(hotWordFlagIndex), cursor.getInt(shareCountIndex), cursor.getInt(isLikedIndex),
						cursor.getInt(readCountIndex), cursor.getLong(createTimeIndex), cursor.getLong(updateTimeIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex),
						cursor.getInt(categoryIdIndex), cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex), cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex),
						cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex), cursor.getInt(isWebViewIndex), cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex),
						cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex), cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex), cursor.isNull(hotTagsIndex)
						? null : cursor.getString(hotTagsIndex), cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex), cursor.getInt(pushGroupIndex),
						cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex), cursor.getLong(lastReadTimeIndex), cursor.getInt(contentTypeIndex), cursor.getInt(resIdIndex),
						cursor.getInt(showFragmentIndex), cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex), cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex),
						cursor.getInt(objTypeIndex), cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex), cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex),
						cursor.getInt(aiRewriteFlagIndex), cursor.isNull(newsSourceTitleIndex) ? null : cursor.getString(newsSourceTitleIndex), cursor.getLong(dayTimeIndex),
						cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.getInt(similarityFlagIndex), cursor.getInt(collectionCountIndex),
						cursor.isNull(needReportingIndex) ? null : cursor.getInt(needReportingIndex), cursor.getInt(pushTypeIndex), cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex),
						cursor.isNull(recommendTypeIndex) ? null : cursor.getString(recommendTypeIndex), cursor.isNull(stateNameIndex) ? null : cursor.getString(stateNameIndex),
						cursor.isNull(cityNameIndex) ? null : cursor.getString(cityNameIndex), cursor.isNull(isoIndex) ? null : cursor.getString(isoIndex),
						cursor.getInt(isInterestIndex), cursor.isNull(isHistoryIndex) ? null : cursor.getString(isHistoryIndex), cursor.isNull(batchIdIndex) ? null : cursor.getString(batchIdIndex),
						cursor.getInt(copyrightedIndex), cursor.isNull(endTextIndex) ? null : cursor.getString(endTextIndex));
				
				// The row's id goes in through the setter, since the constructor has no slot for
				// it.
				data.setId(cursor.getLong(idIndex));
				
				// requestId gets the same null guard as the other text columns before it is set.
				String requestId = null;
				if (!cursor.isNull(requestIdIndex)) {
					requestId = cursor.getString(requestIdIndex);
				}
				
				data.setRequestId(requestId);
				// Rows are added in cursor order, so the list keeps whatever ordering the caller's
				// query used.
				list.add(data);
			}
			
			// The List<News> is returned as Object, as the raw Callable interface requires.
			return list;
		} finally {
			// Closing the cursor and releasing query2 run even if a lookup or constructor call
			// throws. After release Room may reuse the pooled query, so call() must not run twice
			// on the same instance.
			cursor.close();
			query2.release();
		}
	}
}
