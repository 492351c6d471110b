/*
 * Binds LocalNews entities to an insert into local_news that replaces the existing row on a
 * constraint conflict.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.LocalNews;

public final class LocalNewsInsertAdapter extends EntityInsertionAdapter {
	public LocalNewsInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String createQuery() {
		// nullif turns an id of 0 into NULL so SQLite assigns the next id, while a nonzero id such
		// as 7 overwrites row 7.
		return "INSERT OR REPLACE INTO `local_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
	}
	
	@Override
	public final void bind(SupportSQLiteStatement source, Object entity) {
		LocalNews localNews = (LocalNews) entity;
		source.bindLong(1, localNews.getNewsId());
		source.bindLong(2, localNews.getId());
	}
}
