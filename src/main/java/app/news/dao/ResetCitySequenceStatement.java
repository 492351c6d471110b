package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Resets the autoincrement counter so new city_news ids start again from 1.
 */
public final class ResetCitySequenceStatement extends SharedSQLiteStatement {

    public ResetCitySequenceStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='city_news'";
    }
}
