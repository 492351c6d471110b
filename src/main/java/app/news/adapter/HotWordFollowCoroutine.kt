/*
 * Toggles following a hot search term. The run method asks the tag repository to set the opposite
 * of isFollowing. Only if that succeeds does it switch to the main thread and run
 * FollowToastCoroutine, which shows a toast only when the term was newly followed.
 */
package app.news.adapter

import app.news.adapter.HotSearchState.HotKeyViewHolder
import app.news.tag.NewsTagRepository
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HotWordFollowCoroutine(
    private val info: DailyTrendingNewsInfo,
    private val isFollowing: Boolean,
    private val holder: HotKeyViewHolder
) {

    suspend fun run() {
        // A null keyword becomes an empty string in this one-item list.
        val WORD_LIST = listOf(info.keywords.orEmpty())
        val result = NewsTagRepository.followTag(WORD_LIST, !this.isFollowing)
        if (result) {
            withContext(Dispatchers.Main) {
                FollowToastCoroutine(this@HotWordFollowCoroutine.isFollowing, this@HotWordFollowCoroutine.holder).run()
            }
        }
    }

    class FollowToastCoroutine(
        private val isFollowing: Boolean,
        private val holder: HotKeyViewHolder
    ) {
        fun run() {
            if (!this.isFollowing) {
                NewsUiUtils.showToast(this.holder.binding.root.context.getString(R.string.App_Me_Followed_Media))
            }
        }
    }
}
