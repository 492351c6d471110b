/*
 * Shows the footer's like panel only when the repository's like status for the news is 0. The
 * lookup runs on the caller's dispatcher and the view change on Main.
 */
package app.news.holder

import androidx.core.view.isVisible
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewsFooterHolder.updateLikeVisibility(news: News) {
    val likeStatus = NewsRepository.instance.getLikeStatus(news.newsId)
    withContext(Dispatchers.Main) {
        if (likeStatus == 0) {
            binding.clLike.isVisible = true
        } else {
            binding.clLike.isVisible = false
        }
    }
}
