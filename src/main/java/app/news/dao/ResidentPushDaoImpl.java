package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

import com.zaldatix.android.brivobex.model.ResidentPush;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Each write runs its statement between the same begin, success and end calls on the database, and
 * the statement object is handed back in finally so it is reused even after a failure.
 */
public final class ResidentPushDaoImpl implements ResidentPushDao {
    public final RoomDatabase database;

    public final ResidentPushDeleteAll deleteAllStatement;

    public final ResidentPushResetSequence resetSequenceStatement;

    public final ResidentPushMarkShown markShownStatement;

    public final ResidentPushInserter insertionAdapter;

    public ResidentPushDaoImpl(RoomDatabase database) {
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
    public final Object clearCache(Continuation<? super Unit> continuation) {
        // Removes every resident_push row but leaves the table's autoincrement counter where it
        // was.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                SupportSQLiteStatement statement = ResidentPushDaoImpl.this.deleteAllStatement.acquire();
                ResidentPushDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ResidentPushDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ResidentPushDaoImpl.this.database.endTransaction();
                    ResidentPushDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    // Deletes every resident_push row and resets the autoincrement sequence of the table.
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                SupportSQLiteStatement deleteStatement = ResidentPushDaoImpl.this.deleteAllStatement.acquire();
                SupportSQLiteStatement statement = ResidentPushDaoImpl.this.resetSequenceStatement.acquire();
                ResidentPushDaoImpl.this.database.beginTransaction();
                try {
                    deleteStatement.executeUpdateDelete();
                    statement.executeUpdateDelete();
                    ResidentPushDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ResidentPushDaoImpl.this.database.endTransaction();
                    ResidentPushDaoImpl.this.resetSequenceStatement.release(statement);
                    ResidentPushDaoImpl.this.deleteAllStatement.release(deleteStatement);
                }
            }
        }, continuation);
    }

    // Marks the resident push of the given news id as shown.
    @Override
    public final Object deleteById(long newsId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                SupportSQLiteStatement statement = ResidentPushDaoImpl.this.markShownStatement.acquire();
                // Bound before the transaction starts; the value fills the single placeholder in
                // the update.
                statement.bindLong(1, newsId);
                ResidentPushDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ResidentPushDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ResidentPushDaoImpl.this.database.endTransaction();
                    ResidentPushDaoImpl.this.markShownStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * A row whose key already exists is replaced rather than rejected, because the insert uses OR
     * REPLACE.
     */
    @Override
    public final Object insertResidentPush(ResidentPush residentPush, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                ResidentPushDaoImpl.this.database.beginTransaction();
                try {
                    ResidentPushDaoImpl.this.insertionAdapter.insert(residentPush);
                    ResidentPushDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ResidentPushDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
