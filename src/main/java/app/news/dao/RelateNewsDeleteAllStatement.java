/*
 * Supplies the shared, reusable statement that deletes every row of relate_news;
 * RelateNewsDao2.clearCache acquires, runs and releases it.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RelateNewsDeleteAllStatement extends SharedSQLiteStatement {
    public RelateNewsDeleteAllStatement(RoomDatabase database) {
            super(database);
        }

    @Override
    public final String createQuery() {
        return "DELETE FROM relate_news";
    }
}
