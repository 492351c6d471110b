package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

import com.zaldatix.android.brivobex.model.LocalPush;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * DAO for local_push. Several adapters are built here but only insertion and mark-shown are kept
 * in fields and used.
 */
public final class LocalPushDao2 implements LocalPushDao {
    public final LocalPushInsertionAdapter __InsertionAdapter;
    public final LocalPushMarkShownAdapter __MarkShownAdapter;
    public final LocalPushDeleteByNewsIdAdapter __DeleteByNewsIdAdapter;
    public final RoomDatabase __db;

    public LocalPushDao2(RoomDatabase __db) {
        this.__db = __db;
        this.__InsertionAdapter = new LocalPushInsertionAdapter(__db);
        this.__DeleteByNewsIdAdapter = new LocalPushDeleteByNewsIdAdapter(__db);
        new LocalPushDeleteAllAdapter(__db);
        new LocalPushResetSequenceAdapter(__db);
        this.__MarkShownAdapter = new LocalPushMarkShownAdapter(__db);
        new LocalPushMarkUnshownAdapter(__db);
    }

    @Override
    public final Object insertLocalPush(final LocalPush localPush, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                LocalPushDao2.this.__db.beginTransaction();
                try {
                    LocalPushDao2.this.__InsertionAdapter.insert(localPush);
                    LocalPushDao2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalPushDao2.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object markPushShown(final long newsId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                SupportSQLiteStatement _stmt = LocalPushDao2.this.__MarkShownAdapter.acquire();
                // The id is bound before the transaction begins, so the later execute only runs
                // the prepared statement.
                _stmt.bindLong(1, newsId);
                LocalPushDao2.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    LocalPushDao2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalPushDao2.this.__db.endTransaction();
                    // The statement goes back to the adapter after the transaction ends, on
                    // success or failure.
                    LocalPushDao2.this.__MarkShownAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    /** Removes the local push of the news whose id is given. */
    @Override
    public final Object deleteById(final long id, Continuation<? super Unit> continuation) {
        final LocalPushDeleteByNewsIdAdapter statement = __DeleteByNewsIdAdapter;
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = statement.acquire();
                _stmt.bindLong(1, id);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }
}
