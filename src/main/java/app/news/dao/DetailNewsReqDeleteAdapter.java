/*
 * Supplies the SQL that deletes detail_news_req_record rows by detail news id and type, for
 * SharedSQLiteStatement to compile once and lend out through acquire and release.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DetailNewsReqDeleteAdapter extends SharedSQLiteStatement {
  public DetailNewsReqDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM detail_news_req_record WHERE detail_news_id = ? AND type = ?";
    return _query;
  }
}
