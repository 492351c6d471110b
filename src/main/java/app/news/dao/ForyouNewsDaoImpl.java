/*
 * Gives coroutine callers read and write access to the foryou_news table through Room. Each method
 * wraps its SQL in a Callable and hands it to CoroutinesRoom.execute, which returns the suspend
 * result as Object. The two reads acquire a pooled RoomSQLiteQuery, bind it, read the cursor and
 * release the query inside the Callable. The three writes use the adapter and shared statements
 * built in the constructor on the same RoomDatabase, each inside its own transaction.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.ForyouNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ForyouNewsDaoImpl implements ForyouNewsDao {
  /**
   * Shared by every method and handed to all three helpers, so their statements run inside the
   * transactions opened here.
   */
  public final RoomDatabase __db;

  public final ForyouNewsInsertAdapter __foryouNewsInsertAdapter;

  public final ForyouNewsDeleteAll __foryouNewsDeleteAll;

  public final ForyouNewsResetSequence __foryouNewsResetSequence;

  public ForyouNewsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__foryouNewsInsertAdapter = new ForyouNewsInsertAdapter(__db);
    this.__foryouNewsDeleteAll = new ForyouNewsDeleteAll(__db);
    this.__foryouNewsResetSequence = new ForyouNewsResetSequence(__db);
  }

  /**
   * Resolves to the id of a row whose news_id matches, or to null when no row matches or that id
   * is NULL; it only reads. With two matching rows, say ids 7 and 9, LIMIT 1 without ORDER BY
   * returns one of them, and which one is not fixed.
   */
  @Override
  public Object insertForyou(final long newsId, final Continuation<? super Long> arg1) {
    final String _sql = "SELECT id FROM foryou_news WHERE news_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // binds the argument at index 1 and yields the query's cancellation signal
    _statement.bindLong(1, newsId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps this read outside a transaction; the finally block closes the cursor before the
    // query goes back to Room's pool, even if reading throws.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Maps up to count rows to ForyouNews: count 5 over 3 stored rows gives 3 items, count 0 an
   * empty list, and -1 every row, since SQLite reads a negative LIMIT as no limit.
   */
  @Override
  public Object queryForyou(final int count, final Continuation<? super List<ForyouNews>> arg1) {
    final String _sql = "SELECT * FROM foryou_news LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // binds the argument at index 1 and yields the query's cancellation signal
    _statement.bindLong(1, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForyouNews>>() {
      @Override
      public List<ForyouNews> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes come from column names, so the column order of SELECT * is irrelevant, but a
          // missing news_id, group or id column throws.
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ForyouNews> _result = new ArrayList<ForyouNews>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ForyouNews _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            final int _tmpGroup;
            _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
            _item = new ForyouNews(_tmpNewsId,_tmpGroup);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * All rows go in one transaction: if the adapter throws on any element, setTransactionSuccessful
   * is skipped and endTransaction rolls back the rows already written.
   */
  @Override
  public Object insertAll(final List<ForyouNews> newsList, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __foryouNewsInsertAdapter.insert(newsList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Runs the sqlite_sequence update held in __foryouNewsResetSequence inside a transaction; the
   * rows of foryou_news are left in place.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __foryouNewsResetSequence.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __foryouNewsResetSequence.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Removes every foryou_news row through the shared DELETE statement, which is released after
   * endTransaction, also when the delete throws.
   */
  @Override
  public Object clearCache(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __foryouNewsDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __foryouNewsDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }
}
