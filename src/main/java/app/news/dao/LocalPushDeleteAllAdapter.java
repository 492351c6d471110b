package app.news.dao;

/**
 * Removes all rows from local_push; the autoincrement counter is not reset.
 */
public final class LocalPushDeleteAllAdapter extends o4.e0_2 {
    public LocalPushDeleteAllAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM local_push";
    }
}
