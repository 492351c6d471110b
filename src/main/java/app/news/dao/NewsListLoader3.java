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
 * Reads every row of query2's result into a list of News. Columns are looked up by name, so the
 * select may list them in any order.
 */
public final class NewsListLoader3 implements Callable {
	
	public final NewsDaoImpl database3;
	
	public final RoomSQLiteQuery query2;
	
	public NewsListLoader3(NewsDaoImpl dao, RoomSQLiteQuery query) {
		this.database3 = dao;
		this.query2 = query;
	}
	
	@Override
	public final Object call() throws Exception {
		// The query is bound by the caller. This loader only reads it and then releases it in the
		// finally block.
		Cursor cursor = DBUtil.query(database3.database, query2, false, null);
		
		try {
			// Each index is resolved once, before the loop, rather than for every row.
			int index = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
			int index2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
			int index3 = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
			int index4 = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
			int index5 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
			int index6 = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
			int index7 = CursorUtil.getColumnIndexOrThrow(cursor, "author");
			int index8 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
			int index9 = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
			int index10 = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
			int index11 = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
			int index12 = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
			int index13 = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
			int index14 = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
			int index15 = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
			int index16 = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
			int index17 = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
			int index18 = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
			int index19 = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
			int index20 = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
			int index21 = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
			int index22 = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
			int index23 = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
			int index24 = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
			int index25 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
			int index26 = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
			int index27 = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
			int index28 = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
			int index29 = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
			int index30 = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
			int index31 = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
			int index32 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
			int index33 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
			int index34 = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
			int index35 = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
			int index36 = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
			int index37 = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
			int index38 = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
			int index39 = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
			int index40 = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
			int index41 = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
			int index42 = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
			int index43 = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
			int index44 = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
			int index45 = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
			int index46 = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
			int index47 = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
			int index48 = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
			int index49 = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
			int index50 = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
			int index51 = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
			int index52 = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
			int index53 = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
			int index54 = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
			int index55 = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
			int index56 = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
			int index57 = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
			int index58 = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
			int index59 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
			int index60 = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
			int index61 = CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
			int index62 = CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
			int index63 = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
			int index64 = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
			int cIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
			int index65 = CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
			int index66 = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
			int index67 = CursorUtil.getColumnIndexOrThrow(cursor, "iso");
			int index68 = CursorUtil.getColumnIndexOrThrow(cursor, "is_interest");
			int index69 = CursorUtil.getColumnIndexOrThrow(cursor, "is_history");
			int index70 = CursorUtil.getColumnIndexOrThrow(cursor, "batch_id");
			int index71 = CursorUtil.getColumnIndexOrThrow(cursor, "copyrighted");
			int index72 = CursorUtil.getColumnIndexOrThrow(cursor, "end_text");
			int index73 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int index74 = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
			
			// Sized to the row count, so an empty result gives an empty list, never null.
			List<News> list = new ArrayList(cursor.getCount());
			// The text columns are checked with isNull and map SQL NULL to null. The int and long
			// columns are read directly, so a NULL there reads as 0.
			while (cursor.moveToNext()) {
				long newsId = cursor.getLong(index);
				
				String title = null;
				if (!cursor.isNull(index2)) {
					title = cursor.getString(index2);
				}
				String orgImgUrl = null;
				if (!cursor.isNull(index3)) {
					orgImgUrl = cursor.getString(index3);
				}
				String imgUrl = null;
				if (!cursor.isNull(index4)) {
					imgUrl = cursor.getString(index4);
				}
				String content = null;
				if (!cursor.isNull(index5)) {
					content = cursor.getString(index5);
				}
				String linkUrl = null;
				if (!cursor.isNull(index6)) {
					linkUrl = cursor.getString(index6);
				}
				String author = null;
				if (!cursor.isNull(index7)) {
					author = cursor.getString(index7);
				}
				String type = null;
				if (!cursor.isNull(index8)) {
					type = cursor.getString(index8);
				}
				String newsType = null;
				if (!cursor.isNull(index9)) {
					newsType = cursor.getString(index9);
				}
				
				int likeCount = cursor.getInt(index10);
				long publishTime = cursor.getLong(index11);
				
				String videoId = null;
				if (!cursor.isNull(index12)) {
					videoId = cursor.getString(index12);
				}
				
				// The arguments must follow the constructor's order exactly. Adding a column means
				// inserting both its index and its argument in the matching position.
				News data = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId,
						cursor.getInt(index13), cursor.isNull(index14) ? null : cursor.getString(index14), cursor.isNull(index15) ? null : cursor.getString(index15),
						cursor.getInt(index16), cursor.getInt(index17), cursor.getInt(index18), cursor.getInt(index19), cursor.isNull(index20)
						? null : cursor.getString(index20), cursor.getInt(index21), cursor.isNull(index22) ? null : cursor.getString(index22), cursor.isNull(index23)
						? null : cursor.getString(index23), cursor.getInt(index24), cursor.isNull(index25) ? null : cursor.getString(index25), cursor.isNull(index26)
						? null : cursor.getString(index26), cursor.getInt(index27), cursor.getInt(index28), cursor.getInt(index29), cursor.getInt(index30),
						cursor.getInt(index31), cursor.getLong(index32), cursor.getLong(index33), cursor.isNull(index34) ? null : cursor.getString(index34),
						cursor.getInt(index35), cursor.isNull(index36) ? null : cursor.getString(index36), cursor.isNull(index37) ? null : cursor.getString(index37),
						cursor.isNull(index38) ? null : cursor.getString(index38), cursor.getInt(index39), cursor.isNull(index40) ? null : cursor.getString(index40),
						cursor.isNull(index41) ? null : cursor.getString(index41), cursor.isNull(index42) ? null : cursor.getString(index42), cursor.isNull(index43)
						? null : cursor.getString(index43), cursor.isNull(index44) ? null : cursor.getString(index44), cursor.getInt(index45),
						cursor.isNull(index46) ? null : cursor.getString(index46), cursor.getLong(index47), cursor.getInt(index48), cursor.getInt(index49),
						cursor.getInt(index50), cursor.isNull(index51) ? null : cursor.getString(index51), cursor.isNull(index52) ? null : cursor.getString(index52),
						cursor.getInt(index53), cursor.isNull(index54) ? null : cursor.getString(index54), cursor.isNull(index55) ? null : cursor.getString(index55),
						cursor.getInt(index56), cursor.isNull(index57) ? null : cursor.getString(index57), cursor.getLong(index58),
						cursor.isNull(index59) ? null : cursor.getString(index59), cursor.getInt(index60), cursor.getInt(index61),
						cursor.isNull(index62) ? null : cursor.getInt(index62), cursor.getInt(index63), cursor.isNull(index64) ? null : cursor.getString(index64),
						cursor.isNull(cIndex) ? null : cursor.getString(cIndex), cursor.isNull(index65) ? null : cursor.getString(index65),
						cursor.isNull(index66) ? null : cursor.getString(index66), cursor.isNull(index67) ? null : cursor.getString(index67),
						cursor.getInt(index68), cursor.isNull(index69) ? null : cursor.getString(index69), cursor.isNull(index70) ? null : cursor.getString(index70),
						cursor.getInt(index71), cursor.isNull(index72) ? null : cursor.getString(index72));
				
				// The id and requestId are not constructor arguments, so they are set after the
				// object is built.
				data.setId(cursor.getLong(index73));
				
				String requestId = null;
				if (!cursor.isNull(index74)) {
					requestId = cursor.getString(index74);
				}
				
				data.setRequestId(requestId);
				list.add(data);
			}
			
			return list;
		} finally {
			// This runs on success and on exception, so the cursor is always closed and the query
			// always released.
			cursor.close();
			query2.release();
		}
	}
}
