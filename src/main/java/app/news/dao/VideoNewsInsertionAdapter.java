/*
 * Writes a VideoNews into video_news, binding news_id first and id second to match the column
 * list; an existing row with the same key is replaced.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.VideoNews;

public final class VideoNewsInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        VideoNews news = (VideoNews) entity;
        statement.bindLong(1, news.getNewsId());
        // An id of 0 passes through nullif as NULL, so the database generates the key; an id of 5
        // overwrites row 5.
        statement.bindLong(2, news.getId());
    }

    public VideoNewsInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `video_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }
}
