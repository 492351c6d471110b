/*
 * Supplies the SQL that clearCache and deleteAll run to remove every resident_push row, with no
 * condition.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResidentPushDeleteAll extends SharedSQLiteStatement {
    public ResidentPushDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resident_push";
    }
}
