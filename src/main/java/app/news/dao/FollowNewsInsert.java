/*
 * Binds each FollowNews into an INSERT OR REPLACE on follow_news; FollowNewsDaoImpl.insertAll runs
 * it once per list element.
 */
package app.news.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.FollowNews;

public final class FollowNewsInsert extends EntityInsertionAdapter {
    public FollowNewsInsert(RoomDatabase db) {
        super(db);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        FollowNews entity = (FollowNews) value;
        statement.bindLong(1, entity.getNewsId());
        statement.bindLong(2, entity.getMediaId());
        // nullif turns an id of 0 into NULL so SQLite picks a new id; a nonzero id such as 12 is
        // kept as given, and REPLACE swaps out any row that clashes with it.
        statement.bindLong(3, entity.getId());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `follow_news` (`news_id`,`media_id`,`id`) VALUES (?,?,nullif(?, 0))";
    }
}
