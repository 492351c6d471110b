package app.news.dao;

import com.zaldatix.android.brivobex.model.SearchVideoNews;

/**
 * Writes SearchVideoNews rows; a row that clashes with an existing key is skipped rather than
 * replacing it.
 */
public final class SearchVideoNewsInsertAdapter extends o4.k_2 {
  public SearchVideoNewsInsertAdapter(final o4.y_2 db) {
    super(db);
  }

  @Override
  public final String b() {
    // nullif turns an id of 0 into NULL, so a new entity with id 0 gets an id assigned by the
    // database.
    return "INSERT OR IGNORE INTO `search_video_news` (`news_id`,`search_key`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public final void d(final s4.f_2 statement, final Object item) {
    final SearchVideoNews entity = (SearchVideoNews) item;
    statement.Z(1, entity.getNewsId());
    // A null search key is bound as SQL NULL.
    if (entity.getSearchKey() == null) {
      statement.j0(2);
    } else {
      statement.M(2, entity.getSearchKey());
    }
    statement.Z(3, entity.getId());
  }
}
