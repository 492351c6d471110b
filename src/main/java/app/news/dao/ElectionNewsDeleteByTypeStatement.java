/*
 * Holds a reusable Room statement that deletes every election_news row whose type equals its one
 * bound argument.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ElectionNewsDeleteByTypeStatement extends SharedSQLiteStatement {
    
    public ElectionNewsDeleteByTypeStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM election_news where type =?";
    }
    
}
