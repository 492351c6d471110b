/*
 * Supplies the reusable UPDATE that sets the sqlite_sequence counter for preference_news to 0, so
 * autoincrement ids start again from 1.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PreferenceNewsResetSequence extends SharedSQLiteStatement {
    public PreferenceNewsResetSequence(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='preference_news'";
    }
}
