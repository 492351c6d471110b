/*
 * Holds one reusable statement that deletes every row of video_news, leaving the table empty after
 * a single execution.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VideoNewsDeleteAllAdapter extends SharedSQLiteStatement {
    public VideoNewsDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM video_news";
    }
}
