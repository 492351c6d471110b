/*
 * Holds a reusable Room statement that sets badge_shown to 0 on every push_news_record row without
 * deleting any.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PushNewsResetBadgeStatement extends SharedSQLiteStatement {

    public PushNewsResetBadgeStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE push_news_record SET badge_shown = 0";
    }
}
