package app.news.dao;

import com.zaldatix.android.brivobex.model.LocalPush;

/**
 * Binds a LocalPush in the column order news_id, push_type, push_shown, id.
 */
public final class LocalPushInsertionAdapter extends o4.k_2 {
    @Override
    public final void d(s4.f_2 statement, Object entity) {
        LocalPush push = (LocalPush) entity;
        statement.Z(1, push.getNewsId());
        statement.Z(2, push.getPushType());
        statement.Z(3, push.getPushShown());
        // An id of 0 is turned into NULL by nullif, letting SQLite assign a fresh row id.
        statement.Z(4, push.getId());
    }

    public LocalPushInsertionAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `local_push` (`news_id`,`push_type`,`push_shown`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }
}
