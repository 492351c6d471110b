/*
 * Binds SearchVideoNews entities into an INSERT OR IGNORE for SearchVideoNewsDaoImpl.insertAll, so
 * a conflicting row is skipped without error.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.SearchVideoNews;

public final class SearchVideoNewsInsertAdapter extends EntityInsertionAdapter {
  public SearchVideoNewsInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // nullif binds an id of 0 as NULL rather than 0, so an unset id never lands as key 0.
    return "INSERT OR IGNORE INTO `search_video_news` (`news_id`,`search_key`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final SearchVideoNews entity = (SearchVideoNews) item;
    statement.bindLong(1, entity.getNewsId());
    // A null search key must go through bindNull, since bindString is not given null here.
    if (entity.getSearchKey() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getSearchKey());
    }
    statement.bindLong(3, entity.getId());
  }
}
