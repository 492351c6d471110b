/*
 * Reads and writes comment_record rows through Room, turning each row into a CommentRecord built
 * from news_id, recommend_id, reply_id, show and like. Each read binds its filters to a pooled
 * statement on the calling thread. It then hands a Callable to CoroutinesRoom.execute, which
 * suspends the caller until the Callable has built the list. The write goes through the shared
 * insertion adapter inside an explicit transaction. The last two overloads only forward to the
 * other queries, so the three query bodies hold all read logic.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.CommentRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Each method returns Object because it is the Java form of a Kotlin suspend function. The value
 * is either the finished result or the marker that the coroutine suspended, in which case the
 * result arrives later through $completion.
 */
public final class CommentRecordDaoImpl implements CommentRecordDao {
   /**
    * Set once in the constructor and shared by every query, the insert and the adapter.
    */
   public final RoomDatabase __db;
   public final CommentRecordInsertionAdapter __insertionAdapterOfCommentRecord;

   public CommentRecordDaoImpl(RoomDatabase __db) {
      // The chained assignment fills the field and keeps a local, so the adapter is built on the
      // same database instance the queries use.
      RoomDatabase db = this.__db = __db;
      this.__insertionAdapterOfCommentRecord = new CommentRecordInsertionAdapter(db);
   }

