/*
 * Shared statement that deletes every follow_news row; FollowNewsDaoImpl reuses it for clearCache
 * and deleteAll.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FollowNewsClear extends SharedSQLiteStatement {
    public FollowNewsClear(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM follow_news";
    }
}
