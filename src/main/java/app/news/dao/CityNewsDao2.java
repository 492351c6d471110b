/*
 * Implements CityNewsDao on Room for the city_news table. Each method returns the result of
 * CoroutinesRoom.execute, so it works as a Kotlin suspend call. Writes pass inTransaction true and
 * also open an explicit transaction. They mark it successful only after the statement ran, so an
 * exception ends it without commit. Shared statements are acquired per call and released in
 * finally after endTransaction, so Room can reuse them. Read queries are bound on the caller's
 * thread, and each releases its RoomSQLiteQuery after the cursor is closed.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.CityNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CityNewsDao2 implements CityNewsDao {
    public final RoomDatabase database;

    public final CityNewsInsertAdapter insertAdapter;

    /**
     * Used by deleteAll; its query updates the sqlite_sequence row for city_news.
     */
    public final ResetCitySequenceStatement resetSequenceStatement;

    public final DeleteCityNewsStatement deleteByCityStatement;

    public CityNewsDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CityNewsInsertAdapter(database);
        this.resetSequenceStatement = new ResetCitySequenceStatement(database);
        this.deleteByCityStatement = new DeleteCityNewsStatement(database);
    }

    @Override
    public Object insertAll(final List<CityNews> cityNews, Continuation<? super Unit> continuation) {
        // The whole list goes in one transaction, so if one row fails none are kept.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(cityNews);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in finally, so the shared statement
                // is handed back for reuse even when the update throws.
                SupportSQLiteStatement statement = resetSequenceStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    resetSequenceStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByCity(final String cityName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = deleteByCityStatement.acquire();
                // A null city binds NULL, and because city_name = NULL is never true in SQL, such
                // a call deletes nothing.
                if (cityName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, cityName);
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByCityStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertCityNews(final long newsId, String cityName, Continuation<? super Long> continuation) {
        // Read-only lookup: yields the id of the first row matching both newsId and cityName, or
        // null when no row matches or that id is NULL.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT id FROM city_news WHERE news_id = ? AND city_name =? limit 1", 2);
        sql.bindLong(1, newsId);
        if (cityName == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, cityName);
        }
        RoomSQLiteQuery sqlHolder = sql;
        // Passed so that cancelling the calling coroutine can cancel the running query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor cursor = DBUtil.query(database, sqlHolder, false, null);
                try {
                    Long result = null;
                    // moveToFirst is false on an empty result, which gives null rather than 0.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = cursor.getLong(0);
                    }
                    return result;
                } finally {
                    cursor.close();
                    sqlHolder.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryByCity(String cityName, int limit, Continuation<? super List<CityNews>> continuation) {
        // LIMIT takes the bound limit: 0 gives an empty list, and in SQLite a negative value
        // removes the bound.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM city_news WHERE city_name =? LIMIT ?", 2);
        if (cityName == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, cityName);
        }
        RoomSQLiteQuery sqlHolder = sql;
        sql.bindLong(2, limit);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<CityNews>>() {
            @Override
            public List<CityNews> call() throws Exception {
                Cursor cursor = DBUtil.query(database, sqlHolder, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter;
                    // a missing column throws IllegalArgumentException.
                    int newsIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int cityNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
                    int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Presized to the row count, which the LIMIT already caps.
                    ArrayList<CityNews> result = new ArrayList<CityNews>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long newsId = cursor.getLong(newsIdIdx);
                        String cityName = cursor.isNull(cityNameIdx) ? null : cursor.getString(cityNameIdx);
                        CityNews news = new CityNews(newsId, cityName);
                        // id is not a constructor argument, so it is set after each entity is
                        // built.
                        news.setId(cursor.getLong(idIdx));
                        result.add(news);
                    }
                    return result;
                } finally {
                    cursor.close();
                    sqlHolder.release();
                }
            }
        }, continuation);
    }

}
