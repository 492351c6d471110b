/*
 * Runs writes on the resident_push table through Room's coroutine support: each public method
 * wraps its work in a Callable, and CoroutinesRoom.execute runs it and then resumes the caller's
 * Continuation. The constructor builds one statement holder per SQL action on the shared database.
 * Each method acquires a statement, runs it inside its own transaction, marks success, ends the
 * transaction in finally and then gives the statement back. clearCache only deletes rows, while
 * deleteAll also resets the table's sequence counter, which changes the id that the next insert
 * receives.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

import com.zaldatix.android.brivobex.model.ResidentPush;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ResidentPushDaoImpl implements ResidentPushDao {
    /**
     * Shared by the statement holders and by every write; all transactions below begin and end on
     * it.
     */
    public final RoomDatabase database;

    public final ResidentPushDeleteAll deleteAllStatement;

    public final ResidentPushResetSequence resetSequenceStatement;

    public final ResidentPushMarkShown markShownStatement;

    public final ResidentPushDeleteByNews deleteByNewsStatement;

    /**
     * Binds and runs the insert-or-replace used by insertResidentPush; it acquires and releases
     * its own statement.
     */
    public final ResidentPushInserter insertionAdapter;

    public ResidentPushDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ResidentPushInserter(database);
        this.deleteByNewsStatement = new ResidentPushDeleteByNews(database);
        this.deleteAllStatement = new ResidentPushDeleteAll(database);
        this.resetSequenceStatement = new ResidentPushResetSequence(database);
        this.markShownStatement = new ResidentPushMarkShown(database);
        new ResidentPushMarkUnshown(database);
    }

    @Override
    public final Object clearCache(Continuation<? super Unit> continuation) {
        // true asks Room to run the Callable in a transaction context; the Callable still opens
        // its own transaction on the database.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                // acquire hands out the holder's compiled statement for this use; it must be given
                // back with release, which the finally block does even when the delete throws.
                SupportSQLiteStatement statement = ResidentPushDaoImpl.this.deleteAllStatement.acquire();
                ResidentPushDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Without this mark, endTransaction rolls the delete back.
                    ResidentPushDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is closed before the statement is given back to its holder.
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
                // Example: if rows with ids up to 57 are removed and the table keeps its counter
                // in sqlite_sequence, the counter goes to 0, so the next insert with id 0 gets id
                // 1; clearCache skips this reset, so there it would get 58.
                SupportSQLiteStatement statement = ResidentPushDaoImpl.this.resetSequenceStatement.acquire();
                ResidentPushDaoImpl.this.database.beginTransaction();
                try {
                    // Both statements share one transaction, so if either one fails, neither
                    // change is kept.
                    deleteStatement.executeUpdateDelete();
                    statement.executeUpdateDelete();
                    ResidentPushDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ResidentPushDaoImpl.this.database.endTransaction();
                    // Statements go back in the reverse order of acquisition.
                    ResidentPushDaoImpl.this.resetSequenceStatement.release(statement);
                    ResidentPushDaoImpl.this.deleteAllStatement.release(deleteStatement);
                }
            }
        }, continuation);
    }

    // Deletes the resident push rows of the given news id.
    @Override
    public final Object deleteById(long newsId, Continuation<? super Unit> continuation) {
        // newsId is captured by the Callable and read when Room runs the work.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                SupportSQLiteStatement statement = ResidentPushDaoImpl.this.deleteByNewsStatement.acquire();
                // Bound before the transaction starts; the value fills the single placeholder in
                // the delete.
                statement.bindLong(1, newsId);
                ResidentPushDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ResidentPushDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ResidentPushDaoImpl.this.database.endTransaction();
                    ResidentPushDaoImpl.this.deleteByNewsStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertResidentPush(ResidentPush residentPush, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                ResidentPushDaoImpl.this.database.beginTransaction();
                try {
                    // The adapter binds the ResidentPush itself, so no statement field is needed;
                    // an id of 0 yields a new row, while a non-zero id replaces the row that holds
                    // it.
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
