package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.CityNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room-style DAO for city news rows; writes run in transactions and queries are cancellable.
 */
public final class CityNewsDao2 implements CityNewsDao {
    public final o4.y_2 database;

    public final CityNewsInsertAdapter insertAdapter;

    public final ResetCitySequenceStatement resetSequenceStatement;

    public final DeleteCityNewsStatement deleteByCityStatement;

    public CityNewsDao2(o4.y_2 database) {
        this.database = database;
        this.insertAdapter = new CityNewsInsertAdapter(database);
        this.resetSequenceStatement = new ResetCitySequenceStatement(database);
        this.deleteByCityStatement = new DeleteCityNewsStatement(database);
    }

    @Override
    public Object insertAll(final List<CityNews> cityNews, nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.c();
                try {
                    insertAdapter.e(cityNews);
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                s4.f_2 statement = resetSequenceStatement.a();
                database.c();
                try {
                    statement.C();
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                    resetSequenceStatement.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByCity(final String cityName, nn.c_2<? super Unit> continuation) {
        return o4.f_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                s4.f_2 statement = deleteByCityStatement.a();
                // A null city is bound as NULL, and since "= NULL" never matches, no row is
                // deleted.
                if (cityName == null) {
                    statement.j0(1);
                } else {
                    statement.M(1, cityName);
                }
                database.c();
                try {
                    statement.C();
                    database.r();
                    return Unit.a;
                } finally {
                    database.n();
                    deleteByCityStatement.c(statement);
                }
            }
        }, continuation);
    }

    /**
     * Despite the name this only looks up the id of an existing row for the news and city,
     * returning null when none exists.
     */
    @Override
    public Object insertCityNews(final long newsId, String cityName, nn.c_2<? super Long> continuation) {
        o4.c0_2 sql = o4.c0_2.f("SELECT id FROM city_news WHERE news_id = ? AND city_name =? limit 1", 2);
        sql.Z(1, newsId);
        if (cityName == null) {
            sql.j0(2);
        } else {
            sql.M(2, cityName);
        }
        o4.c0_2 sqlHolder = sql;
        CancellationSignal cancellationSignal = new CancellationSignal();
        return o4.f_2.a(database, cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor cursor = q4.b_2.b(database, sqlHolder);
                try {
                    Long result = null;
                    // Null is returned for both an empty result and a NULL id.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = cursor.getLong(0);
                    }
                    return result;
                } finally {
                    cursor.close();
                    // Releases the query object after the cursor is closed, whether reading
                    // succeeded or threw.
                    sqlHolder.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryByCity(String cityName, int limit, nn.c_2<? super List<CityNews>> continuation) {
        o4.c0_2 sql = o4.c0_2.f("SELECT * FROM city_news WHERE city_name =? LIMIT ?", 2);
        if (cityName == null) {
            sql.j0(1);
        } else {
            sql.M(1, cityName);
        }
        o4.c0_2 sqlHolder = sql;
        // Also binds the limit as the second parameter.
        CancellationSignal cancellationSignal = com.anythink.core.common.res.f_2.a(sql, 2, limit);
        return o4.f_2.a(database, cancellationSignal, new Callable<List<CityNews>>() {
            @Override
            public List<CityNews> call() throws Exception {
                Cursor cursor = q4.b_2.b(database, sqlHolder);
                try {
                    int newsIdIdx = q4.a_2.a(cursor, "news_id");
                    int cityNameIdx = q4.a_2.a(cursor, "city_name");
                    int idIdx = q4.a_2.a(cursor, "id");
                    // Sized to the row count so the list does not need to grow while it fills.
                    ArrayList<CityNews> result = new ArrayList<CityNews>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long newsId = cursor.getLong(newsIdIdx);
                        String cityName = cursor.isNull(cityNameIdx) ? null : cursor.getString(cityNameIdx);
                        CityNews news = new CityNews(newsId, cityName);
                        news.setId(cursor.getLong(idIdx));
                        result.add(news);
                    }
                    return result;
                } finally {
                    cursor.close();
                    sqlHolder.g();
                }
            }
        }, continuation);
    }

}
