/*
 * Provides suspend-style access to headlines_news by wrapping each operation in
 * CoroutinesRoom.execute, which runs the SQLite work on Room's dispatchers and resumes the
 * continuation with the result. Both reads map rows to HeadlinesNews objects holding news_id and
 * id. Writes go through one insertion adapter and two shared statements built in the constructor:
 * insertAll adds or replaces rows, clearCache empties the table, and deleteAll only rewinds the
 * table's autoincrement counter.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.HeadlinesNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HeadlinesNewsDaoImpl implements HeadlinesNewsDao {
  public final RoomDatabase database;

  public final HeadlinesNewsInsertAdapter insertAdapter;

  public final HeadlinesNewsDeleteAllStatement deleteAllStatement;

  public final HeadlinesNewsResetSequenceStatement resetSequenceStatement;

  public HeadlinesNewsDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new HeadlinesNewsInsertAdapter(database);
    this.deleteAllStatement = new HeadlinesNewsDeleteAllStatement(database);
    this.resetSequenceStatement = new HeadlinesNewsResetSequenceStatement(database);
  }

  /**
   * Returns all rows of headlines_news; an empty table gives an empty list, never null, and the
   * order is whatever SQLite scans, since the query has no ORDER BY.
   */
  @Override
  public Object queryAll(final Continuation<? super List<HeadlinesNews>> $completion) {
    final String _sql = "SELECT * FROM headlines_news";
    // Taken from Room's query pool with zero arguments; the finally block below releases it, so it
    // serves one execution only.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom uses this signal to cancel the SQLite work when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<HeadlinesNews>>() {
      @Override
      public List<HeadlinesNews> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<HeadlinesNews> _result = new ArrayList<HeadlinesNews>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HeadlinesNews _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            // HeadlinesNews takes only news_id in its constructor; the row id is applied
            // afterwards with setId.
            _item = new HeadlinesNews(_tmpNewsId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same row mapping as queryAll, capped at limit rows: with 50 stored rows, limit 20 returns 20
   * items and limit 0 returns none; which rows come back is not fixed without an ORDER BY.
   */
  @Override
  public Object queryPage(final int limit,
      final Continuation<? super List<HeadlinesNews>> $completion) {
    final String _sql = "SELECT * FROM headlines_news LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds limit to placeholder 1; a negative limit
    // means no limit in SQLite.
    _statement.bindLong(1, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<HeadlinesNews>>() {
      @Override
      public List<HeadlinesNews> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<HeadlinesNews> _result = new ArrayList<HeadlinesNews>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HeadlinesNews _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            _item = new HeadlinesNews(_tmpNewsId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes the whole list in one transaction: if any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row of this call; an empty list commits nothing.
   */
  @Override
  public Object insertAll(final List<HeadlinesNews> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs only the sequence reset and leaves every row in place; SQLite's AUTOINCREMENT takes the
   * larger of the stored counter and the highest existing id, so numbering restarts at 1 only once
   * the table is also empty.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Resets the autoincrement counter of the table.
        final SupportSQLiteStatement _stmt = resetSequenceStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          resetSequenceStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes every row of headlines_news in one transaction but keeps the autoincrement counter, so
   * ids of later inserts continue after the highest one already issued.
   */
  @Override
  public Object clearCache(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }
}
