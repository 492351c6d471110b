/*
 * Supplies a reusable delete for local_push rows with a given news_id; the caller binds that id to
 * the single placeholder.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalPushDeleteByNewsIdAdapter extends SharedSQLiteStatement {
    public LocalPushDeleteByNewsIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM local_push WHERE news_id =?";
    }
}
