/*
 * Reads and writes reading_reports through Room for the suspend-style ReadingReportsDao.
 * insertReport writes a report through the insert adapter in a transaction. queryReport looks up
 * the first report for a news id and returns null when none exists. Both hand a Callable to
 * CoroutinesRoom.execute with the caller's Continuation.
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

import com.zaldatix.android.brivobex.model.ReadingReports;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReadingReportsDao2 implements ReadingReportsDao {

    public final RoomDatabase database;

    public final ReadingReportsInsertAdapter insertAdapter;

    public ReadingReportsDao2(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new ReadingReportsInsertAdapter(db);
    }

    @Override
    public final Object insertReport(ReadingReports report, Continuation<? super Unit> continuation) {
        // true asks CoroutinesRoom for a transaction. If insert throws, the skipped
        // setTransactionSuccessful makes endTransaction roll the write back.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(report);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // query
    @Override
    public final Object queryReport(long newsId, Continuation<? super ReadingReports> continuation) {
        // limit 1 returns at most one row even if several reports share a news id. Which one comes
        // back is not fixed, since there is no ORDER BY.
        final String _sql = "SELECT * FROM reading_reports WHERE news_id =? limit 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        statement.bindLong(1, newsId);
        // The signal lets CoroutinesRoom cancel the read when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute( database, false, _cancellationSignal,
                new Callable<ReadingReports>() {
                    @Override
                    public ReadingReports call() throws Exception {
                        final Cursor _cursor = DBUtil.query( database, statement, false, null);
                        try {
                            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow( _cursor, "news_id");
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow( _cursor, "id");
                            final ReadingReports _result;
                            // With no matching row the result is null. Otherwise the report is
                            // built from news_id, and id is set afterwards because it is not a
                            // constructor argument.
                            if (_cursor.moveToFirst()) {
                                final long _tmpNewsId;
                                _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                                _result = new ReadingReports( _tmpNewsId);
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                _result.setId(_tmpId);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            // The query is released back to Room's pool only after the cursor is
                            // closed, whether the read succeeded or threw.
                            statement.release();
                        }
                    }
                }, continuation);
    }

}
