/*
 * Builds one page of the foryou feed and posts it to viewModel.foryouLiveData. On the first page
 * (loadType 0) it first refreshes the supporting content: the top cards, election schedule, hot
 * tags, editor choice and video. Then it requests the page through RetryStateHolder.safeApiCall.
 * Returned news is stamped, saved and prepared in the repository, then read back through
 * loadTopNews and filtered by blocked users. The result is wrapped as NewsModel items, with a hot
 * comment, election banner and shorts card inserted at fixed positions. A failed request either
 * retries or shows the no-network state, and a thrown error posts empty news instead.
 */
package app.home

import android.app.ActivityManager
import android.content.Context
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.ForyouFirstPageNewsEvent
import com.zaldatix.android.brivobex.model.ForyouNews
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.event.NewsRefreshEvent
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.req.editorchoice.EditorChoiceReq
import com.zaldatix.android.brivobex.ui.election.ElectionActivity
import app.config.AppConfig2
import cache.NewsTagCache
import app.bus.EventBusHolder
import app.cards.ForyouFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.location.CityLocator
import app.net.errors.RetryStateHolder
import app.repository.offline.NewsRepository
import app.util.BlockUserHelper
import app.util.CrashReporter

/**
 * Loads one page of the foryou feed for [NewsViewModel].
 *
 * [loadType] is the fragment's load type (0 = first page, else load-more).
 */
class ForYouNewsFetch(private val loadType: Int, private val viewModel: NewsViewModel) {

