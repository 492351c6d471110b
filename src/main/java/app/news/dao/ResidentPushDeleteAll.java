package app.news.dao;

/**
 * Removes all rows but does not reset the autoincrement counter.
 */
public final class ResidentPushDeleteAll extends o4.e0_2 {
    public ResidentPushDeleteAll(o4.y_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM resident_push";
    }
}
