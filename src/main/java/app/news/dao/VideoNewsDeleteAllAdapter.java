package app.news.dao;

/**
 * Empties video_news; the sequence counter is untouched.
 */
public final class VideoNewsDeleteAllAdapter extends o4.e0_2 {
    public VideoNewsDeleteAllAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM video_news";
    }
}
