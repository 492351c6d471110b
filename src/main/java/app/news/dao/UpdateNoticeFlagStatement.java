package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets the flag on every notice for a comment, whatever its reply.
 */
public final class UpdateNoticeFlagStatement extends SharedSQLiteStatement {

    public UpdateNoticeFlagStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE notice SET notice_flag = ? WHERE comment_id = ?";
    }
}
