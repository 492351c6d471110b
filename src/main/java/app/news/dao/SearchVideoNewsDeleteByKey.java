/*
 * Supplies a reusable statement deleting the search_video_news rows whose search_key equals its
 * one bound argument; binding NULL matches no rows.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchVideoNewsDeleteByKey extends SharedSQLiteStatement {
  public SearchVideoNewsDeleteByKey(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM search_video_news WHERE search_key =?";
    return _query;
  }
}
