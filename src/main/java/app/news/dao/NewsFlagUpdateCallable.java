/*
 * Sets a flag to 1 for one news item inside a transaction, using NewsDaoImpl's shared
 * clearHistoryStatement, and returns Unit when used as a Callable.
 */
package app.news.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import com.zaldatix.android.brivobex.db.NewsDaoImpl;

import kotlin.Unit;

public final class NewsFlagUpdateCallable implements Callable<Unit> {
    public final long newsId;
    public final int flag;
    public final NewsDaoImpl database;

    public NewsFlagUpdateCallable(NewsDaoImpl db, long id) {
        database = db;
        // The flag is fixed at 1 here; only the database and news id come from the caller.
        flag = 1;
        newsId = id;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = database.clearHistoryStatement.acquire();
        int _argIndex = 1;
        // The flag is bound first and the news id second, so clearHistoryStatement must take its
        // placeholders in that order.
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, newsId);
        database.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // When executeUpdateDelete throws, the skipped setTransactionSuccessful makes
            // endTransaction roll back, and the statement is still released for the next caller.
            database.database.endTransaction();
            database.clearHistoryStatement.release(_stmt);
        }
    }
}
