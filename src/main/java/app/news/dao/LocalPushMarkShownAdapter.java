package app.news.dao;

/**
 * Sets push_shown to 1 on all rows whose news_id matches the bound value.
 */
public final class LocalPushMarkShownAdapter extends o4.e0_2 {
    public LocalPushMarkShownAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE local_push SET push_shown = 1 WHERE news_id =?";
    }
}
