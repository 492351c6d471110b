/*
 * Reads and writes the push_news_record table through Room. The constructor builds the insert
 * adapter and three shared statements once, and the methods reuse them. insertPushNews, countByKey
 * and deleteAll hand a Callable to CoroutinesRoom.execute with the caller's Continuation, while
 * close() and release() run on the calling thread. deleteAll clears badge_shown on every row
 * without deleting any, close() deletes the obj_type 3 rows and release() deletes all the others.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.PushNewsRecord;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Entry point to interact with the underlying SQLite database.
 */
public final class PushNewsRecordDao implements PushNewsDao {
    
    
    /**
     * queryPushRecords also casts this to NewsDb, so the database passed in must be that class or
     * that method throws ClassCastException.
     */
    public final RoomDatabase database;

    public final PushNewsRecordInsertAdapter insertAdapter;

    public final PushNewsDeleteNonTypeThreeStatement deleteNonTypeThreeStatement;

    public final PushNewsDeleteTypeThreeStatement deleteTypeThreeStatement;

    public final PushNewsResetBadgeStatement resetBadgeStatement;
    
    
    // Constructor
    public PushNewsRecordDao(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new PushNewsRecordInsertAdapter(db);
        this.deleteNonTypeThreeStatement = new PushNewsDeleteNonTypeThreeStatement(db);
        this.deleteTypeThreeStatement = new PushNewsDeleteTypeThreeStatement(db);
        this.resetBadgeStatement = new PushNewsResetBadgeStatement(db);
    }
    
    
    // Insert 
    @Override
    public final Object insertPushNews(PushNewsRecord news, Continuation<? super Unit> continuation) {
        // true asks CoroutinesRoom to run the block in a transaction. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(news);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
    
    
    // countByKey
    @Override
    public final Object countByKey(String key, Continuation<? super Integer> continuation) {
        // The query counts distinct news ids, not push records. It keeps records with badge_shown
        // = 1 and a type different from key, and joins them to news rows that are unread, not
        // duplicates and not marked is_interest = 1. Example: three such records for news 42 and
        // one for news 7 group into two rows, so the result is 2.
        final String _sql = "SELECT COUNT(*) FROM (SELECT * FROM (SELECT * FROM push_news_record WHERE badge_shown = 1 AND type != ?) AS record INNER JOIN news WHERE news.news_id = record.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 group by news.news_id) as matchTb";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null key binds NULL, and type != NULL is unknown in SQL for every row, so the count
        // comes out 0.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute( database, false, _cancellationSignal, new Callable<Integer>() {
                  @Override
                  public Integer call() throws Exception {
                      final Cursor _cursor = DBUtil.query( database, statement, false, null);
                      try {
                          final Integer _result;
                          // COUNT(*) returns exactly one row, so the first row holds the number.
                          if (_cursor.moveToFirst()) {
                              if (_cursor.isNull(0)) {
                                  _result = null;
                              } else {
                                  _result = _cursor.getInt(0);
                              }
                          } else {
                              _result = null;
                          }
                          return _result;
                      } finally {
                          _cursor.close();
                          statement.release();
                      }
                  }
              }
            , continuation);
    }
    
    
    // deleteAll
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // The work runs through resetBadgeStatement, which sets badge_shown to 0 on every row, so
        // the records stay in the table and only drop out of countByKey.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = resetBadgeStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    resetBadgeStatement.release(_stmt);
                }
            }
        }, continuation);
    }
    
    
    // close
    @Override
    public final void close() {
        // These blocking calls refuse to run on a thread already inside a suspending Room
        // transaction, which Room reports as an IllegalStateException.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteTypeThreeStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after the transaction ends, even when the delete throws,
            // so the shared slot is freed for the next caller.
            this.deleteTypeThreeStatement.release(_stmt);
        }
    }
    
    
    // release
    @Override
    public final void release() {
        this.database.assertNotSuspendingTransaction();
        // Same steps as close(), but through the statement that removes every row whose obj_type
        // is not 3.
        final SupportSQLiteStatement _stmt = this.deleteNonTypeThreeStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteNonTypeThreeStatement.release(_stmt);
        }
    }
    

    // The push records of one type, newest first (the same query as NewsDao.getPushNewsRecords).
    @Override
    public final java.util.List<PushNewsRecord> queryPushRecords(String type) {
        // The list comes from NewsDb's own DAO, so a new query runs on every call.
        return ((com.zaldatix.android.brivobex.db.NewsDb) database).newsDao().getPushNewsRecords(type);
    }

    @Override
    public final Long getPushNewsIndex(String type, long newsId) {
        java.util.List<PushNewsRecord> records = queryPushRecords(type);
        // The index is the zero-based position of the first match. Example: news ids [42, 7, 19]
        // and newsId 7 give 1, and a missing newsId gives null.
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getNewsId() == newsId) return (long) i;
        }
        return null;
    }

    /** The cached records: every kind but the videos (release). */
    @Override
    public final void clearCache() {
        release();
    }

    /** The video records (close). */
    @Override
    public final void clearExpired() {
        close();
    }
}
