/*
 * Reacts to a favorite toggle result on the news detail screen. It broadcasts a FavorNewsEvent,
 * records the new state on the activity, logs the interaction and shows a toast.
 */
package app.news.detail

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.FavorNewsEvent
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import app.util.NewsUiUtils
import app.bus.EventBusHolder

class FavorNewsHandler(
    private val activity: NewsDetailActivity,
) : (Int?) -> Unit {
    override fun invoke(newStatus: Int?) {
        // A null status changes nothing.
        if (newStatus != null) {
            EventBusHolder.getBus()?.postEvent(false, FavorNewsEvent::class.java.name, FavorNewsEvent(1))
            // Only 1 counts as favorited. Any other non-null value is treated as removed.
            activity.isFavorited = newStatus == 1
            if (activity.isFavorited) {
                NewsEvent.onNewsEvent(activity.news, NewsInterActiveEnum.ActionFavorites)
                NewsUiUtils.showToast(activity.getString(R.string.App_Favor_Success))
            } else {
                NewsEvent.onNewsEvent(activity.news, NewsInterActiveEnum.ActionNotFavorites)
                NewsUiUtils.showToast(activity.getString(R.string.App_CancelCollected))
            }
        }
    }
}
