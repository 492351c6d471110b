/*
 * Holds the shared statement that sets the headlines_news entry in sqlite_sequence back to 0; if
 * the table has no entry there yet, the update changes no rows.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadlinesNewsResetSequenceStatement extends SharedSQLiteStatement {
  public HeadlinesNewsResetSequenceStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE sqlite_sequence SET seq = 0 WHERE name='headlines_news'";
  }
}
