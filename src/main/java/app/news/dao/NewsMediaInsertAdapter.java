/*
 * Turns NewsMediaV2 objects into INSERT OR REPLACE rows for news_media_v2; Room prepares the query
 * from createQuery and calls bind for each entity before running it.
 */
package app.news.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.NewsMediaV2;

public final class NewsMediaInsertAdapter extends EntityInsertionAdapter<NewsMediaV2> {
    public NewsMediaInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row whose key conflicts with an existing one overwrite it instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `news_media_v2` (`media_id`,`name`,`icon_url`,`follow_status`,`insert_time`) VALUES (?,?,?,?,?)";
    }

    /**
     * Positions are 1-based and follow the column list in createQuery: media_id 1, name 2,
     * icon_url 3, follow_status 4, insert_time 5.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, NewsMediaV2 entity) {
        statement.bindLong(1, entity.getMediaId());
        // A null name or icon_url is bound as SQL NULL instead of being passed to bindString.
        if (entity.getMediaName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getMediaName());
        }
        if (entity.getIconUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getIconUrl());
        }
        statement.bindLong(4, entity.getFollowStatus());
        statement.bindLong(5, entity.getInsertTime());
    }
}
