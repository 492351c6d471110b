/*
 * Supplies the reusable DELETE statement that removes every preference_news row whose category_id
 * matches the value bound at placeholder 1.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PreferenceNewsDeleteByCategory extends SharedSQLiteStatement {
    public PreferenceNewsDeleteByCategory(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM preference_news WHERE category_id =?";
    }
}
