/*
 * Room insertion adapter for notice: createQuery gives an INSERT OR IGNORE over fifteen columns,
 * and bind fills placeholders 1 to 15 from a Notice in the order of that column list. With OR
 * IGNORE, a notice that conflicts with an existing row is dropped, and the stored row is left as
 * it was.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.Notice;

public final class NoticeInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `notice` (`id`,`news_id`,`comment_id`,`reply_id`,`news_img`,`news_title`,`from_user_name`,`from_user_head_url`,`from_user_account_type`,`type`,`obj_type`,`create_time`,`notice_flag`,`is_read`,`notice_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Notice entity = (Notice) o;
        // Each index must match the column's position in createQuery's list; shifting one
        // misplaces every value after it.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getNewsId());
        statement.bindLong(3, entity.getCommentId());
        statement.bindLong(4, entity.getReplyId());
        // The four text columns bind NULL when their getter returns null; the numeric ones always
        // bind a long.
        if (entity.getNewsImg() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getNewsImg());
        }
        if (entity.getNewsTitle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getNewsTitle());
        }
        if (entity.getFromUserName() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getFromUserName());
        }
        if (entity.getFromUserHeaderUrl() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getFromUserHeaderUrl());
        }
        statement.bindLong(9, entity.getFromUserAccountType());
        statement.bindLong(10, entity.getType());
        statement.bindLong(11, entity.getObjType());
        statement.bindLong(12, entity.getCreateTime());
        statement.bindLong(13, entity.getNoticeFlag());
        // isRead is bound with bindLong, so the flag is stored as a number.
        statement.bindLong(14, entity.isRead());
        statement.bindLong(15, entity.getNoticeType());
    }

    public NoticeInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
