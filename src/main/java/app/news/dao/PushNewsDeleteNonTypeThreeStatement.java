/*
 * Holds a reusable Room statement that deletes every push_news_record row whose obj_type is
 * anything but 3.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PushNewsDeleteNonTypeThreeStatement extends SharedSQLiteStatement {

    public PushNewsDeleteNonTypeThreeStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM push_news_record WHERE obj_type != 3";
    }
}
