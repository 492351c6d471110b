package app.news.dao;

import com.zaldatix.android.brivobex.model.ReadingReports;

public final class ReadingReportsInsertAdapter extends o4.k_2 {


    public ReadingReportsInsertAdapter(o4.y_2 database) { super(database);}

    @Override
    public String b() {
        // nullif makes an id of 0 insert as NULL, so the database assigns a new id.
        return "INSERT OR REPLACE INTO `reading_reports` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }


       @Override
    public final void d(s4.f_2 statement, Object entity) {
        ReadingReports v = (ReadingReports)entity;
        statement.Z(1, v.getNewsId());
        // Leave id at 0 for new reports so that nullif applies.
        statement.Z(2, v.getId());
    }
}
