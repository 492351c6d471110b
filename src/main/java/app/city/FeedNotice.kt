package app.city

import com.zaldatix.android.brivobex.model.News

/**
 * Kinds of notice a feed can show.
 */
sealed class FeedNotice {
    data class PushNews(val news: News) : FeedNotice()

    data class RecommendNewsNotice(val str: String = "") : FeedNotice()

    data class LatestRecord(val content: String = "") : FeedNotice()
}
