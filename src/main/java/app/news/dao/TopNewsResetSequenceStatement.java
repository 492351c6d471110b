/*
 * Holds the shared statement that rewinds the top_news counter in sqlite_sequence to 0; with no
 * such entry, nothing changes.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopNewsResetSequenceStatement extends SharedSQLiteStatement {
  public TopNewsResetSequenceStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE sqlite_sequence SET seq = 0 WHERE name='top_news'";
  }
}
