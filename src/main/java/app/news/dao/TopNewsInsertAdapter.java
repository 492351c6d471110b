/*
 * Writes TopNews entities into top_news with INSERT OR REPLACE: news_id is bound unchanged, an id
 * of 0 becomes NULL through nullif so one can be assigned, and a row sharing a unique key is
 * replaced.
 */
package app.news.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.TopNews;

public final class TopNewsInsertAdapter extends EntityInsertionAdapter<TopNews> {
  public TopNewsInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `top_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final TopNews entity) {
    statement.bindLong(1, entity.getNewsId());
    statement.bindLong(2, entity.getId());
  }
}
