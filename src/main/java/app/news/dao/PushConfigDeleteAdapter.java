/*
 * Holds the SQL that deletes every row of push_config. It has no parameters, so an acquired
 * statement runs without binding.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PushConfigDeleteAdapter extends SharedSQLiteStatement {
  public PushConfigDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM push_config ";
    return _query;
  }
}
