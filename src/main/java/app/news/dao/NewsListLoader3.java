package app.news.dao;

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
	
	public final o4.c0_2 query2;
	
	public NewsListLoader3(NewsDaoImpl dao, o4.c0_2 query) {
		this.database3 = dao;
		this.query2 = query;
	}
	
	@Override
	public final Object call() throws Exception {
		// The query is bound by the caller. This loader only reads it and then releases it in the
		// finally block.
		Cursor cursor = q4.b_2.b(database3.database, query2);
		
		try {
			// Each index is resolved once, before the loop, rather than for every row.
			int index = q4.a_2.a(cursor, "news_id");
			int index2 = q4.a_2.a(cursor, "title");
			int index3 = q4.a_2.a(cursor, "org_img_url");
			int index4 = q4.a_2.a(cursor, "img_url");
			int index5 = q4.a_2.a(cursor, "content");
			int index6 = q4.a_2.a(cursor, "link_url");
			int index7 = q4.a_2.a(cursor, "author");
			int index8 = q4.a_2.a(cursor, "type");
			int index9 = q4.a_2.a(cursor, "news_type");
			int index10 = q4.a_2.a(cursor, "like_count");
			int index11 = q4.a_2.a(cursor, "publish_time");
			int index12 = q4.a_2.a(cursor, "video_id");
			int index13 = q4.a_2.a(cursor, "media_id");
			int index14 = q4.a_2.a(cursor, "media_name");
			int index15 = q4.a_2.a(cursor, "media_icon_url");
			int index16 = q4.a_2.a(cursor, "followed");
			int index17 = q4.a_2.a(cursor, "comment_count");
			int index18 = q4.a_2.a(cursor, "is_read");
			int index19 = q4.a_2.a(cursor, "is_shown");
			int index20 = q4.a_2.a(cursor, "media_home_url");
			int index21 = q4.a_2.a(cursor, "content_total_length");
			int index22 = q4.a_2.a(cursor, "full_content");
			int index23 = q4.a_2.a(cursor, "voice_id");
			int index24 = q4.a_2.a(cursor, "push_shown");
			int index25 = q4.a_2.a(cursor, "thumbnail_url");
			int index26 = q4.a_2.a(cursor, "topic_id");
			int index27 = q4.a_2.a(cursor, "duplicate_show");
			int index28 = q4.a_2.a(cursor, "hot_word_flag");
			int index29 = q4.a_2.a(cursor, "share_count");
			int index30 = q4.a_2.a(cursor, "is_liked");
			int index31 = q4.a_2.a(cursor, "read_count");
			int index32 = q4.a_2.a(cursor, "create_time");
			int index33 = q4.a_2.a(cursor, "update_time");
			int index34 = q4.a_2.a(cursor, "tags");
			int index35 = q4.a_2.a(cursor, "category_id");
			int index36 = q4.a_2.a(cursor, "area_keywords");
			int index37 = q4.a_2.a(cursor, "image_size");
			int index38 = q4.a_2.a(cursor, "hot_comment");
			int index39 = q4.a_2.a(cursor, "is_web_view");
			int index40 = q4.a_2.a(cursor, "article_tags");
			int index41 = q4.a_2.a(cursor, "cover_list");
			int index42 = q4.a_2.a(cursor, "custom_info");
			int index43 = q4.a_2.a(cursor, "hot_tags");
			int index44 = q4.a_2.a(cursor, "category_tags");
			int index45 = q4.a_2.a(cursor, "push_group");
			int index46 = q4.a_2.a(cursor, "commentator_list");
			int index47 = q4.a_2.a(cursor, "last_read_time");
			int index48 = q4.a_2.a(cursor, "content_type");
			int index49 = q4.a_2.a(cursor, "res_id");
			int index50 = q4.a_2.a(cursor, "show_fragment");
			int index51 = q4.a_2.a(cursor, "area_list");
			int index52 = q4.a_2.a(cursor, "summary");
			int index53 = q4.a_2.a(cursor, "obj_type");
			int index54 = q4.a_2.a(cursor, "user_content");
			int index55 = q4.a_2.a(cursor, "election_content");
			int index56 = q4.a_2.a(cursor, "ai_rewrite_flag");
			int index57 = q4.a_2.a(cursor, "news_source_title");
			int index58 = q4.a_2.a(cursor, "day_time");
			int index59 = q4.a_2.a(cursor, "description");
			int index60 = q4.a_2.a(cursor, "similarity_flag");
			int index61 = q4.a_2.a(cursor, "collection_count");
			int index62 = q4.a_2.a(cursor, "need_reporting");
			int index63 = q4.a_2.a(cursor, "push_type");
			int index64 = q4.a_2.a(cursor, "event_id");
			int cIndex = q4.a_2.a(cursor, "recommend_type");
			int index65 = q4.a_2.a(cursor, "state_name");
			int index66 = q4.a_2.a(cursor, "city_name");
			int index67 = q4.a_2.a(cursor, "iso");
			int index68 = q4.a_2.a(cursor, "is_interest");
			int index69 = q4.a_2.a(cursor, "is_history");
			int index70 = q4.a_2.a(cursor, "batch_id");
			int index71 = q4.a_2.a(cursor, "copyrighted");
			int index72 = q4.a_2.a(cursor, "end_text");
			int index73 = q4.a_2.a(cursor, "id");
			int index74 = q4.a_2.a(cursor, "requestId");
			
			// Sized to the row count, so an empty result gives an empty list, never null.
			List<News> list = new ArrayList(cursor.getCount());
			// The text columns are checked with isNull and map SQL NULL to null. The int and long
			// columns are read directly, so a NULL there reads as 0.
			while (cursor.moveToNext()) {
				long j = cursor.getLong(index);
				
				String str = null;
				if (!cursor.isNull(index2)) {
					str = cursor.getString(index2);
				}
				String str2 = null;
				if (!cursor.isNull(index3)) {
					str2 = cursor.getString(index3);
				}
				String str3 = null;
				if (!cursor.isNull(index4)) {
					str3 = cursor.getString(index4);
				}
				String str4 = null;
				if (!cursor.isNull(index5)) {
					str4 = cursor.getString(index5);
				}
				String str5 = null;
				if (!cursor.isNull(index6)) {
					str5 = cursor.getString(index6);
				}
				String str6 = null;
				if (!cursor.isNull(index7)) {
					str6 = cursor.getString(index7);
				}
				String str7 = null;
				if (!cursor.isNull(index8)) {
					str7 = cursor.getString(index8);
				}
				String str8 = null;
				if (!cursor.isNull(index9)) {
					str8 = cursor.getString(index9);
				}
				
				int i = cursor.getInt(index10);
				long j2 = cursor.getLong(index11);
				
				String str9 = null;
				if (!cursor.isNull(index12)) {
					str9 = cursor.getString(index12);
				}
				
				// The arguments must follow the constructor's order exactly. Adding a column means
				// inserting both its index and its argument in the matching position.
				News data = new News(j, str, str2, str3, str4, str5, str6, str7, str8, i, j2, str9,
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
				
				String str10 = null;
				if (!cursor.isNull(index74)) {
					str10 = cursor.getString(index74);
				}
				
				data.setRequestId(str10);
				list.add(data);
			}
			
			return list;
		} finally {
			// This runs on success and on exception, so the cursor is always closed and the query
			// always released.
			cursor.close();
			query2.g();
		}
	}
}
