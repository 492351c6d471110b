package app.news.dao;

import com.zaldatix.android.brivobex.model.Notice;

/**
 * Inserts notices; a row whose key already exists is skipped, not overwritten.
 */
public final class NoticeInsertAdapter extends o4.k_2 {

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `notice` (`id`,`news_id`,`comment_id`,`reply_id`,`news_img`,`news_title`,`from_user_name`,`from_user_head_url`,`from_user_account_type`,`type`,`obj_type`,`create_time`,`notice_flag`,`is_read`,`notice_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(s4.f_2 statement, Object o) {
        Notice entity = (Notice) o;
        statement.Z(1, entity.getId());
        statement.Z(2, entity.getNewsId());
        statement.Z(3, entity.getCommentId());
        statement.Z(4, entity.getReplyId());
        if (entity.getNewsImg() == null) {
            statement.j0(5);
        } else {
            statement.M(5, entity.getNewsImg());
        }
        if (entity.getNewsTitle() == null) {
            statement.j0(6);
        } else {
            statement.M(6, entity.getNewsTitle());
        }
        if (entity.getFromUserName() == null) {
            statement.j0(7);
        } else {
            statement.M(7, entity.getFromUserName());
        }
        if (entity.getFromUserHeaderUrl() == null) {
            statement.j0(8);
        } else {
            statement.M(8, entity.getFromUserHeaderUrl());
        }
        statement.Z(9, entity.getFromUserAccountType());
        statement.Z(10, entity.getType());
        statement.Z(11, entity.getObjType());
        statement.Z(12, entity.getCreateTime());
        statement.Z(13, entity.getNoticeFlag());
        // The read flag is bound as a number in the is_read column.
        statement.Z(14, entity.isRead());
        statement.Z(15, entity.getNoticeType());
    }

    public NoticeInsertAdapter(o4.y_2 database) {
        super(database);
    }
}
