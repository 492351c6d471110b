/*
 * Writes ReadingReports entities into reading_reports through Room, binding news_id and then id in
 * the order createQuery lists them.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.ReadingReports;

public final class ReadingReportsInsertAdapter extends EntityInsertionAdapter {


    public ReadingReportsInsertAdapter(RoomDatabase database) { super(database);}

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, and OR REPLACE overwrites a conflicting row instead
        // of failing.
        return "INSERT OR REPLACE INTO `reading_reports` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }


       @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ReadingReports v = (ReadingReports)entity;
        statement.bindLong(1, v.getNewsId());
        statement.bindLong(2, v.getId());
    }
}
