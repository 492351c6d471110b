/*
 * Presses the like button on the detail screen only when the current news is loaded and isLiked is
 * 0.
 */
package app.news.detail

import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity

internal class LikeStatusCoroutine(private val activity: NewsDetailActivity) {
    fun run() {
        val news = activity.news
        if (news?.isLiked == 0) {
            val binding = activity.binding
            binding.likeShareView.onLikeClick()
        }
    }
}
