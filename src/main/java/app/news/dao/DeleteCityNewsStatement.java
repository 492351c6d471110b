/*
 * Shared Room statement deleting every city_news row whose city_name equals the one bound
 * parameter.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCityNewsStatement extends SharedSQLiteStatement {

    public DeleteCityNewsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM city_news WHERE city_name =?";
    }
}
