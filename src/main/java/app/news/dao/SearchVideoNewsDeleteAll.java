package app.news.dao;

public final class SearchVideoNewsDeleteAll extends o4.e0_2 {
  public SearchVideoNewsDeleteAll(final o4.y_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Removes every row whatever the search key.
    final String _query = "DELETE FROM search_video_news";
    return _query;
  }
}
