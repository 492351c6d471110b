/*
 * Maps RelateNews entities onto relate_news rows for Room's insertion adapter. createQuery
 * supplies the insert-or-replace SQL, and bind fills its two placeholders from each entity,
 * news_id first and then id; nullif turns an id of 0 into NULL.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.RelateNews;

public final class RelateNewsInsertAdapter extends EntityInsertionAdapter {
    public RelateNewsInsertAdapter(RoomDatabase database) {
            super(database);
        }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `relate_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        RelateNews entity = (RelateNews) item;
        statement.bindLong(1, entity.getNewsId());
        statement.bindLong(2, entity.getId());
    }
}
