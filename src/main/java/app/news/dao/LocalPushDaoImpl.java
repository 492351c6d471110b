package app.news.dao;

import com.zaldatix.android.brivobex.model.LocalPush;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * DAO for local_push. Several adapters are built here but only insertion and mark-shown are kept
 * in fields and used.
 */
public final class LocalPushDaoImpl implements LocalPushDao {
    public final LocalPushInsertionAdapter __InsertionAdapter;
    public final LocalPushMarkShownAdapter __MarkShownAdapter;
    public final o4.y_2 __db;

    public LocalPushDaoImpl(o4.y_2 __db) {
        this.__db = __db;
        this.__InsertionAdapter = new LocalPushInsertionAdapter(__db);
        new LocalPushDeleteByNewsIdAdapter(__db);
        new LocalPushDeleteAllAdapter(__db);
        new LocalPushResetSequenceAdapter(__db);
        this.__MarkShownAdapter = new LocalPushMarkShownAdapter(__db);
        new LocalPushMarkUnshownAdapter(__db);
    }

    @Override
    public final Object insertLocalPush(final LocalPush localPush, nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(__db, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                LocalPushDaoImpl.this.__db.c();
                try {
                    LocalPushDaoImpl.this.__InsertionAdapter.f(localPush);
                    LocalPushDaoImpl.this.__db.r();
                    return Unit.INSTANCE;
                } finally {
                    LocalPushDaoImpl.this.__db.n();
                }
            }
        }, continuation);
    }

    @Override
    public final Object markPushShown(final long newsId, nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(__db, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                s4.f_2 _stmt = LocalPushDaoImpl.this.__MarkShownAdapter.a();
                // The id is bound before the transaction begins, so the later execute only runs
                // the prepared statement.
                _stmt.Z(1, newsId);
                LocalPushDaoImpl.this.__db.c();
                try {
                    _stmt.C();
                    LocalPushDaoImpl.this.__db.r();
                    return Unit.INSTANCE;
                } finally {
                    LocalPushDaoImpl.this.__db.n();
                    // The statement goes back to the adapter after the transaction ends, on
                    // success or failure.
                    LocalPushDaoImpl.this.__MarkShownAdapter.c(_stmt);
                }
            }
        }, continuation);
    }
}
