/*
 * Writes PreferenceNews objects into preference_news with INSERT OR REPLACE, so an incoming row
 * that clashes on a unique key replaces the stored one. bind fills the four placeholders in the
 * query's column order. An id of 0 becomes NULL through nullif, which lets SQLite assign a new id.
 */
package app.news.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.PreferenceNews;

public final class PreferenceNewsInsertAdapter extends EntityInsertionAdapter {
    public PreferenceNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `preference_news` (`news_id`,`category_id`,`category_name`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        PreferenceNews entity = (PreferenceNews) o;
        statement.bindLong(1, entity.getNewsId());
        statement.bindLong(2, (long) entity.getCategoryId());
        // A null category name is bound as SQL NULL, since bindString is only called with a real
        // value.
        if (entity.getCategoryName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getCategoryName());
        }
        statement.bindLong(4, entity.getId());
    }
}
