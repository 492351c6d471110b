/*
 * Binds a ResidentPush into an insert-or-replace on resident_push in column order news_id,
 * push_shown, id. An id of 0 becomes NULL through nullif, so SQLite assigns a new id, while a
 * non-zero id replaces any existing row that has that id.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.ResidentPush;

public final class ResidentPushInserter extends EntityInsertionAdapter {
    public ResidentPushInserter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ResidentPush residentPush = (ResidentPush) entity;
        statement.bindLong(1, residentPush.getNewsId());
        statement.bindLong(2, residentPush.getPushShown());
        statement.bindLong(3, residentPush.getId());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `resident_push` (`news_id`,`push_shown`,`id`) VALUES (?,?,nullif(?, 0))";
    }
}
