package app.news.dao;

import com.zaldatix.android.brivobex.model.RelateNews;

public final class RelateNewsInsertAdapter extends o4.k_2 {
    public RelateNewsInsertAdapter(o4.y_2 database) {
            super(database);
        }

    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh id. OR REPLACE overwrites a
        // row that hits a conflict instead of failing the batch.
        return "INSERT OR REPLACE INTO `relate_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void d(s4.f_2 statement, Object item) {
        RelateNews entity = (RelateNews) item;
        // Bind positions 1 and 2 must follow the order of the column list in the SQL above.
        statement.Z(1, entity.getNewsId());
        statement.Z(2, entity.getId());
    }
}
