/*
 * Supplies the shared statement that deletes the topic_news rows of one topic; the caller must
 * bind the topic id to its single placeholder first.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopicNewsDeleteByTopicQuery extends SharedSQLiteStatement {
	public TopicNewsDeleteByTopicQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String createQuery() {
		return "DELETE FROM topic_news where topic_id = ?";
	}
}
