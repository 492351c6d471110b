/*
 * Routes taps on the offline list by tracking event. The bottom item closes the screen and posts
 * bus events for the first nav tab and more news, the comment action opens the comment list, and
 * any other tap on a News item opens its detail.
 */
package app.offline

import android.view.View
import app.bus.EventBusHolder
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.core.eventbus.MoreNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.SwitchNavBottomEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class OfflineNewsClickHandler(
    private val activity: OfflineNewsActivity
) : (View, Any, TrackingEvent) -> Unit {

    override fun invoke(view: View, item: Any, trackingEvent: TrackingEvent) {
        // Taps that NewsUiUtils.isRapidTap flags are dropped before any event is handled.
        if (NewsUiUtils.isRapidTap()) return
        when (trackingEvent) {
            TrackingEvent.CLICK_BOTTOM -> {
                // Both posts use a safe call on EventBusHolder.get(), so nothing is sent when it
                // returns null.
                activity.finish()
                val switchNavBottomEvent = SwitchNavBottomEvent(0)
                EventBusHolder.get()?.post(false, SwitchNavBottomEvent::class.java.name, switchNavBottomEvent)
                val moreNewsEvent = MoreNewsEvent()
                EventBusHolder.get()?.post(false, MoreNewsEvent::class.java.name, moreNewsEvent)
            }
            TrackingEvent.CLICK_NEW_LIST_COMMENT -> {
                if (item is News) {
                    CommentListActivity.start(activity, item.objType, item.newsId)
                }
            }
            else -> {
                if (item is News) {
                    // Reads the key that the auto-delete switch writes. An unset key and a read
                    // failure both count as on.
                    val isAutoDeleteAfterRead = try {
                        MMKV.defaultMMKV().decodeBool("auto_del_after_read_key", true)
                    } catch (e: Exception) {
                        e.toString()
                        true
                    }
                    if (isAutoDeleteAfterRead) {
                        val viewModel = activity.viewModel
                        // newsId is copied into a local first so the next list load deletes the id seen
                        // at tap time.
                        val newsId = item.newsId
                        // The queued id is deleted by getOfflineNews before its next query.
                        viewModel.readNewsIds += newsId
                        item.newsId
                        item.id
                    }
                    // The item is marked read before navigation, so the detail screen gets it with
                    // isRead set to 1.
                    item.also { it.isRead = 1 }
                    NewsDetailNavigator.openNewsDetail(activity, item, forceType = "foryou")
                }
            }
        }
    }
}
