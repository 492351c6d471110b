/*
 * Shared DELETE that removes the news_media_v2 row whose media_id equals its single parameter,
 * which callers bind before each run.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteMediaByIdStatement extends SharedSQLiteStatement {
    public DeleteMediaByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news_media_v2 WHERE media_id =?";
    }
}
