package app.news.dao;

public final class SearchVideoNewsDeleteByKey extends o4.e0_2 {
  public SearchVideoNewsDeleteByKey(final o4.y_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Deletes only the rows whose search_key matches the bound value.
    final String _query = "DELETE FROM search_video_news WHERE search_key =?";
    return _query;
  }
}
