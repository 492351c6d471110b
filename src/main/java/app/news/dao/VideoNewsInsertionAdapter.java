package app.news.dao;

import com.zaldatix.android.brivobex.model.VideoNews;

/**
 * Binds a VideoNews into the INSERT OR REPLACE statement in the column order of b().
 */
public final class VideoNewsInsertionAdapter extends o4.k_2 {
    @Override
    public final void d(s4.f_2 statement, Object entity) {
        VideoNews news = (VideoNews) entity;
        statement.Z(1, news.getNewsId());
        // An id of 0 becomes NULL through nullif, so SQLite assigns a new row id instead of
        // storing 0.
        statement.Z(2, news.getId());
    }

    public VideoNewsInsertionAdapter(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR REPLACE overwrites an existing row with the same key instead of failing.
        return "INSERT OR REPLACE INTO `video_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }
}
