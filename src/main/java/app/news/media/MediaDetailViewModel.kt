/*
 * Loads a media source's details and keeps the local database in step with the result. A
 * successful response is posted to mediaInfoLiveData, and a followed source (followStatus 1) is
 * first written to the media table. An ApiException with code -5005 is handled as the source being
 * taken offline. In that case, if the source is cached, its media row and follow rows are removed
 * in one transaction, a refresh task runs, and on completion a MediaOfflineEvent is posted on the
 * event bus.
 */
package app.news.media

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.home.FollowViewModel
import taldavan.task.TaldaVanRefreshTask
import app.http.api.ApiDelegateDefaults
import app.net.errors.RetryStateHolder
import app.bus.EventBusHolder
import com.common.android.coroutinehttp.lib.ApiException
import com.zaldatix.android.brivobex.core.eventbus.MediaOfflineEvent
import com.zaldatix.android.brivobex.model.NewsMediaV2
import kotlinx.coroutines.launch

class MediaDetailViewModel : FollowViewModel() {
    /**
     * It is filled by postValue from the coroutine, and it can receive null when the response
     * carries no mediaInfo.
     */
    var mediaInfoLiveData = MutableLiveData<NewsMediaV2>()

    /**
     * Each call starts a new coroutine in viewModelScope and earlier ones are not cancelled, so
     * with overlapping calls the last response to arrive is posted last.
     */
    fun getMediaInfo(mediaId: Int) {
        viewModelScope.launch {
            val resDeferred = ApiDelegateDefaults.get(RetryStateHolder) { api ->
                val params = HashMap<String, Any>()
                params["media_id"] = mediaId
                api.getMediaInfo(params)
            }
            val dao = newsDb.newsMediaDao()
            val retainDao = newsDb.followNewsDao()
            // A null exception is taken as success and the data is read; otherwise the data is not
            // read.
            val res = resDeferred.exception
            if (res == null) {
                val mediaInfoResponse = resDeferred.data?.data
                if (null != mediaInfoResponse) {
                    mediaInfoResponse.mediaInfo.also {
                        // Only a followed source is inserted, and a null mediaInfo skips the
                        // insert but is still posted.
                        if (it?.followStatus == 1) {
                            //已关注，插入新闻源
                            dao.insertMedia(it)
                        }
                    }
                    mediaInfoLiveData.postValue(mediaInfoResponse.mediaInfo)
                }
            } else {
                if (res is ApiException) {
                    // Other codes and non-API exceptions are ignored, which leaves the LiveData
                    // unchanged.
                    if (res.code == -5005) {
                        //缓存的新闻源 已被下线 删除缓存
                        res.message
                        val mediaInDb = dao.queryById(mediaId)
                        // Cleanup runs only when the media is cached; otherwise nothing is deleted
                        // and no event is posted.
                        if (mediaInDb != null) {
                            // Both deletes share one Room transaction, so the media row and its
                            // follow rows are removed together or not at all.
                            newsDb.withTransaction {
                                dao.deleteById(mediaId)
                                retainDao.deleteByType(mediaId)
                            }
                            // The offline event is posted from the refresh task's completion
                            // callback, so it always follows the refresh.
                            TaldaVanRefreshTask.run(object : TaldaVanRefreshTask.Callback2 {
                                override fun onComplete() {
                                    val event = MediaOfflineEvent()
                                    // If getInstance returns null, no event is posted.
                                    EventBusHolder.getInstance()?.post(
                                        false,
                                        MediaOfflineEvent::class.java.name,
                                        event
                                    )
                                }
                            })
                        }
                    }
                }
            }
        }
    }
}
