package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.ForyouNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Reads and writes the foryou_news table. In this class, deleteAll and clearCache do different
 * jobs: deleteAll only resets the id sequence, while clearCache removes the rows.
 */
public final class ForyouNewsDaoImpl implements ForyouNewsDao {
  public final o4.y_2 __db;

  public final ForyouNewsInsertAdapter __foryouNewsInsertAdapter;

  public final ForyouNewsDeleteAll __foryouNewsDeleteAll;

  public final ForyouNewsResetSequence __foryouNewsResetSequence;

  public ForyouNewsDaoImpl(final o4.y_2 __db) {
    this.__db = __db;
    this.__foryouNewsInsertAdapter = new ForyouNewsInsertAdapter(__db);
    this.__foryouNewsDeleteAll = new ForyouNewsDeleteAll(__db);
    this.__foryouNewsResetSequence = new ForyouNewsResetSequence(__db);
  }

  @Override
  public Object insertForyou(final long newsId, final nn.c_2<? super Long> arg1) {
    // Returns the id of the first row with this news_id, or null when no row matches.
    final String _sql = "SELECT id FROM foryou_news WHERE news_id = ? limit 1";
    final o4.c0_2 _statement = o4.c0_2.f(_sql, 1);
    // binds the argument at index 1 and yields the query's cancellation signal
    final CancellationSignal _cancellationSignal = com.anythink.core.common.res.f_2.a(_statement, 1, newsId);
    // The cancellation signal lets the query stop when the calling coroutine is cancelled.
    return o4.f_2.a(__db, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = q4.b_2.b(__db, _statement);
        try {
          final Long _result;
          // An empty cursor and a NULL id both give null, so a caller cannot tell these two cases
          // apart.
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
          _statement.g();
        }
      }
    }, arg1);
  }

  @Override
  public Object queryForyou(final int count, final nn.c_2<? super List<ForyouNews>> arg1) {
    // The count is bound as the LIMIT, so it decides the largest number of rows returned. No ORDER
    // BY is given, so the order of the rows is not fixed.
    final String _sql = "SELECT * FROM foryou_news LIMIT ?";
    final o4.c0_2 _statement = o4.c0_2.f(_sql, 1);
    // binds the argument at index 1 and yields the query's cancellation signal
    final CancellationSignal _cancellationSignal = com.anythink.core.common.res.f_2.a(_statement, 1, count);
    return o4.f_2.a(__db, _cancellationSignal, new Callable<List<ForyouNews>>() {
      @Override
      public List<ForyouNews> call() throws Exception {
        final Cursor _cursor = q4.b_2.b(__db, _statement);
        try {
          final int _cursorIndexOfNewsId = q4.a_2.a(_cursor, "news_id");
          // group is a reserved word in SQL; the column is looked up here by plain name, and the
          // insert statement quotes it in backticks.
          final int _cursorIndexOfGroup = q4.a_2.a(_cursor, "group");
          final int _cursorIndexOfId = q4.a_2.a(_cursor, "id");
          // The list is sized to the cursor's row count; if there are no rows, an empty list is
          // returned.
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
          _statement.g();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<ForyouNews> newsList, final nn.c_2<? super Unit> arg1) {
    return o4.f_2.b(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.c();
        try {
          __foryouNewsInsertAdapter.e(newsList);
          __db.r();
          return Unit.a;
        } finally {
          __db.n();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final nn.c_2<? super Unit> arg0) {
    return o4.f_2.b(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This runs the statement that sets the foryou_news sequence back to 0. It does not delete
        // any rows; removing rows is done by clearCache.
        final s4.f_2 _stmt = __foryouNewsResetSequence.a();
        __db.c();
        try {
          _stmt.C();
          __db.r();
          return Unit.a;
        } finally {
          __db.n();
          __foryouNewsResetSequence.c(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object clearCache(final nn.c_2<? super Unit> arg0) {
    return o4.f_2.b(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deletes all rows but leaves the id sequence as it is, so ids assigned afterwards
        // continue from the old maximum.
        final s4.f_2 _stmt = __foryouNewsDeleteAll.a();
        __db.c();
        try {
          _stmt.C();
          __db.r();
          return Unit.a;
        } finally {
          __db.n();
          __foryouNewsDeleteAll.c(_stmt);
        }
      }
    }, arg0);
  }
}
