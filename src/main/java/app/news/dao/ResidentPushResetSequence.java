/*
 * Supplies the update that zeroes SQLite's autoincrement counter for resident_push in
 * sqlite_sequence, so later inserts after deleteAll count from 1 again.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResidentPushResetSequence extends SharedSQLiteStatement {
    public ResidentPushResetSequence(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='resident_push'";
    }
}
