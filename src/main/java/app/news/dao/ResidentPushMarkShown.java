package app.news.dao;

/**
 * Sets the flag on every row for this news id; running it twice leaves the same result.
 */
public final class ResidentPushMarkShown extends o4.e0_2 {
    public ResidentPushMarkShown(o4.y_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE resident_push SET push_shown = 1 WHERE news_id =?";
    }
}
