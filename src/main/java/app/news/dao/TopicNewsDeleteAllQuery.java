/*
 * Supplies the shared statement that removes every topic_news row; TopicNewsDao2 uses it in both
 * deleteAll and clearCache.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopicNewsDeleteAllQuery extends SharedSQLiteStatement {
	public TopicNewsDeleteAllQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String createQuery() {
		return "DELETE FROM topic_news";
	}
}
