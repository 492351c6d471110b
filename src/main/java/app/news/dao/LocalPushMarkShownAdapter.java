/*
 * Reusable update that sets push_shown to 1 on every local_push row matching the bound news_id; no
 * match changes nothing.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalPushMarkShownAdapter extends SharedSQLiteStatement {
    public LocalPushMarkShownAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE local_push SET push_shown = 1 WHERE news_id =?";
    }
}
