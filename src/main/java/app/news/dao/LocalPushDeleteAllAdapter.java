/*
 * Holds one reusable statement that empties the local_push table, removing every row in a single
 * execution.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalPushDeleteAllAdapter extends SharedSQLiteStatement {
    public LocalPushDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM local_push";
    }
}
