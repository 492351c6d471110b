/*
 * Fetches one media source's news pages, stores them in the local news database and posts the
 * stored list, with ad slots mixed in, as newsList. loadNewsFeed starts one IO coroutine at a
 * time. Its result, or a failure on the first page, goes to newsFeed. newsFeed updates the paging
 * token, writes the rows, then reads back everything stored for the media and type. Because the
 * list is rebuilt from the database, each page posts the accumulated feed, not only the new items.
 */
package app.news.media

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.http.api.ApiClient
import app.selnetix.NewsFeedViewModel
import app.util.DeviceUtils
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.MediaNewsV2
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SelneTixViewModel : NewsFeedViewModel() {

    /** True while more pages may follow; a response without a next-page token clears it. */
    private var loadNewsFeed = true

    /** The base's running load, under the name this feed uses. */
    private var loadJob: Job?
        get() = loadingJob
        set(value) {
            loadingJob = value
        }

    /** The news database the media-news rows live in. */
    private val repository2
        get() = newsDb

    fun loadNewsFeed(
        mediaId: Int,
        mediaType: Int = -1,
        type: Int = 0,
    ) {
        if (loadNewsFeed) {
            if (loadJob?.isActive == true) {
                return
            }

            loadJob = viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
                with(ApiClient) {
                    requestFlow {
                        getMediaFeedList(
                            hashMapOf<String, Any>().apply {
                                this["token"] = token
                                this["media_id"] = mediaId
                                this["type"] = type
                            }
                        )
                    }.catch {
                        // Only a failed first request, made while no token is held yet, falls back
                        // to posting whatever is already cached for this media.
                        if (TextUtils.isEmpty(token)) {
                            newsFeed(null, mediaId, mediaType, type)
                        }
                    }.collectResult {
                        newsFeed(it, mediaId, mediaType, type)
                    }
                }
            }
        }
    }

    private suspend fun newsFeed(
            response: PageResponse<News>?,
            mediaId: Int, mediaType: Int,
            type: Int
    ) {
        val list = mutableListOf<NewsModel>()
        response?.let {
            // An empty token means this response is the first page, so rows stored for this media
            // and type are dropped before the new ones go in.
            if (TextUtils.isEmpty(token)) {
                repository2.mediaNewsDao().deleteMediaNews(mediaId, type)
            }

            if (TextUtils.isEmpty(it.token)) {
                loadNewsFeed = false
            } else {
                loadNewsFeed = true
                token = it.token ?: ""
            }

            it.list?.let { newsList ->
                val refNews =
                    newsList.map { MediaNewsV2(it.newsId, it.mediaId, type) }

                repository2.mediaNewsDao().insertAll(refNews)
            }
        }

        response?.list?.forEach {
            // MEDIA 插入的 type 都是 "media"
            it.newsType = it.mediaId.toString()
            it.type = "media"
            // Both saveNews flags are set only when mediaType is 2.
            repository.saveNews(it, mediaType == 2, mediaType == 2)
        }

        val newsList = repository2.mediaNewsDao().queryMediaNews("media", mediaId, type)

        if (type == 1) {
            newsList.forEach {
                list.add(NewsModel.CommonNewsItem(it))
            }

        } else {
            val adIndex = if (BrowserModeActivity.getBrowserMode() != 0) 5 else 3
            newsList.forEachIndexed { index, news ->
                list.add(NewsModel.CommonNewsItem(news).also {
                    if (news.isCopyrighted()) {
                        it.isDetailMode = true
                    }
                })
                if (index + 1 == 1) {
                    list.add(NewsModel.AdItem("Media_Home_First"))
                }

                // With adIndex 3, the items at index 0, 3 and 6 are followed by Media_Home_First,
                // Media_Home_followup_1 and Media_Home_followup_2. Only the follow-up ads are
                // skipped on ad-free devices.
                if (index != 0 && index % adIndex == 0) {
                    if (!DeviceUtils.isAdFree()) {
                        list.add(NewsModel.AdItem("Media_Home_followup_" + (index / adIndex)))
                    }
                }
            }
        }

        // postValue is used because this runs on the IO dispatcher, not on the main thread.
        this.newsList.postValue(list)
    }
}
