/*
 * Scans feed items in order for the first push-news item with this id, returning its position, or
 * -1 when absent or no feed.
 */
package app.notice.appeal

import app.city.FeedNotice

fun PushNewsFragment.findNewsIndex(newsId: Long): Int {
    noticeFeed?.items?.let { adapterItems ->
        for (j in adapterItems.indices) {
            val item = adapterItems[j]
            if (item is FeedNotice.PushNewsNotice && item.news.newsId == newsId) {
                return j
            }
        }
    }
    return -1
}
