package app.news.dao;

/**
 * Sets push_shown back to 0 on all rows whose news_id matches the bound value.
 */
public final class LocalPushMarkUnshownAdapter extends o4.e0_2 {
    public LocalPushMarkUnshownAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE local_push SET push_shown = 0 WHERE news_id =?";
    }
}
