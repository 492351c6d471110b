package app.news.dao;

/**
 * Sets the local_push autoincrement counter back to 0 so new ids restart at 1.
 */
public final class LocalPushResetSequenceAdapter extends o4.e0_2 {
    public LocalPushResetSequenceAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_push'";
    }
}
