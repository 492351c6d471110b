/*
 * Binds a DetailNewsReqRecord to an INSERT OR REPLACE, so a row that clashes on a unique key is
 * replaced rather than rejected.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.DetailNewsReqRecord;

public final class DetailNewsReqInsertAdapter extends EntityInsertionAdapter<DetailNewsReqRecord> {
  public DetailNewsReqInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `detail_news_req_record` (`news_id`,`detail_news_id`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement, final DetailNewsReqRecord entity) {
    statement.bindLong(1, entity.getNewsId());
    statement.bindLong(2, entity.getDetailNewsId());
    if (entity.getType() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getType());
    }
    // The id passes through nullif(?, 0): an id of 0 is stored as NULL and an id of 7 stays 7.
    // What NULL leads to depends on how the id column is declared.
    statement.bindLong(4, entity.getId());
  }
}
