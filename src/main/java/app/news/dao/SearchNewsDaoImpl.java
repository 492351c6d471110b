/*
 * Runs the writes for the search_news table as suspending calls, each in its own transaction
 * through CoroutinesRoom.execute. Inserts go through the insert adapter and clearing through a
 * shared DELETE statement, both built once in the constructor and reused by every call.
 */
package app.news.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.SearchNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SearchNewsDaoImpl implements SearchNewsDao {
    public final RoomDatabase db;
    public final SearchNewsInsert insertAdapter;
    public final SearchNewsClear clearStatement;

    public SearchNewsDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new SearchNewsInsert(__db);
        this.clearStatement = new SearchNewsClear(__db);
        // The delete-by-key statement is created but never kept.
        new SearchNewsDeleteByKey(__db);
    }

    @Override
    public final Object insertAll(final List<SearchNews> news, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(
                this.db, true,
                new Callable() {
                    @Override
                    public final Object call() throws Exception {
                        db.beginTransaction();

                        try {
                            // Uses INSERT OR IGNORE, so a row that clashes with an existing key is
                            // skipped rather than replacing it, and the transaction still commits
                            // the rest.
                            insertAdapter.insert(news);
                            // Skipped if any insert throws, in which case endTransaction rolls
                            // back the whole list.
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
    public final Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(
                this.db, true,
                new Callable() {
                    @Override
                    public final Object call() throws Exception {
                        // The statement is released in finally after the transaction ends, so it
                        // is handed back for reuse whether or not the delete succeeds.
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
}
