/*
 * Shared DELETE that removes every row of news_media_v2 each time it runs, with no parameters to
 * bind.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllMediaStatement extends SharedSQLiteStatement {
    public DeleteAllMediaStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news_media_v2";
    }
}
