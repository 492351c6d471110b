/*
 * Shared UPDATE that sets follow_status to 0 on every row of news_media_v2, leaving the rows
 * themselves in place.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetFollowStatusStatement extends SharedSQLiteStatement {
    public ResetFollowStatusStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news_media_v2 SET follow_status = 0";
    }
}
