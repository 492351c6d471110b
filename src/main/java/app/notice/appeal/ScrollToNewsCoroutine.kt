package app.notice.appeal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * With no feed items yet, the item-based lookup runs on Main; otherwise the id-based one is used.
 */
suspend fun PushNewsFragment.scrollToNews(newsId: Long) {
    if (noticeFeed?.items.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            scrollToNewsItem(newsId)
        }
    } else {
        scrollToNewsId(newsId)
    }
}
