package app.news.dao;

import com.zaldatix.android.brivobex.model.election.ElectionNews;

public final class ElectionNewsInsertAdapter extends o4.k_2 {

    public ElectionNewsInsertAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // OR REPLACE overwrites an existing row with the same key. An id of 0 becomes NULL through
        // nullif so the database assigns one.
        return "INSERT OR REPLACE INTO `election_news` (`news_id`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
    }
    
     @Override
    public final void d(s4.f_2 statement, Object entity) {
        ElectionNews v = (ElectionNews)entity;
        statement.Z(1, v.getNewsId());
        statement.Z(2, v.getType());
        statement.Z(3, v.getId());
    }
}
