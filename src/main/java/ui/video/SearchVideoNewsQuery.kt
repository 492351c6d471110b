package ui.video

import app.news.dao.SearchVideoNewsDao
import app.news.dao.SearchVideoNewsDaoImpl
import com.zaldatix.android.brivobex.db.NewsDaoImpl
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News

/**
 * The news rows stored for one search keyword, one row per news id, in the order the search
 * results were saved.
 */
internal suspend fun SearchVideoNewsDao.queryByKey(searchKey: String): List<News> {
    val db = (this as SearchVideoNewsDaoImpl).__db as NewsDb
    return (db.newsDao() as NewsDaoImpl).queryNews(
        "SELECT news.* FROM search_video_news AS baseNews INNER JOIN news ON baseNews.news_id = news.news_id" +
            " WHERE baseNews.search_key = ? GROUP BY news.news_id ORDER BY baseNews.id ASC",
        searchKey
    )
}
