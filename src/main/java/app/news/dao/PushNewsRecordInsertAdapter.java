/*
 * Writes PushNewsRecord entities into push_news_record through Room. createQuery lists 16 columns
 * and bind() fills them in the same order, so any column added to one must be added to the other
 * at the same position.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.PushNewsRecord;

public final class PushNewsRecordInsertAdapter extends EntityInsertionAdapter {

    public PushNewsRecordInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a key instead of failing. nullif maps an
        // id of 0 to NULL, so a record whose id is 0 never stores 0 as its id.
        return "INSERT OR REPLACE INTO `push_news_record` (`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`type`,`push_show_time`,`badge_shown`,`obj_type`,`media_name`,`like_count`,`read_count`,`user_content`,`election_content`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
    
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        PushNewsRecord v = (PushNewsRecord)entity;
        {
            statement.bindLong(1, v.getNewsId());
            // Android's bindString rejects a null value, so each nullable text field is bound with
            // bindNull instead.
            if (v.getTitle() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, v.getTitle());
            }

            if (v.getContent() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, v.getContent());
            }

            if (v.getImgUrl() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, v.getImgUrl());
            }

            // comment_count, push_show_time, badge_shown and obj_type come from primitives and are
            // bound as longs without null checks.
            statement.bindLong(5, v.getCommentCount());
            if (v.getNewsType() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, v.getNewsType());
            }

            if (v.getType() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, v.getType());
            }

            statement.bindLong(8, v.getPushShowTime());
            statement.bindLong(9, v.getBadgeShown());
            statement.bindLong(10, v.getObjType());
            if (v.getMediaName() == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, v.getMediaName());
            }

            // like_count and read_count are bound as text, not numbers, because their getters
            // return strings.
            if (v.getLikeCount() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, v.getLikeCount());
            }

            if (v.getReadCount() == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, v.getReadCount());
            }

            // The user and election content go in as the JSON strings from their getters. No
            // encoding happens here.
            if (v.getUserContentJson() == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, v.getUserContentJson());
            }

            if (v.getElectionContentJson() == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, v.getElectionContentJson());
            }

            statement.bindLong(16, v.getId());
        }

    }
}
