package app.news.dao;

/**
 * Clears the flag on every row for this news id; zero rows are changed when the id is absent.
 */
public final class ResidentPushMarkUnshown extends o4.e0_2 {
    public ResidentPushMarkUnshown(o4.y_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE resident_push SET push_shown = 0 WHERE news_id =?";
    }
}
