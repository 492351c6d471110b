package app.news.dao;

/**
 * Resets the autoincrement counter so new city_news ids start again from 1.
 */
public final class ResetCitySequenceStatement extends o4.e0_2 {

    public ResetCitySequenceStatement(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='city_news'";
    }
}
