/*
 * Supplies the statement that sets the topic_news counter in sqlite_sequence to 0, so that once
 * the table is empty new ids start again at 1.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopicNewsResetSequenceQuery extends SharedSQLiteStatement {
	public TopicNewsResetSequenceQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String createQuery() {
		return "UPDATE sqlite_sequence SET seq = 0 WHERE name='topic_news'";
	}
}
