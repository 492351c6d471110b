/*
 * Stores and reads preference_news rows through suspending calls. Each method wraps its SQL in a
 * Callable and hands it to CoroutinesRoom.execute with the shared RoomDatabase, which runs the
 * work and resumes the caller's continuation with the result. Writes open their own transaction
 * and commit only after setTransactionSuccessful, so a failure rolls the whole write back. The
 * insert adapter and the delete and sequence-reset statements are built once in the constructor
 * and acquired and released around each use. deleteByKey and queryByKey only delegate to
 * deleteByType and queryPage.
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

import com.zaldatix.android.brivobex.model.PreferenceNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PreferenceNewsDaoImpl implements PreferenceNewsDao {
    /**
     * Every call runs against this database; the adapter and statements below are bound to the
     * same instance.
     */
    public final RoomDatabase __db;
    public final PreferenceNewsInsertAdapter __insertAdapterOfPreferenceNews;
    public final PreferenceNewsDeleteByCategory deleteByCategoryStatement;
    public final PreferenceNewsResetSequence resetSequenceStatement;

    /**
     * Builds each helper once against the given database so later calls reuse their statements
     * instead of recreating them.
     */
    public PreferenceNewsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfPreferenceNews = new PreferenceNewsInsertAdapter(__db);
        this.deleteByCategoryStatement = new PreferenceNewsDeleteByCategory(__db);
        this.resetSequenceStatement = new PreferenceNewsResetSequence(__db);
    }

    /**
     * All rows go in inside one transaction: if the third of five rows fails, endTransaction runs
     * without setTransactionSuccessful and the two already written are rolled back. An empty list
     * commits with nothing written.
     */
    @Override
    public final Object insertAll(final List<PreferenceNews> newsList, Continuation<? super Unit> $completion) {
        // true tells Room this work is a transaction, so it is run on Room's transaction executor
        // rather than the caller's thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                PreferenceNewsDaoImpl.this.__db.beginTransaction();
                try {
                    PreferenceNewsDaoImpl.this.__insertAdapterOfPreferenceNews.insert(newsList);
                    PreferenceNewsDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PreferenceNewsDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Removes every row from preference_news and then resets the table's autoincrement counter in
     * sqlite_sequence.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction opens and released in the finally block, so the
                // shared statement goes back to its holder whether the delete succeeds or throws.
                SupportSQLiteStatement _stmt = PreferenceNewsDaoImpl.this.resetSequenceStatement.acquire();
                PreferenceNewsDaoImpl.this.__db.beginTransaction();
                try {
                    // The delete and the counter reset share one transaction, so the reset never
                    // commits without the delete. Afterwards, when sqlite_sequence tracks this
                    // table, an insert whose id is 0 gets id 1 instead of continuing from the old
                    // counter.
                    PreferenceNewsDaoImpl.this.__db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM preference_news");
                    _stmt.executeUpdateDelete();
                    PreferenceNewsDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PreferenceNewsDaoImpl.this.__db.endTransaction();
                    PreferenceNewsDaoImpl.this.resetSequenceStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteByType(final int categoryId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = PreferenceNewsDaoImpl.this.deleteByCategoryStatement.acquire();
                // Placeholder 1 is the category_id in the WHERE clause; it is bound before the
                // transaction opens, and the statement is released in the finally block.
                _stmt.bindLong(1, (long) categoryId);
                PreferenceNewsDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    PreferenceNewsDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PreferenceNewsDaoImpl.this.__db.endTransaction();
                    PreferenceNewsDaoImpl.this.deleteByCategoryStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Reads up to limit rows from the whole table with no WHERE clause, so the category_id of a
     * row plays no part. With no ORDER BY, SQLite decides which rows come back, and a negative
     * limit returns every row.
     */
    @Override
    public final Object queryByType(int limit, Continuation<? super List<PreferenceNews>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM preference_news LIMIT ?", 1);
        _statement.bindLong(1, limit);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means a plain read with no surrounding transaction.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<PreferenceNews>>() {
            @Override
            public List<PreferenceNews> call() throws Exception {
                Cursor _cursor = DBUtil.query(PreferenceNewsDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    List<PreferenceNews> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        String _tmpCategoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
                        PreferenceNews _item = new PreferenceNews(_tmpNewsId, _tmpCategoryId, _tmpCategoryName);
                        // id is not a constructor argument, so it is set on each item after it is
                        // built.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    // The cursor and query are freed here on success, and in the catch below on
                    // failure, which then rethrows the original Throwable.
                    _cursor.close();
                    _statement.release();
                    return _result;
                } catch (Throwable th) {
                    _cursor.close();
                    _statement.release();
                    throw th;
                }
            }
        }, $completion);
    }

    @Override
    public final Object queryPage(int categoryId, int limit, Continuation<? super List<PreferenceNews>> $completion) {
        // Placeholders are 1-based in text order: 1 is category_id and 2 is the limit, so
        // arguments (3, 20) return at most 20 rows of category 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM preference_news WHERE category_id =? LIMIT ?", 2);
        _statement.bindLong(1, (long) categoryId);
        _statement.bindLong(2, limit);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<PreferenceNews>>() {
            @Override
            public List<PreferenceNews> call() throws Exception {
                Cursor _cursor = DBUtil.query(PreferenceNewsDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    List<PreferenceNews> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        String _tmpCategoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
                        PreferenceNews _item = new PreferenceNews(_tmpNewsId, _tmpCategoryId, _tmpCategoryName);
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    _cursor.close();
                    _statement.release();
                    return _result;
                } catch (Throwable th) {
                    _cursor.close();
                    _statement.release();
                    throw th;
                }
            }
        }, $completion);
    }

    /** The rows of the category whose id is the key. */
    @Override
    public final Object deleteByKey(final int key, Continuation<? super Unit> $completion) {
        return deleteByType(key, $completion);
    }

    /** Every row of the category whose id is the key (a negative limit is no limit in SQLite). */
    @Override
    public final Object queryByKey(final int key, Continuation<? super List<PreferenceNews>> $completion) {
        return queryPage(key, -1, $completion);
    }
}
