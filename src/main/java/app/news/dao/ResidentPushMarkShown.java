/*
 * Supplies an update that sets push_shown to 1 on all resident_push rows whose news_id matches the
 * single bound placeholder.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResidentPushMarkShown extends SharedSQLiteStatement {
    public ResidentPushMarkShown(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE resident_push SET push_shown = 1 WHERE news_id =?";
    }
}
