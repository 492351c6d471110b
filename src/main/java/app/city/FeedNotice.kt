package app.city

import com.zaldatix.android.brivobex.model.News

/**
 * Kinds of notice a feed can show.
 */
sealed class FeedNotice {
    data class PushNewsNotice(val news: News) : FeedNotice()

    data class RecommendNewsNotice(val str: String = "") : FeedNotice()

    data class LatestRecordNotice(val content: String = "") : FeedNotice()
}

/** The rows of the push history list (PushHistoryAdapter). */
typealias PushHistoryItem = FeedNotice
