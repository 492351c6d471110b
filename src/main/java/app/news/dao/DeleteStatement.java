/*
 * Supplies the shared Room delete that removes media_news_v2 rows whose media_id and type both
 * match two values bound by the caller.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatement extends SharedSQLiteStatement {

	@Override
	public final String createQuery() {
		return "DELETE FROM media_news_v2 WHERE media_id =? AND type = ?";
	}

	public DeleteStatement(RoomDatabase __db) {
		super(__db);
	}
}
