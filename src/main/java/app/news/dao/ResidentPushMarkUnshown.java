/*
 * Supplies an update that sets push_shown to 0 on all resident_push rows whose news_id matches the
 * single bound placeholder.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResidentPushMarkUnshown extends SharedSQLiteStatement {
    public ResidentPushMarkUnshown(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE resident_push SET push_shown = 0 WHERE news_id =?";
    }
}
