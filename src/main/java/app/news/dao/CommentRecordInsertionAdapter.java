package app.news.dao;

import com.zaldatix.android.brivobex.model.CommentRecord;

/**
 * Binds CommentRecord rows to the comment_record insert. Because of OR REPLACE, inserting a record
 * whose key already exists overwrites it instead of failing.
 */
public final class CommentRecordInsertionAdapter extends o4.k_2 {
   public CommentRecordInsertionAdapter(o4.y_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // The column order here fixes the bind positions 1 to 5 used below, so the two must change
      // together.
      return "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)";
   }

   // binds a CommentRecord to the insert statement
   @Override
   public final void d(s4.f_2 statement, Object entity) {
      // The entity must be a CommentRecord, otherwise the cast throws ClassCastException.
      CommentRecord record = (CommentRecord) entity;
      statement.Z(1, record.getNewsId());
      statement.Z(2, record.getRecommendId());
      statement.Z(3, record.getReplyId());
      statement.Z(4, record.getShow());
      statement.Z(5, record.getLike());
   }
}
