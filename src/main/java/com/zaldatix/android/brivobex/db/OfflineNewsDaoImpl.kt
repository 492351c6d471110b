package com.zaldatix.android.brivobex.db

import androidx.room.RoomDatabase
import com.zaldatix.android.brivobex.model.OfflineNews

/**
 * offline_news lists the news downloaded for offline reading; their rows are stored in news with
 * type 'offline'.
 */
class OfflineNewsDaoImpl(private val db: RoomDatabase) : OfflineNewsDao {
    override suspend fun insert(news: OfflineNews) {
        dao.RoomCalls.exec(db, "INSERT OR REPLACE INTO `offline_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))", news.newsId, news.id)
    }

    override suspend fun update(news: OfflineNews) {
        dao.RoomCalls.exec(db, "UPDATE OR ABORT `offline_news` SET `news_id` = ? WHERE `id` = ?", news.newsId, news.id)
    }

    override suspend fun getByNewsId(newsId: Long): OfflineNews? =
        dao.RoomCalls.query(db, "SELECT * FROM offline_news WHERE news_id = ? LIMIT 1", newsId) { c ->
            OfflineNews(c.getLong(c.getColumnIndexOrThrow("news_id"))).apply {
                id = c.getLong(c.getColumnIndexOrThrow("id"))
            }
        }.firstOrNull()

    override suspend fun deleteByNewsId(newsId: Long) {
        dao.RoomCalls.exec(db, "DELETE FROM offline_news WHERE news_id = ?", newsId)
    }

    /** Drops the entries whose news row is gone. */
    override suspend fun deleteHistory() {
        dao.RoomCalls.exec(db, "DELETE FROM offline_news WHERE news_id NOT IN (SELECT news_id FROM news WHERE type = ?)", "offline")
    }

    override suspend fun deleteAll() {
        dao.RoomCalls.exec(db, "DELETE FROM offline_news")
    }
}
