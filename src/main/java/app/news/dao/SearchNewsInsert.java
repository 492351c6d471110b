/*
 * Binds SearchNews rows into an INSERT OR IGNORE on search_news; SearchNewsDaoImpl uses this
 * adapter for its batch insert.
 */
package app.news.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.SearchNews;

public final class SearchNewsInsert extends EntityInsertionAdapter {
    public SearchNewsInsert(RoomDatabase db) {
        super(db);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        SearchNews entity = (SearchNews) value;
        statement.bindLong(1, entity.getNewsId());
        // bindString cannot take null, so a missing search key is bound as SQL NULL instead; the
        // link URL below follows the same rule.
        if (entity.getSearchKey() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getSearchKey());
        }
        if (entity.getLinkUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getLinkUrl());
        }
        // An id of 0 becomes NULL through nullif, letting SQLite assign a fresh id; a nonzero id
        // is stored as given, and a clash is then ignored.
        statement.bindLong(4, entity.getId());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `search_news` (`news_id`,`search_key`,`link_url`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }
}
