/*
 * Shared statement that sets the AUTOINCREMENT counter for follow_news back to 0 in SQLite's
 * sqlite_sequence table.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FollowNewsResetSequence extends SharedSQLiteStatement {
    public FollowNewsResetSequence(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='follow_news'";
    }
}
