/*
 * Sets the current news item's followed flag to 1 or 0 from the event, only when the event's
 * mediaId matches the news item's mediaId.
 */
package app.news.detail

import com.zaldatix.android.brivobex.core.eventbus.FollowEvent
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity

/**
 * 处理关注事件的回调，根据事件结果更新当前新闻的关注状态。
 */
class FollowEventHandler(
    private val activity: NewsDetailActivity,
) : (FollowEvent) -> Unit {
    override fun invoke(followEvent: FollowEvent) {
        if (activity.news?.mediaId == followEvent.mediaId) {
            if (followEvent.isFollow) {
                activity.news?.followed = 1
            } else {
                activity.news?.followed = 0
            }
        }
    }
}
