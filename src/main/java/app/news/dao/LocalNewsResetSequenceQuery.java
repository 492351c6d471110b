/*
 * Supplies the statement that sets the local_news counter in sqlite_sequence to 0, so that once
 * the table is empty the next generated id is 1.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalNewsResetSequenceQuery extends SharedSQLiteStatement {
	public LocalNewsResetSequenceQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String createQuery() {
		return "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_news'";
	}
}
