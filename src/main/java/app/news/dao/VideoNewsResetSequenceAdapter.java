/*
 * Resets the video_news counter in sqlite_sequence to 0, so the next generated id starts again at
 * 1 once that table is empty.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VideoNewsResetSequenceAdapter extends SharedSQLiteStatement {
    public VideoNewsResetSequenceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='video_news'";
    }
}
