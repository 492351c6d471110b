/*
 * Shared Room statement deleting notice rows whose id equals the one bound parameter.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNoticeStatement extends SharedSQLiteStatement {

    public DeleteNoticeStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM notice WHERE id =?";
    }
}
