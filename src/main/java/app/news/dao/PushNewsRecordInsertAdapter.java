package app.news.dao;

import com.zaldatix.android.brivobex.model.PushNewsRecord;

public final class PushNewsRecordInsertAdapter extends o4.k_2 {

    public PushNewsRecordInsertAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // OR REPLACE overwrites any row with the same key. nullif turns an id of 0 into NULL, so a
        // new record gets an id assigned by the database.
        return "INSERT OR REPLACE INTO `push_news_record` (`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`type`,`push_show_time`,`badge_shown`,`obj_type`,`media_name`,`like_count`,`read_count`,`user_content`,`election_content`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
    
    @Override
    public final void d(s4.f_2 statement, Object entity) {
        PushNewsRecord v = (PushNewsRecord)entity;
        {
            // Placeholder numbers must follow the column order in the SQL above.
            statement.Z(1, v.getNewsId());
            if (v.getTitle() == null) {
                statement.j0(2);
            } else {
                statement.M(2, v.getTitle());
            }

            if (v.getContent() == null) {
                statement.j0(3);
            } else {
                statement.M(3, v.getContent());
            }

            if (v.getImgUrl() == null) {
                statement.j0(4);
            } else {
                statement.M(4, v.getImgUrl());
            }

            statement.Z(5, v.getCommentCount());
            if (v.getNewsType() == null) {
                statement.j0(6);
            } else {
                statement.M(6, v.getNewsType());
            }

            if (v.getType() == null) {
                statement.j0(7);
            } else {
                statement.M(7, v.getType());
            }

            statement.Z(8, v.getPushShowTime());
            statement.Z(9, v.getBadgeShown());
            statement.Z(10, v.getObjType());
            if (v.getMediaName() == null) {
                statement.j0(11);
            } else {
                statement.M(11, v.getMediaName());
            }

            // Like count and read count are bound as text and may be null.
            if (v.getLikeCount() == null) {
                statement.j0(12);
            } else {
                statement.M(12, v.getLikeCount());
            }

            if (v.getReadCount() == null) {
                statement.j0(13);
            } else {
                statement.M(13, v.getReadCount());
            }

            if (v.getUserContentJson() == null) {
                statement.j0(14);
            } else {
                statement.M(14, v.getUserContentJson());
            }

            if (v.getElectionContentJson() == null) {
                statement.j0(15);
            } else {
                statement.M(15, v.getElectionContentJson());
            }

            // An id of 0 becomes NULL through nullif, which makes this an insert instead of a
            // replace.
            statement.Z(16, v.getId());
        }

    }
}
