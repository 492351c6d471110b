package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets the flag only on the notice matching both comment and reply.
 */
public final class UpdateNoticeFlagReplyStatement extends SharedSQLiteStatement {

    public UpdateNoticeFlagReplyStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE notice SET notice_flag = ? WHERE comment_id = ? AND reply_id = ?";
    }
}