   @Override
   public final Object queryByNewsPage(long newsId, long recommendId, long replyId, Continuation<? super List<CommentRecord>> $completion) {
      // Example: queryByNewsPage(7, 3, 0) binds 7, 3 and 0 to the placeholders in order and
      // matches only rows with news_id 7, recommend_id 3 and reply_id 0. No match yields an empty
      // list, not null. The 3 passed to acquire is the number of bind slots.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =? and recommend_id=? and reply_id=?", 3);
      _statement.bindLong(1, newsId);
      _statement.bindLong(2, recommendId);
      _statement.bindLong(3, replyId);
      // A fresh signal per call is handed to CoroutinesRoom.execute, which cancels it when the
      // calling coroutine is cancelled.
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false means the read runs without a transaction; the Callable runs once and owns both the
      // cursor and the pooled statement.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<CommentRecord>>() {
         @Override
         public List<CommentRecord> call() throws Exception {
            Cursor _cursor = DBUtil.query(CommentRecordDaoImpl.this.__db, _statement, false, null);

            ArrayList _list;
            try {
               // Columns are found by name once, before any row, so the loop only does index
               // reads. A missing column throws IllegalArgumentException, and the finally block
               // still cleans up.
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
               int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
               int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
               int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
               // getCount sizes the list to the row count, so adding rows never grows it.
               ArrayList _result = new ArrayList(_cursor.getCount());

               // The outer loop runs exactly once: the inner loop drains the cursor, then the list
               // is published and the break leaves.
               while(true) {
                  while(_cursor.moveToNext()) {
                     long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                     long _tmpRecommendId = _cursor.getLong(_cursorIndexOfRecommendId);
                     long _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
                     // show and like get no isNull check, so a NULL reaches CommentRecord as the
                     // cursor's NULL value, 0 on Android's SQLite cursor.
                     int _tmpShow = _cursor.getInt(_cursorIndexOfShow);
                     int _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                     CommentRecord _item = new CommentRecord(_tmpNewsId, _tmpRecommendId, _tmpReplyId, _tmpShow, _tmpLike);
                     _result.add(_item);
                  }

                  _list = _result;
                  break;
               }
            } finally {
               // Runs even when a lookup or read throws, so the cursor never outlives the call.
               _cursor.close();
               // Returns the statement to Room's pool; the captured _statement must not be used
               // after this.
               _statement.release();
            }

            return _list;
         }
      }, $completion);
   }

   @Override
   public final Object queryByNews(final long newsId, final long recommendId, Continuation<? super List<CommentRecord>> $completion) {
      // Same mapping with the reply_id filter dropped: queryByNews(7, 3) returns every reply_id
      // under news 7 and recommend 3.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =? and recommend_id=?", 2);
      _statement.bindLong(1, newsId);
      _statement.bindLong(2, recommendId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<CommentRecord>>() {
         @Override
         public List<CommentRecord> call() throws Exception {
            Cursor _cursor = DBUtil.query(CommentRecordDaoImpl.this.__db, _statement, false, null);

            ArrayList _list;
            try {
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
               int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
               int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
               int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
               ArrayList _result = new ArrayList(_cursor.getCount());

               while(true) {
                  while(_cursor.moveToNext()) {
                     long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                     long _tmpRecommendId = _cursor.getLong(_cursorIndexOfRecommendId);
                     long _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
                     int _tmpShow = _cursor.getInt(_cursorIndexOfShow);
                     int _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                     CommentRecord _item = new CommentRecord(_tmpNewsId, _tmpRecommendId, _tmpReplyId, _tmpShow, _tmpLike);
                     _result.add(_item);
                  }

                  _list = _result;
                  break;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _list;
         }
      }, $completion);
   }

   @Override
   public final Object queryByUser(final long newsId, Continuation<? super List<CommentRecord>> $completion) {
      // Only news_id is filtered, so all rows of that news come back whatever their recommend_id
      // and reply_id.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =?", 1);
      _statement.bindLong(1, newsId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<CommentRecord>>() {
         @Override
         public List<CommentRecord> call() throws Exception {
            Cursor _cursor = DBUtil.query(CommentRecordDaoImpl.this.__db, _statement, false, null);

            ArrayList _list;
            try {
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
               int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
               int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
               int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
               ArrayList _result = new ArrayList(_cursor.getCount());

               while(true) {
                  while(_cursor.moveToNext()) {
                     long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                     long _tmpRecommendId = _cursor.getLong(_cursorIndexOfRecommendId);
                     long _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
                     int _tmpShow = _cursor.getInt(_cursorIndexOfShow);
                     int _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                     CommentRecord _item = new CommentRecord(_tmpNewsId, _tmpRecommendId, _tmpReplyId, _tmpShow, _tmpLike);
                     _result.add(_item);
                  }

                  _list = _result;
                  break;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _list;
         }
      }, $completion);
   }

   @Override
   public final Object insertComment(final CommentRecord comment, Continuation<? super Unit> $completion) {
      // true marks the work as transactional for CoroutinesRoom.execute; unlike the reads, no
      // cancellation signal is passed.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // begin transaction
            CommentRecordDaoImpl.this.__db.beginTransaction();

            Unit _unit;
            try {
               // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
               // the finally block rolls the change back.
               CommentRecordDaoImpl.this.__insertionAdapterOfCommentRecord.insert(comment);
               // mark transaction successful
               CommentRecordDaoImpl.this.__db.setTransactionSuccessful();
               // Assigned only after the transaction is marked successful, so reaching the return
               // means the insert completed.
               _unit = Unit.INSTANCE;
            } finally {
               // end transaction
               CommentRecordDaoImpl.this.__db.endTransaction();
            }

            return _unit;
         }
      }, $completion);
   }

   /** Every record of the news: the query queryByUser(newsId) runs. */
   @Override
   public final Object queryByNews(final long newsId, Continuation<? super List<CommentRecord>> $completion) {
      // The two-argument call resolves to queryByUser(long, Continuation), so this wrapper does
      // not call itself.
      return queryByUser(newsId, $completion);
   }

   /** The records of one comment of the news, for the (news, id) form. */
   @Override
   public final Object queryByUser(final long newsId, final long userId, Continuation<? super List<CommentRecord>> $completion) {
      // Resolves to queryByNews(long, long, Continuation), which binds userId to the recommend_id
      // placeholder.
      return queryByNews(newsId, userId, $completion);
   }
}
