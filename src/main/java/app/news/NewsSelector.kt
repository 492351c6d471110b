package app.news

import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News

/**
 * Picks the news a one-off push or card shows from a server page: the first one that is not
 * blocked, filed under the given type and news type so it is stored apart from the feeds.
 */
object NewsSelector {
    fun selectNews(list: List<News?>?, type: String, newsType: String): News? {
        val news = list.orEmpty().firstOrNull { it != null && !BlockUserHelper.isNewsBlocked(it) } ?: return null
        news.type = type
        news.newsType = newsType
        return news
    }
}
