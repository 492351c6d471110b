/*
 * Runs the writes for the follow_news table as suspending calls, each inside its own database
 * transaction. Every public method hands a Callable to CoroutinesRoom.execute, which suspends the
 * caller until the Callable finishes and then resumes it with Unit. The insert adapter and the
 * three shared statements are built once in the constructor against the same database and reused
 * by every call. The statement-based methods acquire a statement, run it and release it in a
 * finally block so the next call can reuse it, while deleteByType and deleteAll only forward to
 * other methods.
 */
package app.news.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.FollowNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FollowNewsDaoImpl implements FollowNewsDao {
    /**
     * Database that owns every statement below and brackets each write in a transaction.
     */
    public final RoomDatabase db;
    public final FollowNewsInsert insertAdapter;
    public final FollowNewsClear clearStatement;
    public final FollowNewsDeleteByMedia deleteByMediaStatement;
    public final FollowNewsResetSequence resetSequenceStatement;

    public FollowNewsDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new FollowNewsInsert(__db);
        this.clearStatement = new FollowNewsClear(__db);
        this.deleteByMediaStatement = new FollowNewsDeleteByMedia(__db);
        this.resetSequenceStatement = new FollowNewsResetSequence(__db);
    }

    @Override
    public final Object insertAll(final List<FollowNews> news, final Continuation<? super Unit> $completion) {
        // The true flag asks Room to run the Callable in a transaction context; the begin, success
        // and end calls inside mark the commit point explicitly.
        return CoroutinesRoom.execute(
                this.db, true,
                new Callable() {
                    @Override
                    public final Object call() throws Exception {
                        db.beginTransaction();

                        try {
                            // Binds and executes one INSERT OR REPLACE per element; an empty list
                            // writes nothing but still commits.
                            insertAdapter.insert(news);
                            // Reached only if every insert succeeded; when one throws, this is
                            // skipped and endTransaction rolls back all rows from this list, so a
                            // list is stored whole or not at all.
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                        }
                    }
                },
                $completion
        );
    }

    @Override
    public final Object resetSequence(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(
                this.db, true,
                new Callable() {
                    @Override
                    public final Object call() throws Exception {
                        // Acquired before the transaction opens and released after it ends, so the
                        // shared statement is handed back even when the update throws.
                        SupportSQLiteStatement _stmt = resetSequenceStatement.acquire();
                        db.beginTransaction();

                        try {
                            _stmt.executeUpdateDelete();
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                            resetSequenceStatement.release(_stmt);
                        }
                    }
                },
                $completion
        );
    }

    @Override
    public final Object clearCache(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(
                this.db, true,
                new Callable() {
                    @Override
                    public final Object call() throws Exception {
                        SupportSQLiteStatement _stmt = clearStatement.acquire();
                        db.beginTransaction();

                        try {
                            _stmt.executeUpdateDelete();
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                            clearStatement.release(_stmt);
                        }
                    }
                },
                $completion
        );
    }

    @Override
    public final Object deleteByMediaId(final int mediaId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(
                this.db, true,
                new Callable() {
                    @Override
                    public final Object call() throws Exception {
                        SupportSQLiteStatement _stmt = deleteByMediaStatement.acquire();
                        // Bound before the transaction begins; for example, mediaId 7 removes
                        // every row whose media_id is 7, and none when no row matches.
                        _stmt.bindLong(1, mediaId);
                        db.beginTransaction();

                        try {
                            _stmt.executeUpdateDelete();
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                            deleteByMediaStatement.release(_stmt);
                        }
                    }
                },
                $completion
        );
    }

    /** The rows of the media whose id is given. */
    @Override
    public final Object deleteByType(final int type, final Continuation<? super Unit> $completion) {
        // Example: type 3 removes the rows whose media_id is 3.
        return deleteByMediaId(type, $completion);
    }

    /** Every row; the AUTOINCREMENT counter stays (resetSequence restarts it). */
    @Override
    public final Object deleteAll(final Continuation<? super Unit> $completion) {
        return clearCache($completion);
    }
}
