package app.news.dao;

public final class ForyouNewsDeleteAll extends o4.e0_2 {
  public ForyouNewsDeleteAll(final o4.y_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Clears the table but leaves its sqlite_sequence entry untouched.
    final String _query = "DELETE FROM foryou_news";
    return _query;
  }
}
