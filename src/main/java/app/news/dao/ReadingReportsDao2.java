package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.ReadingReports;

import java.util.concurrent.Callable;

import kotlin.Unit;
import nn.c_2;

public final class ReadingReportsDao2 implements ReadingReportsDao {

    public final o4.y_2 database;

    public final ReadingReportsInsertAdapter insertAdapter;

    public ReadingReportsDao2(o4.y_2 db) {
        this.database = db;
        this.insertAdapter = new ReadingReportsInsertAdapter(db);
    }

    @Override
    public final Object insertReport(ReadingReports report, c_2<? super Unit> continuation) {
        // The insert runs inside a transaction. OR REPLACE means inserting the same key again
        // overwrites the existing row and does not add a second one.
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.c();
                try {
                    insertAdapter.f(report);
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                }
            }
        }, continuation);
    }

    // query
    @Override
    public final Object queryReport(long newsId, c_2<? super ReadingReports> continuation) {
        // limit 1 means that if several rows share the same news_id, only one is returned.
        final String _sql = "SELECT * FROM reading_reports WHERE news_id =? limit 1";
        final o4.c0_2 statement = o4.c0_2.f(_sql, 1);
        // This helper is given the statement, the index 1 and newsId and returns the cancellation
        // signal passed to the query below.
        final CancellationSignal _cancellationSignal = com.anythink.core.common.res.f_2.a(statement, 1, newsId);
        return o4.f_2.a( database, _cancellationSignal,
                new Callable<ReadingReports>() {
                    @Override
                    public ReadingReports call() throws Exception {
                        final Cursor _cursor = q4.b_2.b( database, statement);
                        try {
                            final int _cursorIndexOfNewsId = q4.a_2.a( _cursor, "news_id");
                            final int _cursorIndexOfId = q4.a_2.a( _cursor, "id");
                            final ReadingReports _result;
                            // When no report exists for the news id, null is returned.
                            if (_cursor.moveToFirst()) {
                                final long _tmpNewsId;
                                _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                                // The id is not a constructor argument, so it is set after the
                                // object is built.
                                _result = new ReadingReports( _tmpNewsId);
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                _result.setId(_tmpId);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // The cursor and statement are released whether the read succeeds or
                            // throws.
                            _cursor.close();
                            statement.g();
                        }
                    }
                }, continuation);
    }

}
