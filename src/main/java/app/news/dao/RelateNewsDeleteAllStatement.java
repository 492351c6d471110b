package app.news.dao;

/**
 * Removes every row from relate_news in one statement.
 */
public final class RelateNewsDeleteAllStatement extends o4.e0_2 {
    public RelateNewsDeleteAllStatement(o4.y_2 database) {
            super(database);
        }

    @Override
    public final String b() {
        return "DELETE FROM relate_news";
    }
}
