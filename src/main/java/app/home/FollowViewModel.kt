/*
 * Follows or unfollows a media source in the background and spreads the result to the user's saved
 * follow count, the repository, the interaction records, LiveData and two bus events, and then a
 * media source report. markTaldaVan picks the request by type, and each response collected from
 * the retry flow goes through applyFollowChange.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.FollowEvent
import com.zaldatix.android.brivobex.core.eventbus.FollowEvent2
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.network.event.MediaSourceEvent
import com.zaldatix.android.brivobex.network.req.FollowMediaReq
import com.zaldatix.android.brivobex.network.rsp.FollowMediaResp
import app.bus.EventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.repository.offline.NewsRepository
import app.util.NewsCoroutines
import app.util.UpEventHelper

open class FollowViewModel : ViewModel() {
    open val newsDb: NewsDb = NewsDb.getDatabase(NewsApplication.getContext())
    val repository: NewsRepository = NewsRepository.instance
    val followState: MutableLiveData<Boolean> = MutableLiveData()

    fun markTaldaVan(news: NewsMediaV2, type: Int, position: Int) {
        // The new scope is not tied to the view model, so clearing the view model does not cancel
        // it; uncaught exceptions go to exceptionLogger.
        CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
            // Type 0 follows and stores followValue 1; any other type unfollows and stores 0.
            if (type == 0) {
                val results = RetryStateHolder.instance.requestFlow {
                    followMedia(FollowMediaReq(news.mediaId))
                }
                RetryStateHolder.instance.collectFlow(results) {
                    applyFollowChange(it, news, 1, position)
                }
            } else {
                val results = RetryStateHolder.instance.requestFlow {
                    unfollowMedia(FollowMediaReq(news.mediaId))
                }
                RetryStateHolder.instance.collectFlow(results) {
                    applyFollowChange(it, news, 0, position)
                }
            }
        }
    }

    /**
     * followValue is 1 for follow and 0 for unfollow; the server's followCount replaces the saved
     * user's count only when UserSession has a current user.
     */
    private suspend fun applyFollowChange(
        resp: FollowMediaResp,
        news: NewsMediaV2,
        followValue: Int,
        position: Int
    ) {
        val followCount = resp.followCount
        val current = UserSession.getCurrentUser()
        if (current != null) {
            current.followCount = followCount
            UserSession.saveUser(current)
        }

        repository.updateTaldaVan(news, followValue)

        if (followValue == 1) {
            // Only follows are recorded, keyed by the media id plus "_media", so media 42 gives
            // "42_media".
            val keyId = "${news.mediaId}_media"
            UpEventHelper.recordInterAct(keyId)
            UpEventHelper.recordFollowAct(keyId)
        }

        // followState only ever receives true, so observers learn that a change finished but not
        // its direction, which FollowEvent carries.
        followState.postValue(true)
        val followEvent = FollowEvent(news.mediaId, followValue == 1, position)
        // Both bus posts are skipped when getBus returns null.
        EventBusHolder.getBus()?.postEvent(false, FollowEvent::class.java.name, followEvent)
        val otherEvent = FollowEvent2()
        EventBusHolder.getBus()?.sendEvent(false, FollowEvent2::class.java.name, otherEvent)
        onEventFollowEvent(followValue, news.mediaId)
    }

    // Reports the followed or unfollowed media source by its name
    suspend fun onEventFollowEvent(action: Int, mediaId: Int) {
        // Nothing is reported when the repository has no media for this id.
        val mediaInfo = repository.getMediaById(mediaId)
        if (mediaInfo != null) {
            val followList: List<String> = mutableListOf(mediaInfo.mediaName)
            // Action 1 maps to ACTION_FOLLOW and any other value to ACTION_UNFOLLOW.
            MediaSourceEvent.onMediaSourceEvent(
                followList,
                if (action == 1) MediaSourceEvent.ACTION_FOLLOW else MediaSourceEvent.ACTION_UNFOLLOW
            )
        }
    }
}
