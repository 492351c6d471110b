/*
 * Opposite of marking shown: sets push_shown back to 0 on every local_push row whose news_id
 * equals the single bound value.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalPushMarkUnshownAdapter extends SharedSQLiteStatement {
    public LocalPushMarkUnshownAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE local_push SET push_shown = 0 WHERE news_id =?";
    }
}
