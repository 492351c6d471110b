/*
 * Sets a flag to 1 for one news item inside a transaction, using NewsDaoImpl's shared
 * newsMediaQuery statement, and returns Unit when used as a Callable.
 */
package app.news.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import com.zaldatix.android.brivobex.db.NewsDaoImpl;

import kotlin.Unit;

public final class NewsAltFlagUpdateCallable implements Callable<Unit> {
    public final long newsId;
    public final int flag;
    public final NewsDaoImpl database;

    public NewsAltFlagUpdateCallable(NewsDaoImpl db, long id) {
        database = db;
        // The flag is fixed at 1 here and cannot be chosen by the caller.
        flag = 1;
        newsId = id;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = database.newsMediaQuery.acquire();
        int _argIndex = 1;
        // The flag goes to the first placeholder and the news id to the second, so the shared
        // statement must take its parameters in that order.
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, newsId);
        database.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction ends before the statement goes back to the shared slot. If the
            // update throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // change back.
            database.database.endTransaction();
            database.newsMediaQuery.release(_stmt);
        }
    }
}
