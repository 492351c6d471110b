/*
 * Supplies the reusable statement that sets the foryou_news counter in sqlite_sequence to 0;
 * ForyouNewsDaoImpl.deleteAll runs it.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ForyouNewsResetSequence extends SharedSQLiteStatement {
  public ForyouNewsResetSequence(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='foryou_news'";
    return _query;
  }
}
