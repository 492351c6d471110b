/*
 * Writes ElectionNews entities into election_news through Room. The query text and bind() must
 * agree position by position: news_id, type, then id.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.election.ElectionNews;

public final class ElectionNewsInsertAdapter extends EntityInsertionAdapter {

    public ElectionNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a key instead of failing, and nullif turns
        // an id of 0 into NULL, so 0 is never written as an id.
        return "INSERT OR REPLACE INTO `election_news` (`news_id`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
    }
    
     @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ElectionNews v = (ElectionNews)entity;
        statement.bindLong(1, v.getNewsId());
        statement.bindLong(2, v.getType());
        statement.bindLong(3, v.getId());
    }
}
