package app.news.dao;

/**
 * Leaves all rows in place; it changes nothing while resident_push has no sqlite_sequence row.
 */
public final class ResidentPushResetSequence extends o4.e0_2 {
    public ResidentPushResetSequence(o4.y_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='resident_push'";
    }
}
