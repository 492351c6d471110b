/*
 * Supplies the shared statement that sets the relate_news counter in sqlite_sequence to 0;
 * RelateNewsDao2.deleteAll runs it so that numbering can restart.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RelateNewsResetSequenceStatement extends SharedSQLiteStatement {
    public RelateNewsResetSequenceStatement(RoomDatabase database) {
            super(database);
        }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='relate_news'";
    }
}
