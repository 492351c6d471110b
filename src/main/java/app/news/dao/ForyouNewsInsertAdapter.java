/*
 * Binds ForyouNews entities into an INSERT OR REPLACE for ForyouNewsDaoImpl.insertAll, so a row
 * that clashes on a unique key is replaced rather than failing the batch.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.ForyouNews;

public final class ForyouNewsInsertAdapter extends EntityInsertionAdapter {
  public ForyouNewsInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // nullif binds an id of 0 as NULL rather than 0, so an unset id never lands as key 0.
    return "INSERT OR REPLACE INTO `foryou_news` (`news_id`,`group`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final ForyouNews entity = (ForyouNews) item;
    statement.bindLong(1, entity.getNewsId());
    statement.bindLong(2, entity.getGroup());
    statement.bindLong(3, entity.getId());
  }
}
