/*
 * Supplies the reusable statement that removes every search_video_news row;
 * SearchVideoNewsDaoImpl.deleteAll acquires, runs and releases it.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchVideoNewsDeleteAll extends SharedSQLiteStatement {
  public SearchVideoNewsDeleteAll(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM search_video_news";
    return _query;
  }
}
