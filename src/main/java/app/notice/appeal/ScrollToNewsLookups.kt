package app.notice.appeal

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Item-based lookup (main thread): scrolls to the news in the adapter's items. When it is not
 * there yet, the list is loaded with the id pending, so the load scrolls to it once it ends.
 */
fun PushNewsFragment.scrollToNewsItem(newsId: Long) {
    val index = findNewsIndex(newsId)
    if (index != -1) {
        postScrollToPosition(index)
    } else {
        loadPushNews(newsId)
    }
}

/**
 * Id-based lookup: the position comes from the push news table (queried on IO); -1, meaning not
 * found, skips the scroll.
 */
suspend fun PushNewsFragment.scrollToNewsId(newsId: Long) {
    val index: Int = withContext(Dispatchers.IO) {
        NewsDb.getInstance(NewsApplication.getAppContext()).pushNewsDao()
            .getPushNewsIndex("resident_push", newsId)?.toInt() ?: -1
    }
    if (index != -1) withContext(Dispatchers.Main) {
        postScrollToPosition(index)
    }
}
