/*
 * Applies a city follow and unfollow change locally first and then syncs it to the server. save
 * updates the shared follow list under its lock, posts a FollowCityEvent and calls onComplete
 * before any network work, so listeners and the UI see the change at once. It then sends one
 * request that carries both lists. On success it reloads the follow list from the server, posts
 * the event again, records analytics, reloads history and reports true; on error it reports false.
 */
package app.news.tag

import app.bus.EventBusHolder
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.util.UpEventHelper as Analytics
import app.util.AppScopes
import app.util.NewsUiUtils.addUnmatched
import app.util.NewsUiUtils.removeMatching
import com.zaldatix.android.brivobex.core.eventbus.FollowCityEvent
import com.zaldatix.android.brivobex.network.req.FollowCityReq
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class SaveFollowCitySettings(
    private val followItems: List<FollowCityListItem>,
    private val unfollowItems: List<FollowCityListItem>,
    private val onComplete: (() -> Unit)?,
    private val onResult: ((Boolean) -> Unit)?,
) {
    suspend fun save() {
        if (followItems.isNotEmpty()) {
            // The lock is the list object itself, so any other code that touches this list must
            // synchronize on the same object.
            synchronized(LocalFollowCityRepository.followList) {
                LocalFollowCityRepository.followList.addUnmatched(
                    followItems,
                    SameItemComparator
                )
            }
        }

        if (unfollowItems.isNotEmpty()) {
            synchronized(LocalFollowCityRepository.followList) {
                LocalFollowCityRepository.followList.removeMatching(
                    unfollowItems,
                    ItemEqualityComparator
                )
            }
        }

        // 2. 只要相关的数据被本地缓存之后，就发布关注配置已经变化的事件
        val event = FollowCityEvent()
        EventBusHolder.getInstance()?.post(false, FollowCityEvent::class.java.name, event)

        // 3. 本地数据更新过之后，就开始回复界面
        onComplete?.invoke()

        // 4. 发送网络数据
        val followCityReq = FollowCityReq(
            followItems.map { it.toFollowCityItemReq() },
            unfollowItems.map { it.toFollowCityItemReq() }
        )

        // The error path only reports false; the local list changes made above stay in place.
        RetryStateHolder.instance.collectFlow(
            RetryStateHolder.instance.requestFlow {
                followCity(followCityReq)
            },
            RequestOptions(true) { e ->
                e is CancellationException
            },
            onError = {
                onResult?.invoke(false)
            }
        ) {
            // 5. 刷新一遍数据
            LocalFollowCityRepository.getFollowFromNet()
            // A listener may have fetched the list before the server held this change
            EventBusHolder.getInstance()?.post(false, FollowCityEvent::class.java.name, event)
            // 上报本次关注的城市
            CoroutineScope(Dispatchers.IO + AppScopes.exceptionLogger).launch {
                // This runs in a separate IO coroutine that nothing waits on, so onResult(true)
                // can fire before these events are recorded.
                followItems.forEach {
                    Analytics.recordInterAct("${it.id}_${it.name}")
                    Analytics.recordFollowAct("${it.id}_${it.name}")
                }
            }
            // 数据上报
            Analytics.reportLocalComplete()

            // 6. 拉取历史数据
            LocalFollowCityRepository.getHistoryList()

            onResult?.invoke(true)
        }
    }
}
