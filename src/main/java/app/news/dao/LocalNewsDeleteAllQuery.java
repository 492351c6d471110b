/*
 * Supplies the shared statement that deletes every local_news row; LocalNewsDao2 uses it in both
 * deleteAll and clearCache.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalNewsDeleteAllQuery extends SharedSQLiteStatement {
	public LocalNewsDeleteAllQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String createQuery() {
		return "DELETE FROM local_news";
	}
}
