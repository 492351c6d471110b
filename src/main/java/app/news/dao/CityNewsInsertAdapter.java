/*
 * Room insertion adapter for city_news: createQuery gives the INSERT OR REPLACE text, and bind
 * fills its three parameters from a CityNews in column order.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.CityNews;

public final class CityNewsInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        // OR REPLACE replaces any row the new one conflicts with, and nullif binds an entity id of
        // 0 as NULL.
        return "INSERT OR REPLACE INTO `city_news` (`news_id`,`city_name`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        CityNews entity = (CityNews) o;
        statement.bindLong(1, entity.getNewsId());
        if (entity.getCityName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getCityName());
        }
        statement.bindLong(3, entity.getId());
    }

    public CityNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
