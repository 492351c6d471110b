package app.news.dao;

import com.zaldatix.android.brivobex.model.ResidentPush;

/**
 * Binds a ResidentPush to the insert statement; positions 1 to 3 follow the column list in the
 * SQL.
 */
public final class ResidentPushInserter extends o4.k_2 {
    public ResidentPushInserter(o4.y_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(s4.f_2 statement, Object entity) {
        ResidentPush residentPush = (ResidentPush) entity;
        statement.Z(1, residentPush.getNewsId());
        statement.Z(2, residentPush.getPushShown());
        // An id of 0 is sent to SQL as NULL by nullif, so an entity with no id set gets a key from
        // the table instead of writing row 0.
        statement.Z(3, residentPush.getId());
    }

    @Override
    public final String b() {
        // OR REPLACE deletes any row that clashes on a unique key and inserts this one in its
        // place.
        return "INSERT OR REPLACE INTO `resident_push` (`news_id`,`push_shown`,`id`) VALUES (?,?,nullif(?, 0))";
    }
}
