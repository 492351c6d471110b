/*
 * Holds the statement that deletes every row of headlines_news, compiled once and reused through
 * acquire and release by the DAO's clearCache.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadlinesNewsDeleteAllStatement extends SharedSQLiteStatement {
  public HeadlinesNewsDeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM headlines_news";
  }
}
