/*
 * Sets the stored AUTOINCREMENT counter for local_push back to 0, so once that table is empty its
 * next generated id is 1.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalPushResetSequenceAdapter extends SharedSQLiteStatement {
    public LocalPushResetSequenceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_push'";
    }
}
