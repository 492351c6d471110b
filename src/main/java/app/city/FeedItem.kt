/*
 * The two kinds of feed rows: a wrapped News item or a subscription banner placeholder.
 */
package app.city

import com.zaldatix.android.brivobex.model.News

sealed class FeedItem {
    data class PureNews(val news: News) : FeedItem()
    data class ShortSubItem(val name: String = "sub") : FeedItem()
}
