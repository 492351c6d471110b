/*
 * Shared statement deleting the follow_news rows whose media_id equals the single bound parameter,
 * used by deleteByMediaId.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FollowNewsDeleteByMedia extends SharedSQLiteStatement {
    public FollowNewsDeleteByMedia(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM follow_news WHERE media_id =?";
    }
}
