/*
 * Supplies the delete that deleteById runs; its one placeholder takes the news id, and every row
 * with that news_id is removed.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResidentPushDeleteByNews extends SharedSQLiteStatement {
    public ResidentPushDeleteByNews(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resident_push WHERE news_id =?";
    }
}
