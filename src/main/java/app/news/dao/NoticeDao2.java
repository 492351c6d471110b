package app.news.dao;

import com.zaldatix.android.brivobex.model.Notice;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room-style DAO for notices; every write runs in its own transaction on the database's suspend
 * executor.
 */
public final class NoticeDao2 implements NoticeDao {
    public final o4.y_2 database;

    public final NoticeInsertAdapter insertAdapter;

    public final MarkNoticeReadStatement markReadStatement;

    public final UpdateNoticeFlagStatement updateFlagStatement;

    public final UpdateNoticeFlagReplyStatement updateFlagReplyStatement;

    public final DeleteNoticeStatement deleteStatement;

    public NoticeDao2(o4.y_2 database) {
        this.database = database;
        this.insertAdapter = new NoticeInsertAdapter(database);
        this.markReadStatement = new MarkNoticeReadStatement(database);
        this.updateFlagStatement = new UpdateNoticeFlagStatement(database);
        this.updateFlagReplyStatement = new UpdateNoticeFlagReplyStatement(database);
        this.deleteStatement = new DeleteNoticeStatement(database);
    }

    @Override
    public Object insertAll(final List<Notice> notice, nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Each batch is inserted atomically: if any row throws, the transaction ends
                // without being marked successful.
                database.c();
                try {
                    insertAdapter.e(notice);
                    // Marking success before the finally block ends the transaction is what
                    // commits it.
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                }
            }
        }, continuation);
    }

    @Override
    public Object markRead(final long id, nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in finally, so it
                // goes back even when execution throws.
                s4.f_2 statement = markReadStatement.a();
                statement.Z(1, id);
                database.c();
                try {
                    statement.C();
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                    markReadStatement.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(final long commetId, final int noticeFlag, nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                s4.f_2 statement = updateFlagStatement.a();
                // Binding order follows the SQL: flag first, then the comment id in the WHERE
                // clause.
                statement.Z(1, noticeFlag);
                statement.Z(2, commetId);
                database.c();
                try {
                    statement.C();
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                    updateFlagStatement.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateTime(final long commetId, final long replyId, final int noticeFlag, final nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                s4.f_2 statement = updateFlagReplyStatement.a();
                // Flag, comment id, reply id, in the order of the placeholders.
                statement.Z(1, noticeFlag);
                statement.Z(2, commetId);
                statement.Z(3, replyId);
                database.c();
                try {
                    statement.C();
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                    updateFlagReplyStatement.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final long commetId, final nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                s4.f_2 statement = deleteStatement.a();
                statement.Z(1, commetId);
                database.c();
                try {
                    statement.C();
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                    deleteStatement.c(statement);
                }
            }
        }, continuation);
    }

}
