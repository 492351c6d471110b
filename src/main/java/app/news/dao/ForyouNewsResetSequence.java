package app.news.dao;

public final class ForyouNewsResetSequence extends o4.e0_2 {
  public ForyouNewsResetSequence(final o4.y_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Resets only the autoincrement counter for foryou_news; rows already in the table are left as
    // they are.
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='foryou_news'";
    return _query;
  }
}
