package dao

import app.news.dao.FavorNewsDao
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.db.NewsDaoImpl
import com.zaldatix.android.brivobex.model.FavorNews
import com.zaldatix.android.brivobex.model.News

/**
 * favor_news holds the ids of saved news by type; the news rows themselves live in news.
 */
class FavorNewsDaoImpl(private val db: NewsDb) : FavorNewsDao {
    override suspend fun insertAll(list: MutableList<FavorNews>) {
        RoomCalls.transaction(db) {
            for (item in list) {
                val statement = db.compileStatement("INSERT OR REPLACE INTO `favor_news` (`news_id`,`type`,`id`) VALUES (?,?,nullif(?, 0))")
                RoomCalls.bindAll(statement, arrayOf(item.newsId, item.type, item.id))
                statement.executeInsert()
            }
        }
    }

    override suspend fun queryFavorites(type: Int): MutableList<News> =
        (db.newsDao() as NewsDaoImpl).queryNews(
            "SELECT news.* FROM news INNER JOIN favor_news ON news.news_id = favor_news.news_id WHERE favor_news.type = ? AND news.type = 'favor' ORDER BY favor_news.id",
            type
        ).toMutableList()

    override suspend fun deleteFavorites(type: Int) {
        RoomCalls.exec(db, "DELETE FROM favor_news WHERE type = ?", type)
    }

    override suspend fun deleteAll() {
        RoomCalls.exec(db, "DELETE FROM favor_news")
    }
}
