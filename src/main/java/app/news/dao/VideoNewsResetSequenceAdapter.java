package app.news.dao;

/**
 * Sets the video_news autoincrement counter back to 0, so new ids start again from 1.
 */
public final class VideoNewsResetSequenceAdapter extends o4.e0_2 {
    public VideoNewsResetSequenceAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='video_news'";
    }
}
