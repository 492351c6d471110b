package app.news.dao;

import com.zaldatix.android.brivobex.model.CityNews;

/**
 * Upserts city news; an id of 0 becomes NULL so SQLite assigns a new autoincrement id.
 */
public final class CityNewsInsertAdapter extends o4.k_2 {

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `city_news` (`news_id`,`city_name`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void d(s4.f_2 statement, Object o) {
        CityNews entity = (CityNews) o;
        statement.Z(1, entity.getNewsId());
        if (entity.getCityName() == null) {
            statement.j0(2);
        } else {
            statement.M(2, entity.getCityName());
        }
        statement.Z(3, entity.getId());
    }

    public CityNewsInsertAdapter(o4.y_2 database) {
        super(database);
    }
}
