package app.news.dao;

import com.zaldatix.android.brivobex.model.ResidentPush;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Each write runs its statement between the same begin, success and end calls on the database, and
 * the statement object is handed back in finally so it is reused even after a failure.
 */
public final class ResidentPushDaoImpl implements ResidentPushDao {
    public final o4.y_2 database;

    public final ResidentPushDeleteAll deleteAllStatement;

    public final ResidentPushResetSequence resetSequenceStatement;

    public final ResidentPushMarkShown markShownStatement;

    public final ResidentPushInserter insertionAdapter;

    public ResidentPushDaoImpl(o4.y_2 database) {
        this.database = database;
        this.insertionAdapter = new ResidentPushInserter(database);
        // Built but not kept, so no method here can delete by news id.
        new ResidentPushDeleteByNews(database);
        this.deleteAllStatement = new ResidentPushDeleteAll(database);
        this.resetSequenceStatement = new ResidentPushResetSequence(database);
        this.markShownStatement = new ResidentPushMarkShown(database);
        new ResidentPushMarkUnshown(database);
    }

    @Override
    public final Object clearCache(nn.c_2<? super Unit> continuation) {
        // Removes every resident_push row but leaves the table's autoincrement counter where it
        // was.
        return o4.f_2.b(database, new Callable() {
            @Override
            public final Object call() throws Exception {
                s4.f_2 statement = ResidentPushDaoImpl.this.deleteAllStatement.a();
                ResidentPushDaoImpl.this.database.c();
                try {
                    statement.C();
                    ResidentPushDaoImpl.this.database.r();
                    return Unit.a;
                } finally {
                    ResidentPushDaoImpl.this.database.n();
                    ResidentPushDaoImpl.this.deleteAllStatement.c(statement);
                }
            }
        }, continuation);
    }

    // Resets the autoincrement sequence of the resident_push table.
    @Override
    public final Object deleteAll(nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable() {
            @Override
            public final Object call() throws Exception {
                s4.f_2 statement = ResidentPushDaoImpl.this.resetSequenceStatement.a();
                ResidentPushDaoImpl.this.database.c();
                try {
                    statement.C();
                    ResidentPushDaoImpl.this.database.r();
                    return Unit.a;
                } finally {
                    ResidentPushDaoImpl.this.database.n();
                    ResidentPushDaoImpl.this.resetSequenceStatement.c(statement);
                }
            }
        }, continuation);
    }

    // Marks the resident push of the given news id as shown.
    @Override
    public final Object deleteById(long newsId, nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable() {
            @Override
            public final Object call() throws Exception {
                s4.f_2 statement = ResidentPushDaoImpl.this.markShownStatement.a();
                // Bound before the transaction starts; the value fills the single placeholder in
                // the update.
                statement.Z(1, newsId);
                ResidentPushDaoImpl.this.database.c();
                try {
                    statement.C();
                    ResidentPushDaoImpl.this.database.r();
                    return Unit.a;
                } finally {
                    ResidentPushDaoImpl.this.database.n();
                    ResidentPushDaoImpl.this.markShownStatement.c(statement);
                }
            }
        }, continuation);
    }

    /**
     * A row whose key already exists is replaced rather than rejected, because the insert uses OR
     * REPLACE.
     */
    @Override
    public final Object insertResidentPush(ResidentPush residentPush, nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable() {
            @Override
            public final Object call() throws Exception {
                ResidentPushDaoImpl.this.database.c();
                try {
                    ResidentPushDaoImpl.this.insertionAdapter.f(residentPush);
                    ResidentPushDaoImpl.this.database.r();
                    return Unit.a;
                } finally {
                    ResidentPushDaoImpl.this.database.n();
                }
            }
        }, continuation);
    }
}
