/*
 * Binds one CommentRecord to an INSERT OR REPLACE; EntityInsertionAdapter runs this statement and
 * calls bind for each insert.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.CommentRecord;

public final class CommentRecordInsertionAdapter extends EntityInsertionAdapter {
   public CommentRecordInsertionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Placeholder order must match bind's indexes; a key conflict replaces the old row instead
      // of failing.
      return "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)";
   }

   // binds a CommentRecord to the insert statement
   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // A non-CommentRecord entity throws ClassCastException here, before anything is bound.
      CommentRecord record = (CommentRecord) entity;
      statement.bindLong(1, record.getNewsId());
      statement.bindLong(2, record.getRecommendId());
      statement.bindLong(3, record.getReplyId());
      statement.bindLong(4, record.getShow());
      statement.bindLong(5, record.getLike());
   }
}
