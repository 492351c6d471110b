/*
 * Keeps the home news feed and the open-screen news for an Android view model, taking both from
 * ShortsApi requests run through RetryStateHolder. Open-screen loading saves the returned token in
 * MMKV and the item titles in PrefsStore, and silently retries once after a failed non-silent
 * load. Preference news is paged by a token held in foryouCityId and by the topicEnabled flag,
 * which together decide whether the next page comes from the network or from the cached rows in
 * NewsRepository. Each fetched page is written to the repository, read back, filtered and mapped
 * to NewsModel items before it is posted to hotWordLiveData. Failed requests are retried, or end
 * in an empty or no-network result, depending on the pageSize counter.
 */
package home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.PreferenceNews
import com.zaldatix.android.brivobex.network.event.NewsRefreshEvent
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.req.PreferenceNewsReq
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.net.errors.RetryStateHolder
import api.ShortsApi
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.repository.offline.NewsRepository
import app.util.ExceptionLogger
import app.util.NewsFilter
import app.util.PrefsStore
import app.util.coroutineExceptionHandler

class NewsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: NewsRepository = NewsRepository()
    /**
     * Receives every NewsLiveData result built here, whether it came from the network page
     * collector, the cache-only path or the error handler.
     */
    private val hotWordLiveData = MutableLiveData<NewsLiveData>()

    /**
     * Token from the last preference page, sent with the next request; it is cleared whenever page
     * 0 is requested, so each refresh starts without it.
     */
    private var foryouCityId: String = ""
    fun getOpenScreenNews(silent: Boolean) {
        viewModelScope.launch {
            OpenScreenNewsCoroutine(silent, this@NewsViewModel).invoke()
        }
    }

    private class OpenScreenNewsCoroutine(
        private val silent: Boolean,
        private val viewModel: NewsViewModel,
    ) {
        /**
         * Requests the open-screen page, then stores the token and show titles; a failed load is
         * followed by at most one silent retry.
         */
        suspend operator fun invoke() {
            val result = RetryStateHolder.instance.executeWithConfig {
                OpenScreenTokenCoroutine(this).invoke()
            }

            // Null when there is no response at all or the response carries no payload; either
            // case goes to the retry branch.
            val data = if (result.data != null) result.data!!.getData() else null
            if (data != null) {
                val token = data.getToken()

                val tag = "key_for_open_screen_token"
                // A failure to save the token is caught, so the title list below is still stored.
                try {
                    MMKV.defaultMMKV().encode(tag, token)
                } catch (e: Exception) {
                    e.toString()
                }
                val list = data.getList()
                if (list != null) {
                    // The titles are stored in the same order as the items of the response.
                    val titleList: MutableList<String?> = ArrayList<String?>(list.size)
                    for (news in list) {
                        titleList.add(news!!.getShowTitle())
                    }
                    PrefsStore.putList(
                        "key_for_open_screen_title_list",
                        titleList
                    )
                }
            } else {
                // The retry is launched with silent set to true, so if it fails too, no further
                // attempt is scheduled; the first failure costs a 5000 ms wait.
                if (!silent) {
                    delay(5000)
                    viewModel.getOpenScreenNews(true)
                }
            }
        }

        // Requests the open screen news with the token saved by the previous response
        private class OpenScreenTokenCoroutine(private val api: ShortsApi) {
            /**
             * When no token is stored, or reading it throws, an empty value is sent in the token
             * field.
             */
            suspend operator fun invoke(): BaseResponse<PageResponse>? {
                val result: String = try {
                    MMKV.defaultMMKV().decodeString("key_for_open_screen_token") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                return api.getOpenScreenNews(hashMapOf("token" to result))
            }
        }
    }

    /**
     * Attempt counter checked by NoNetworkErrorHandler against 3; it is reset to 0 after any page
     * arrives and when the handler stops retrying.
     */
    var pageSize: Int = 0
    /**
     * True while more pages should be fetched from the network; when false, getPreferenceNews
     * reads cached rows instead and the last network page ends with a BottomItem.
     */
    var topicEnabled: Boolean = false

    /**
     * Loads one page of a category: page 0 always goes to the network, and later pages do so only
     * while topicEnabled is true.
     */
    fun getPreferenceNews(category: NewsCategory, pageIndex: Int) {
        viewModelScope.launch {
            // Resetting here means a refresh never reuses the paging token or the cache-only state
            // left over from an earlier session of paging.
            if (pageIndex == 0) {
                foryouCityId = ""
                topicEnabled = true
            }
            if (topicEnabled) {
                try {
                    val data = NewsLiveData(ArrayList<NewsModel?>(), pageIndex)
                    val flow = RetryStateHolder.instance.requestFlow {
                        PreferenceNewsRequestFlow(category, this@NewsViewModel).invoke(this)
                    }
                    val cancelPredicate: ErrorPredicate =
                        CancelPredicate()
                    // Submits the flow with the cancellation predicate; each emitted page goes to
                    // the collector, and errors go to NoNetworkErrorHandler, which shares the same
                    // data object.
                    RetryStateHolder.submit(
                        flow,
                        RequestOptions(true, cancelPredicate),
                        NoNetworkErrorHandler(
                            this@NewsViewModel,
                            category,
                            pageIndex,
                            data
                        )
                    ) { value ->
                        PreferenceNewsPageCollector(
                            this@NewsViewModel,
                            category,
                            pageIndex,
                            data
                        ).invoke(value)
                    }
                } catch (e: Throwable) {
                    // Only exceptions thrown while building or submitting the request reach this
                    // point, and they are logged through the throttled logger.
                    ExceptionLogger.handleThrottled("getPreferenceNews", e)
                }
            } else {
                // Cache path: rows already saved for this category are mapped with the same rules
                // as the network path, and the page index is used as the load key.
                val data = NewsLiveData(ArrayList<NewsModel?>(), pageIndex)
                val savedNews = repository.loadNews(pageIndex == 0, category.name)
                val dataList: MutableList<NewsModel?> = ArrayList()
                for (entity in savedNews) {
                    val model: NewsModel
                    if (entity.objType == ObjTypeEnum.Post.getType()) {
                        entity.getRealPostContent()
                        model = NewsModel.NorPostItem(entity)
                    } else if (entity.isCopyrighted()) {
                        model = NewsModel.CommonNewsItem(entity)
                        model.setDetailMode(true)
                    } else {
                        model = NewsModel.CommonNewsItem(entity)
                    }
                    dataList.add(model)
                }
                data.setNews(dataList)
                data.setLoadKey(pageIndex)
                topicEnabled = false
                hotWordLiveData.postValue(data)
            }
        }
    }

    // Matches only cancellation errors
    private class CancelPredicate : ErrorPredicate {
        /**
         * On the JVM, the coroutine CancellationException is an alias of this java.util.concurrent
         * type, so cancelled coroutines match too.
         */
        override fun isCancellation(e: Throwable): Boolean {
            return e is CancellationException
        }
    }

    // Flow-based request for PreferenceNews
    private class PreferenceNewsRequestFlow(
        private val category: NewsCategory,
        private val viewModel: NewsViewModel,
    ) {
        fun invoke(api: ShortsApi) =
            api.getCategoryNews(
                PreferenceNewsReq(category.getId(), viewModel.foryouCityId)
            )
    }

    // Handles a failed preference news request
    private class NoNetworkErrorHandler(
        private val viewModel: NewsViewModel,
        private val category: NewsCategory,
        private val pageIndex: Int,
        private val data: NewsLiveData,
    ) : (Throwable) -> Unit {
        /**
         * With pageSize 2, another attempt is launched on the IO dispatcher and nothing is
         * reported; with pageSize 3, the counter is reset and the failure is reported.
         */
        override fun invoke(throwable: Throwable) {
            // Fewer than three attempts so far: start another attempt instead of reporting the failure
            val retrying: Boolean
            if (viewModel.pageSize >= 3) {
                retrying = false
            } else {
                viewModel.viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                    PreferenceNewsRetryCoroutine(viewModel, category).invoke()
                }
                retrying = true
            }
            if (!retrying) {
                viewModel.pageSize = 0
                // For a first page, the result is flagged as no-network and handed to the fallback
                // coroutine; for later pages, an empty list is posted and network paging is
                // switched back on so that the next call tries again.
                if (pageIndex == 0) {
                    data.setNoNetWork(true)
                    data.setNotifyNoNetwork(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                        NoNetworkFallbackCoroutine(viewModel, category, data).invoke()
                    }
                } else {
                    viewModel.topicEnabled = true
                    data.setNews(ArrayList<NewsModel?>())
                    viewModel.hotWordLiveData.postValue(data)
                }
            }
        }
    }

    // Flow collector for PageResponse results
    private class PreferenceNewsPageCollector(
        private val viewModel: NewsViewModel,
        private val category: NewsCategory,
        private val pageIndex: Int,
        private val liveData: NewsLiveData,
    ) {
        /**
         * Stores the paging state from the response, saves the items to the repository, and then
         * posts what the repository returns after filtering, not the raw response list.
         */
        suspend operator fun invoke(value: PageResponse?) {
            val inserts: List<News>?
            viewModel.pageSize = 0
            viewModel.foryouCityId = value!!.getToken()
            // A null or empty token ends network paging, so this page gets a BottomItem and the
            // next call reads from the cache.
            viewModel.topicEnabled = !viewModel.foryouCityId.isNullOrEmpty()
            liveData.setLoadKey(value.getNextPage())

            inserts = value.getList()
            if (inserts == null || inserts.isEmpty()) {
                liveData.setNews(ArrayList<NewsModel?>())
                viewModel.hotWordLiveData.postValue(liveData)
                return
            }

            for (news in inserts) {
                // Ids are reset before being read below, so the preference rows and the refresh
                // count use the reset values.
                news.resetNewsId()
            }
            val newsList: MutableList<Long?> = ArrayList<Long?>()
            val preferenceNewsList: MutableList<PreferenceNews> =
                ArrayList<PreferenceNews>(inserts.size)

            for (news in inserts) {
                newsList.add(news!!.newsId)
                val preference = PreferenceNews(news.newsId, category.getId(), category.name)
                preferenceNewsList.add(preference)
            }

            // On a refresh, the new ids are compared with the rows returned by saveNewsIds. For
            // example, 10 fetched items with 7 matches gives a diff of 3, which is reported
            // through NewsRefreshEvent.
            if (pageIndex == 0) {
                val findList: MutableList<PreferenceNews?> =
                    viewModel.repository.saveNewsIds(inserts.size)
                var size = 0
                for (entity in findList) {
                    if (newsList.contains(entity!!.newsId)) {
                        size = size + 1
                    }
                }
                val diff = newsList.size - size
                if (diff > 0) {
                    NewsRefreshEvent.onEvent(diff, category.name)
                }
                viewModel.repository.postNewsIds(category.getId())
            }
            viewModel.repository.insertPreferenceNews(preferenceNewsList)

            // Each item is stamped with its media id as the news type and with the category name,
            // which loadNews filters by, before being saved.
            for (news in inserts) {
                news.newsType = news.mediaId.toString()
                news.type = category.name
                viewModel.repository.toggleNews(news, false, false)
            }
            val savedNews = viewModel.repository.loadNews(pageIndex == 0, category.name)

            val shownNews: MutableList<News> = ArrayList()
            for (news in savedNews) {
                // Items rejected by NewsFilter are dropped after loading, so the posted list can
                // be shorter than the list that was saved.
                if (!NewsFilter.isFiltered(news)) {
                    shownNews.add(news)
                }
            }

            val dataList: MutableList<NewsModel?> = ArrayList()
            for (news in shownNews) {
                val model: NewsModel
                if (news!!.getObjType() == ObjTypeEnum.Post.getType()) {
                    news.getRealPostContent()

                    model = NewsModel.NorPostItem(news)
                } else if (news.isCopyrighted()) {
                    model = NewsModel.CommonNewsItem(news)
                    model.setDetailMode(true)
                } else {
                    model = NewsModel.CommonNewsItem(news)
                }
                dataList.add(model)
            }

            val listInsert: MutableList<NewsModel?> = ArrayList<NewsModel?>()
            listInsert.addAll(dataList)
            // The bottom marker is added only when no further network page is expected.
            if (!viewModel.topicEnabled) {
                listInsert.add(NewsModel.BottomItem(""))
            }
            liveData.setNews(listInsert)
            viewModel.hotWordLiveData.postValue(liveData)
        }
    }

}
