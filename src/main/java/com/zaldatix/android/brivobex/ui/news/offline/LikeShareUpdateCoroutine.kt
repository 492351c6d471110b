/*
 * Copies the like count, share count and liked flag from a like/share event onto each listed news
 * item with the same news id, passes both to LikeShareSync.syncNews, and redraws that row with a
 * "like_share" payload.
 */
package com.zaldatix.android.brivobex.ui.news.offline

import android.support.v4.media.session.LikeShareSync
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.NewsModel

internal fun OfflineNewsActivity.updateLikeShare(event: LikeShareEvent) {
    adapter?.currentList?.mapIndexed { i, m ->
        when (m) {
            is NewsModel.CommonNewsItem -> {
                if (event.news.newsId == m.news.newsId) {
                    m.news.likeCount = event.news.likeCount
                    m.news.shareCount = event.news.shareCount
                    m.news.isLiked = event.news.isLiked
                    LikeShareSync.syncNews(event, m.news)
                    adapter?.notifyItemChanged(i, "like_share")
                }
            }
            else -> {}
        }
    }
}
