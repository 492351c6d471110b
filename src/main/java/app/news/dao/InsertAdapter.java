/*
 * Binds each MediaNewsV2 into an INSERT OR REPLACE on media_news_v2, with parameters 1 to 4
 * following the column list's order.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.MediaNewsV2;

public final class InsertAdapter extends EntityInsertionAdapter {

	@Override
	public final void bind(SupportSQLiteStatement statement, Object entity) {
		MediaNewsV2 mediaNewsV2 = (MediaNewsV2) entity;

		statement.bindLong(1, mediaNewsV2.getNewsId());
		statement.bindLong(2, mediaNewsV2.getMediaId());
		statement.bindLong(3, mediaNewsV2.getType());
		statement.bindLong(4, mediaNewsV2.getId());
	}

	@Override
	public final String createQuery() {
		// nullif turns an id of 0 into NULL, so an unset id is not stored as 0; any other id goes
		// in as given.
		return "INSERT OR REPLACE INTO `media_news_v2` (`news_id`,`media_id`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))";
	}

	public InsertAdapter(RoomDatabase __db) {
		super(__db);
	}
}
