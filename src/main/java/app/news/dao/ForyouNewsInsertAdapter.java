package app.news.dao;

import com.zaldatix.android.brivobex.model.ForyouNews;

/**
 * Writes ForyouNews rows; when a row clashes with an existing key, the new row replaces the old
 * one.
 */
public final class ForyouNewsInsertAdapter extends o4.k_2 {
  public ForyouNewsInsertAdapter(final o4.y_2 db) {
    super(db);
  }

  @Override
  public final String b() {
    // nullif makes an id of 0 become NULL, so the database assigns a new id.
    return "INSERT OR REPLACE INTO `foryou_news` (`news_id`,`group`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public final void d(final s4.f_2 statement, final Object item) {
    final ForyouNews entity = (ForyouNews) item;
    statement.Z(1, entity.getNewsId());
    statement.Z(2, entity.getGroup());
    statement.Z(3, entity.getId());
  }
}
