package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.PushNewsRecord;

import java.util.concurrent.Callable;

import kotlin.Unit;
import nn.c_2;

/**
 * Entry point to interact with the underlying SQLite database.
 */
public final class PushNewsRecordDao implements PushNewsDao {
    
    
    public final o4.y_2 database;

    public final PushNewsRecordInsertAdapter insertAdapter;

    public final PushNewsDeleteNonTypeThreeStatement deleteNonTypeThreeStatement;

    public final PushNewsDeleteTypeThreeStatement deleteTypeThreeStatement;

    public final PushNewsResetBadgeStatement resetBadgeStatement;
    
    
    // Constructor
    public PushNewsRecordDao(o4.y_2 db) {
        this.database = db;
        this.insertAdapter = new PushNewsRecordInsertAdapter(db);
        this.deleteNonTypeThreeStatement = new PushNewsDeleteNonTypeThreeStatement(db);
        this.deleteTypeThreeStatement = new PushNewsDeleteTypeThreeStatement(db);
        this.resetBadgeStatement = new PushNewsResetBadgeStatement(db);
    }
    
    
    // Insert 
    @Override
    public final Object insertPushNews(PushNewsRecord news, c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.c();
                try {
                    insertAdapter.f(news);
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                }
            }
        }, continuation);
    }
    
    
    // countByKey
    @Override
    public final Object countByKey(String key, c_2<? super Integer> continuation) {
        // Counts distinct unread, non-duplicate, non-interest news that have a badge still shown
        // and a push type other than the given key; the group by keeps one row per news_id, so
        // repeated pushes for the same item are counted once.
        final String _sql = "SELECT COUNT(*) FROM (SELECT * FROM (SELECT * FROM push_news_record WHERE badge_shown = 1 AND type != ?) AS record INNER JOIN news WHERE news.news_id = record.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 group by news.news_id) as matchTb";
        final o4.c0_2 statement = o4.c0_2.f(_sql, 1);
        // A null key is bound as SQL NULL; then "type != NULL" is never true and the count is 0.
        if (key == null) {
            statement.j0(1);
        } else {
            statement.M(1, key);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o4.f_2.a( database, _cancellationSignal, new Callable<Integer>() {
                  @Override
                  public Integer call() throws Exception {
                      final Cursor _cursor = q4.b_2.b( database, statement);
                      try {
                          final Integer _result;
                          // An empty result or a NULL count yields null rather than 0.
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
                          statement.g();
                      }
                  }
              }
            , continuation);
    }
    
    
    // deleteAll
    @Override
    public final Object deleteAll(c_2<? super Unit> continuation) {
        // Despite its name, this only clears badge_shown on every record and deletes no rows.
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final s4.f_2 _stmt = resetBadgeStatement.a();
                database.c();
                try {
                    _stmt.C();
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                    resetBadgeStatement.c(_stmt);
                }
            }
        }, continuation);
    }
    
    
    // close
    @Override
    public final void close() {
        // Runs synchronously on the calling thread; it removes only records with obj_type 3.
        this.database.b();
        final s4.f_2 _stmt = this.deleteTypeThreeStatement.a();
        this.database.c();
        try {
            _stmt.C();
            this.database.r();
        } finally {
            this.database.n();
            this.deleteTypeThreeStatement.c(_stmt);
        }
    }
    
    
    // release
    @Override
    public final void release() {
        // Runs synchronously; it removes every record whose obj_type is not 3, so together with
        // close it covers all rows.
        this.database.b();
        final s4.f_2 _stmt = this.deleteNonTypeThreeStatement.a();
        this.database.c();
        try {
            _stmt.C();
            this.database.r();
        } finally {
            this.database.n();
            this.deleteNonTypeThreeStatement.c(_stmt);
        }
    }
    
}
