/*
 * Writes a LocalPush into local_push. bind copies its four fields into the placeholders in the
 * same order as the column list, and createQuery supplies the insert, which replaces any row whose
 * key already exists.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.LocalPush;

public final class LocalPushInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        LocalPush push = (LocalPush) entity;
        statement.bindLong(1, push.getNewsId());
        statement.bindLong(2, push.getPushType());
        statement.bindLong(3, push.getPushShown());
        // The id goes last to match the fourth placeholder, which nullif wraps. An id of 0 becomes
        // NULL so the database generates the key, while an id of 7 overwrites row 7.
        statement.bindLong(4, push.getId());
    }

    public LocalPushInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `local_push` (`news_id`,`push_type`,`push_shown`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }
}
