package app.news.dao;

/**
 * Deletes every local_push row whose news_id matches the bound value.
 */
public final class LocalPushDeleteByNewsIdAdapter extends o4.e0_2 {
    public LocalPushDeleteByNewsIdAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM local_push WHERE news_id =?";
    }
}
