/*
 * Writes to the search_video_news table through Room coroutines: insertAll adds a list in one
 * transaction with the ignoring insert adapter, and deleteAll empties the table with the shared
 * DELETE statement. Both go through CoroutinesRoom.execute with the transaction flag set and share
 * the constructor's RoomDatabase.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

import com.zaldatix.android.brivobex.model.SearchVideoNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SearchVideoNewsDaoImpl implements SearchVideoNewsDao {
  public final RoomDatabase __db;

  public final SearchVideoNewsInsertAdapter __searchVideoNewsInsertAdapter;

  public final SearchVideoNewsDeleteAll __searchVideoNewsDeleteAll;

  public SearchVideoNewsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__searchVideoNewsInsertAdapter = new SearchVideoNewsInsertAdapter(__db);
    this.__searchVideoNewsDeleteAll = new SearchVideoNewsDeleteAll(__db);
    // created but not stored
    new SearchVideoNewsDeleteByKey(__db);
  }

  /**
   * Rows that OR IGNORE skips for a conflict do not fail the batch; any other error thrown by the
   * adapter rolls back the whole list.
   */
  @Override
  public Object insertAll(final List<SearchVideoNews> newsList,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __searchVideoNewsInsertAdapter.insert(newsList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __searchVideoNewsDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The shared statement goes back to its owner only after the transaction ends, on
          // success and on failure alike.
          __db.endTransaction();
          __searchVideoNewsDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }
}
