/*
 * Provides the same write path as the headline DAO but for top_news, with no read methods: one
 * insertion adapter and two shared statements are built once from the database, and each suspend
 * method runs its SQL inside a transaction through CoroutinesRoom. insertAll adds or replaces rows
 * by key, clearCache removes every row, and deleteAll only rewinds the top_news autoincrement
 * counter.
 */
package app.news.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.TopNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TopNewsDaoImpl implements TopNewsDao {
  public final RoomDatabase database;

  public final TopNewsInsertAdapter insertAdapter;

  public final TopNewsDeleteAllStatement deleteAllStatement;

  public final TopNewsResetSequenceStatement resetSequenceStatement;

  public TopNewsDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new TopNewsInsertAdapter(database);
    this.deleteAllStatement = new TopNewsDeleteAllStatement(database);
    this.resetSequenceStatement = new TopNewsResetSequenceStatement(database);
  }

  /**
   * Inserts the whole list atomically: one failing item rolls back every earlier insert in the
   * same call, and an empty list writes nothing.
   */
  @Override
  public Object insertAll(final List<TopNews> items,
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
   * Leaves rows in top_news untouched; while rows remain, the next generated id still follows the
   * highest existing one, since AUTOINCREMENT takes the larger of that and the reset counter.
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
   * Empties top_news but keeps its sequence counter, so ids of later inserts continue past those
   * already issued.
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
