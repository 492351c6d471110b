package app.news.dao;

/**
 * Deletes all rows for one city name.
 */
public final class DeleteCityNewsStatement extends o4.e0_2 {

    public DeleteCityNewsStatement(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM city_news WHERE city_name =?";
    }
}
