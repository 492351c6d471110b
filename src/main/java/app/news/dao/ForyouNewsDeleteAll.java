/*
 * Supplies the reusable statement that removes every foryou_news row; ForyouNewsDaoImpl.clearCache
 * acquires, runs and releases it.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ForyouNewsDeleteAll extends SharedSQLiteStatement {
  public ForyouNewsDeleteAll(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM foryou_news";
    return _query;
  }
}
