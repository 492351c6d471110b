/*
 * Implements NoticeDao on Room for the notice table, with each method returning the result of
 * CoroutinesRoom.execute. Each write runs inside an explicit transaction that commits only if the
 * work did not throw, and the statement is released or closed in finally. insertAll and four
 * update or delete methods use the adapter and shared statements built once in the constructor.
 * The two-argument deleteById and deleteOlderThan compile their SQL per call through execute, and
 * the one-argument updateStatus reuses markRead.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

import com.zaldatix.android.brivobex.model.Notice;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class NoticeDao2 implements NoticeDao {
    public final RoomDatabase database;

    public final NoticeInsertAdapter insertAdapter;

    public final MarkNoticeReadStatement markReadStatement;

    public final UpdateNoticeFlagStatement updateFlagStatement;

    public final UpdateNoticeFlagReplyStatement updateFlagReplyStatement;

    public final DeleteNoticeStatement deleteStatement;

    public NoticeDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new NoticeInsertAdapter(database);
        this.markReadStatement = new MarkNoticeReadStatement(database);
        this.updateFlagStatement = new UpdateNoticeFlagStatement(database);
        this.updateFlagReplyStatement = new UpdateNoticeFlagReplyStatement(database);
        this.deleteStatement = new DeleteNoticeStatement(database);
    }

    @Override
    public Object insertAll(final List<Notice> notice, Continuation<? super Unit> continuation) {
        // The adapter's INSERT OR IGNORE skips a notice that clashes with an existing row, so the
        // stored row stays; all notices go in one transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(notice);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object markRead(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = markReadStatement.acquire();
                // Bound before beginTransaction; index 1 is the single placeholder of
                // MarkNoticeReadStatement.
                statement.bindLong(1, id);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    markReadStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(final long commetId, final int noticeFlag, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = updateFlagStatement.acquire();
                // The flag binds to placeholder 1 and commetId to 2, matching the SET-then-WHERE
                // order of the SQL.
                statement.bindLong(1, noticeFlag);
                statement.bindLong(2, commetId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateFlagStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateTime(final long commetId, final long replyId, final int noticeFlag, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Sets only notice_flag on rows matching both ids; for example, updateTime(7, 3,
                // 1, c) binds 1, 7, 3 in that order.
                SupportSQLiteStatement statement = updateFlagReplyStatement.acquire();
                statement.bindLong(1, noticeFlag);
                statement.bindLong(2, commetId);
                statement.bindLong(3, replyId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateFlagReplyStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final long commetId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = deleteStatement.acquire();
                // commetId is matched against the notice's id column, not comment_id.
                statement.bindLong(1, commetId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    /** The read mark, under the name the notice list calls it by. */
    @Override
    public Object updateStatus(final long id, Continuation<? super Unit> continuation) {
        return markRead(id, continuation);
    }

    @Override
    public Object deleteById(final long id, final int status, Continuation<? super Unit> continuation) {
        // Matches on both id and notice_flag; the int status widens to long, so deleteById(9, 2,
        // c) binds 9 and then 2.
        return execute("DELETE FROM notice WHERE id = ? AND notice_flag = ?", continuation, id, status);
    }

    @Override
    public Object deleteOlderThan(final long time, Continuation<? super Unit> continuation) {
        // Removes every notice whose create_time is strictly less than time; rows equal to it
        // stay.
        return execute("DELETE FROM notice WHERE create_time < ?", continuation, time);
    }

    /** Runs one write statement with its values bound in order, in a transaction. */
    private Object execute(final String sql, Continuation<? super Unit> continuation, final long... values) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Compiled fresh on every call instead of shared, so it is closed in finally
                // rather than released.
                SupportSQLiteStatement statement = database.compileStatement(sql);
                // SQLite placeholders are 1-based, hence i + 1: values (5, 2) bind 5 to the first
                // ? and 2 to the second.
                for (int i = 0; i < values.length; i++) {
                    statement.bindLong(i + 1, values[i]);
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // A failure to close is ignored because the transaction has already ended at
                    // this point.
                    try {
                        statement.close();
                    } catch (java.io.IOException ignored) {
                    }
                }
            }
        }, continuation);
    }
}
