/*
 * Reads and writes the detail_news_req_record table through Room: a lookup returns the id of the
 * row matching a news id, detail news id and type; a bulk save stores records; and a delete
 * removes rows by detail news id and type. The two adapters built in the constructor share the
 * DAO's database and hold the SQL for the writes, while the lookup builds its query inline.
 */
package app.news.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.DetailNewsReqRecord;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DetailNewsReqDaoImpl implements DetailNewsReqDao {
  public final RoomDatabase database;

  public final DetailNewsReqInsertAdapter insertAdapter;

  public final DetailNewsReqDeleteAdapter deleteAdapter;

  public DetailNewsReqDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new DetailNewsReqInsertAdapter(database);
    this.deleteAdapter = new DetailNewsReqDeleteAdapter(database);
  }

  /**
   * Runs a SELECT and resumes the continuation with the matching row's id, or null when no row
   * matches; nothing is written.
   */
  @Override
  public Object insertRequest(long newsId, long detailNewsId, String type,
      Continuation<? super Long> continuation) {
    final String _sql = "SELECT id FROM detail_news_req_record WHERE news_id = ? AND detail_news_id = ? AND type = ? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newsId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, detailNewsId);
    _argIndex = 3;
    // A null type is bound as NULL, and type = NULL is never true in SQL, so with a null type the
    // lookup finds no row and yields null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // LIMIT 1 returns at most one row, so two rows with the same three values still give a
          // single id.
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
          // The finally block runs on success and on error. Once released, the acquired query must
          // not be used again, so each call acquires its own.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(List<DetailNewsReqRecord> records,
      @NonNull final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

      @Override
      public Unit call() throws Exception {
        // All records go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back, so a list of ten with a failing fifth record
        // saves none.
        database.beginTransaction();
        try {
          insertAdapter.insert(records);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRequest(long detailNewsId, String type,
      @NonNull final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

      @Override
      public Unit call() throws Exception {
        // The shared delete statement is bound before the transaction starts and handed back in
        // the finally block after it ends, so the next call can reuse the compiled statement.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, detailNewsId);
        _argIndex = 2;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAdapter.release(_stmt);
        }
      }
    }, continuation);
  }
}
