/*
 * Writes TopicNews entities into topic_news, replacing the existing row on a constraint conflict.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.TopicNews;

public final class TopicNewsInsertAdapter extends EntityInsertionAdapter {
	public TopicNewsInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String createQuery() {
		// nullif maps an id of 0 to NULL, letting SQLite pick a fresh id, while any other id, say
		// 12, replaces the row with that id.
		return "INSERT OR REPLACE INTO `topic_news` (`news_id`,`topic_id`,`id`) VALUES (?,?,nullif(?, 0))";
	}
	
	@Override
	public final void bind(SupportSQLiteStatement source, Object entity) {
		TopicNews topicNews = (TopicNews) entity;
		source.bindLong(1, topicNews.getNewsId());
		source.bindLong(2, topicNews.getTopicId());
		
		// Bound third to match the nullif placeholder.
		source.bindLong(3, topicNews.getId());
	}
}
