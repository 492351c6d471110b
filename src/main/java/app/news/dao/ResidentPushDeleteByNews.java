package app.news.dao;

/**
 * Deletes all rows for one news id; zero rows match when the id is absent.
 */
public final class ResidentPushDeleteByNews extends o4.e0_2 {
    public ResidentPushDeleteByNews(o4.y_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM resident_push WHERE news_id =?";
    }
}
