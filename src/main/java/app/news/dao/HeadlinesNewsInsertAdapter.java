/*
 * Turns each HeadlinesNews into one INSERT OR REPLACE on headlines_news; news_id is bound as
 * given, nullif maps an id of 0 to NULL so the database can assign one, and any nonzero id
 * overwrites a row with the same key.
 */
package app.news.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.HeadlinesNews;

public final class HeadlinesNewsInsertAdapter extends EntityInsertionAdapter<HeadlinesNews> {
  public HeadlinesNewsInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `headlines_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final HeadlinesNews entity) {
    statement.bindLong(1, entity.getNewsId());
    statement.bindLong(2, entity.getId());
  }
}