    /**
     * Declared on CoroutineScope so async can be used, but every async is awaited at once, so the
     * loaders run strictly one after another. Any Throwable from the body is caught at the end and
     * turned into postEmptyNews for the same loadType.
     */
    suspend fun CoroutineScope.fetch() {
        // Starts empty, so an empty response list is posted as an empty page.
        val newsLiveData = NewsLiveData(ArrayList(), loadType)
        try {
            if (loadType == 0) {
                viewModel.headerNews = null
                val currentToken = CityLocator.getServiceCityId()
                // A changed city id zeroes the last load time, which forces the ten-minute check
                // below to pass. Example: last load two minutes ago in another city, so
                // lastLoadTime becomes 0, now minus 0 exceeds 600000, and the top-two loader runs.
                if (viewModel.getRequestToken() != currentToken) {
                    viewModel.setLastLoadTime(0L)
                    viewModel.setRequestToken(currentToken)
                }
                val application = NewsApplication.getContext()
                // If getSystemService gives null, the device is treated as not low on memory.
                val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                // Devices with at most 3 GB of RAM
                val isLowMemory = if (activityManager != null) {
                    val memoryInfo = ActivityManager.MemoryInfo()
                    activityManager.getMemoryInfo(memoryInfo)
                    memoryInfo.totalMem <= 3221225472L
                } else {
                    false
                }
                // Low-memory devices run the top-one loader on every first-page load. Other
                // devices run the top-two loader only when more than 10 * 60 * 1000 = 600000 ms
                // have passed since the last load, or when media items are empty.
                if (isLowMemory) {
                    viewModel.setLastLoadTime(System.currentTimeMillis())
                    async { app.home.ForyouTopOneCoroutine(viewModel)() }.await()
                } else if (System.currentTimeMillis() - viewModel.getLastLoadTime() > 10 * 60 * 1000 ||
                    viewModel.getMediaItems().isEmpty()
                ) {
                    viewModel.setLastLoadTime(System.currentTimeMillis())
                    async { app.home.ForyouTopTwoCoroutine(viewModel)() }.await()
                }
                if (AppConfig2.isElectionEnabled()) {
                    // The election schedule is loaded once and then reused while it stays
                    // non-null.
                    if (viewModel.electionScheduleItem == null) {
                        val electionSourceDiscover = ElectionActivity.Launcher.Source.Foryou_Calendar.value
                        viewModel.electionScheduleItem = viewModel.loadElectionSchedule(electionSourceDiscover)
                    }
                }
                // Hot tags are stored in the shared NewsTagCache, not on the view model.
                NewsTagCache.hotTags = async { app.home.HotKeyCoroutine()() }.await()

                // New Data: Editor Choice
                viewModel.pendingNews = EditorChoiceReq.getEditorChoiceNews()

                async { app.home.AsyncVideoCoroutine(viewModel)() }.await()
            }

            // The page request runs inside safeApiCall, so its result carries either data or an
            // exception rather than throwing.
            val result = RetryStateHolder.safeApiCall { val api = this; with(app.home.ForyouNewsCoroutine(viewModel, loadType)) { api() } }
            val response = result.data
            val baseData = response?.data
            // A missing request id becomes an empty string, which is then stamped on every news
            // item.
            val requestId = response?.requestId ?: ""

            // If requestRetry returns true, the method returns here without posting anything.
            // Otherwise the retry count is cleared and the empty or no-network state is shown.
            if (result.exception != null || baseData == null) {
                if (viewModel.requestRetry(loadType)) return
                viewModel.resetRetryCount()
                viewModel.showNoNetworkOrNews(loadType, newsLiveData)
                return
            }

            val list = baseData.list
            list?.size
            viewModel.setRequestKey(baseData.token)
            viewModel.resetRetryCount()
            // An empty token means there is no further page to load.
            viewModel.setHasMore(baseData.token.isNotEmpty())

            viewModel.requestSucceed(baseData.token)
            val newsList = baseData.list?.toMutableList()

            if (newsList.isNullOrEmpty()) {
                newsLiveData.news = ArrayList()
            } else {
                val newIds: MutableList<Long> = ArrayList()
                // resetNewsId runs for all items before the next loop reads newsId, so newIds and
                // the ForyouNews entries use the reset ids.
                for (news in newsList) {
                    news.requestId = requestId
                    news.resetNewsId()
                }

                val foryouNewsList: MutableList<ForyouNews> = ArrayList<ForyouNews>().apply {
                    for (news in newsList) {
                        news.requestId = requestId
                        news.newsId
                        news.pushGroup
                        newIds.add(news.newsId)
                        this.add(ForyouNews(news.newsId, news.pushGroup))
                    }
                }

                if (loadType == 0) {
                    val event = ForyouFirstPageNewsEvent()
                    EventBusHolder.instance()?.let { bus ->
                        val name = ForyouFirstPageNewsEvent::class.java.name
                        bus.postEvent(false, name, event)
                    }

                    // Reads as many cached entries as there are new items and counts how many are
                    // new. Example: 20 new ids with 15 cache hits gives trueNewCount 5, which is
                    // reported in a refresh event.
                    val cacheList = viewModel.getRepository().loadCachedForyou(newsList.size)
                    var trueNewCount = 0
                    if (cacheList.isEmpty()) {
                        trueNewCount = newsList.size
                    } else {
                        var sameCount = 0
                        for (cacheItem in cacheList) {
                            if (newIds.contains(cacheItem.newsId)) sameCount++
                        }
                        trueNewCount = newIds.size - sameCount
                    }
                    if (trueNewCount > 0) {
                        NewsRefreshEvent.onEvent(trueNewCount, "foryou")
                    }
                    // Saving the cache comes after the overlap count, so the count is made against
                    // the previous cache.
                    viewModel.getRepository().saveForyouCache()
                }

                viewModel.getRepository().saveForyouNews(foryouNewsList)
                for (news in newsList) {
                    // newsType is set from mediaId before prepareNews sees the item.
                    news.newsType = news.mediaId.toString()
                    news.type = "foryou"
                    NewsRepository.prepareNews(viewModel.getRepository(), news)
                }

                val filteredList: MutableList<News> = ArrayList()
                // The displayed list is read back from the repository rather than taken from the
                // response, and news from blocked users is dropped.
                for (news in viewModel.getRepository().loadTopNews(loadType == 0)) {
                    if (!BlockUserHelper.isNewsBlocked(news)) {
                        filteredList.add(news)
                    }
                }

                val dataList: MutableList<NewsModel> = ArrayList()
                for ((index, news) in filteredList.withIndex()) {
                    // Only the first ten visible items feed the foryou tags.
                    if (index < 10) {
                        viewModel.collectForyouTags(news)
                    }
                    news.id
                    news.newsId
                    news.isShown
                    news.isRead
                    news.pushGroup
                    val model = if (news.objType == ObjTypeEnum.Post.type) {
                        NewsModel.NorPostItem(news)
                    } else if (news.isCopyrighted) {
                        NewsModel.CommonNewsItem(news).apply { isDetailMode = true }
                    } else {
                        NewsModel.CommonNewsItem(news)
                    }
                    dataList.add(model)
                }

                val dataResult: MutableList<NewsModel> = ArrayList<NewsModel>().apply {
                    this.addAll(dataList)
                }

                var hasInsertEditorChoice = false
                // With pending editor-choice news, its hot comment goes to the top if it exists
                // and is not blocked, and the election item goes to the second slot.
                viewModel.pendingNews?.let { topNews ->
                    val hotComment = viewModel.getRepository().loadHotComment(topNews.newsId)
                    hotComment?.let {
                        if (!BlockUserHelper.isNewsBlocked(it)) {
                            dataResult.add(0, NewsModel.HotCommentNewsItem(it))
                        }
                    }
                    hasInsertEditorChoice = false
                    // 选举banner 插第二个
                    viewModel.electionScheduleItem?.let {
                        dataResult.add(1, it)
                    }
                }
                // Without pending news, the current election item, if any, is inserted at the top.
                if (viewModel.pendingNews == null) {
                    viewModel.verifyState()
                    hasInsertEditorChoice = false
                    // 选举banner 插第一个或第二个
                    viewModel.currentElectionScheduleItem()?.let {
                        if (hasInsertEditorChoice) {
                            dataResult.add(1, it)
                        } else {
                            dataResult.add(0, it)
                        }
                    }
                }

                // The shorts card goes right after the third news or post item. Example: Banner,
                // A, B, C reaches a count of 3 at index 3, so the card is inserted at index 4.
                // With fewer than three such items, it is not added.
                viewModel.shortsVideoItem?.let { cardM ->
                    var indexForyou = -1
                    var count = 0
                    for ((index, news) in dataResult.withIndex()) {
                        if (news is NewsModel.NorPostItem || news is NewsModel.CommonNewsItem) count++
                        if (count == 3) {
                            indexForyou = index
                            break
                        }
                    }
                    if (indexForyou != -1) {
                        dataResult.add(indexForyou + 1, cardM)
                    }
                }

                // A bottom marker closes the list when the view model is not refreshable.
                if (!viewModel.isRefreshable) {
                    dataResult.add(NewsModel.BottomItem(""))
                }
                newsLiveData.news = dataResult

                if (loadType == 0) {
                    // A first-page load resets the fragment's count to 0.
                    ForyouFragment.updateCount(0)
                }
            }

            // Posted whether the page ended up empty or filled.
            viewModel.foryouLiveData.postValue(newsLiveData)
        } catch (t: Throwable) {
            t.toString()
            // Errors are reported at a throttled rate, and the caller still receives an empty page
            // for this loadType.
            CrashReporter.reportThrottled("forYouNews", t)
            viewModel.postEmptyNews(loadType)
        }
    }
}
