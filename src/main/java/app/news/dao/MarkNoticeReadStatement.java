/*
 * Shared Room statement setting is_read to 1 on notice rows whose id equals the one bound
 * parameter.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkNoticeReadStatement extends SharedSQLiteStatement {

    public MarkNoticeReadStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE notice SET is_read = 1 WHERE id = ?";
    }
}
