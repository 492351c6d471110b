package app.news.dao;

public final class RelateNewsResetSequenceStatement extends o4.e0_2 {
    public RelateNewsResetSequenceStatement(o4.y_2 database) {
            super(database);
        }

    @Override
    public final String b() {
        // The named row in sqlite_sequence exists only for an AUTOINCREMENT table that has
        // received an insert. Otherwise this update changes nothing.
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='relate_news'";
    }
}
