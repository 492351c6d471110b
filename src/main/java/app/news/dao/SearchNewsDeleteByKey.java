/*
 * Shared statement deleting the search_news rows whose search_key equals the single bound
 * parameter.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchNewsDeleteByKey extends SharedSQLiteStatement {
    public SearchNewsDeleteByKey(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_news WHERE search_key =?";
    }
}
