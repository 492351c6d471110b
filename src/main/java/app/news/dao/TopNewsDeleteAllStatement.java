/*
 * Holds the reusable statement that deletes every row of top_news; TopNewsDaoImpl acquires it for
 * clearCache and releases it afterwards.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopNewsDeleteAllStatement extends SharedSQLiteStatement {
  public TopNewsDeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM top_news";
  }
}
