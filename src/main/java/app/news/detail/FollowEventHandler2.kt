/*
 * Reacts to a follow event by setting the shown news item's followed flag when its media id
 * matches, then refreshing the adapter and, for the web content fragment, its own follow display.
 */
package app.news.detail

import app.news.detail.NewsContentWebFragment as HostFragment
import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.core.eventbus.FollowEvent
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

/**
 * 事件处理器 - 关注事件处理2
 *
 * 处理媒体号关注状态变化事件，更新 UI 显示
 */
class FollowEventHandler2(
    private val detailView: BaseNewsContentFragment<*>
) : (FollowEvent) -> Unit {
    override operator fun invoke(event: FollowEvent) {
        detailView.news?.also { news ->
            if (news.mediaId == event.mediaId) {
                // Stores 1 when followed and 0 when unfollowed; a news item from another media id
                // stays untouched.
                news.followed = if (event.isFollow) 1 else 0
                detailView.apply {
                    adapter?.updateNewsFollowed(news)
                    if (this is HostFragment) {
                        onNewsFollowed(news)
                    }
                }
            }
        }
    }
}
