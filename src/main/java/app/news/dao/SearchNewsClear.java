/*
 * Shared statement that deletes every search_news row; SearchNewsDaoImpl runs it for deleteAll.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchNewsClear extends SharedSQLiteStatement {
    public SearchNewsClear(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_news";
    }
}
