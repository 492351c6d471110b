package app.news.dao;

import java.util.concurrent.Callable;

import com.zaldatix.android.brivobex.db.NewsDaoImpl;

import kotlin.Unit;

/**
 * Same as NewsFlagUpdateCallable, but runs the newsMediaQuery statement. The flag is always 1.
 */
public final class NewsAltFlagUpdateCallable implements Callable<Unit> {
    public final long newsId;
    public final int flag;
    public final NewsDaoImpl database;

    public NewsAltFlagUpdateCallable(NewsDaoImpl db, long id) {
        database = db;
        flag = 1;
        newsId = id;
    }

    @Override
    public Unit call() throws Exception {
        // The borrowed statement goes back to newsMediaQuery in finally, even if the update fails.
        final s4.f_2 _stmt = database.newsMediaQuery.a();
        int _argIndex = 1;
        _stmt.Z(_argIndex, flag);
        _argIndex = 2;
        _stmt.Z(_argIndex, newsId);
        database.database.c();
        try {
            _stmt.C();
            database.database.r();
            return Unit.a;
        } finally {
            database.database.n();
            database.newsMediaQuery.c(_stmt);
        }
    }
}
