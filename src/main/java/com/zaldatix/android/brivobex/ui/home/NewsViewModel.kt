/*
 * Fetches one page of local news for the current city through a retrying request flow, saves the
 * page into the local news repository, then reads the stored list back and posts it to
 * localNewsLiveData. A refreshMode of 0 starts over: paging state is reset and the top header,
 * election schedule and shorts items are reloaded before the request. Any other mode continues
 * from the token kept in the cityName field. The fields hold the paging state between calls, and
 * each call runs in its own GlobalScope coroutine.
 */
package com.zaldatix.android.brivobex.ui.home

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.core.eventbus.NewLocalNewsEvent
import com.zaldatix.android.brivobex.model.LocalNews
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.ui.election.ElectionActivity
import app.config.AppConfig2
import app.bus.EventBusHolder
import app.http.api.RequestOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.location.CityLocator
import repository.NewsLocalRepository
import app.util.BlockUserHelper
import app.util.CrashReporter
import kotlin.coroutines.cancellation.CancellationException

class NewsViewModel {

    /**
     * Reset to 0 on refresh and set from the response's empty field only on refresh.
     */
    private var locationMode = 0

    /**
     * Receives the result of every successful call and of failed refreshes, carrying the
     * refreshMode that produced it.
     */
    var localNewsLiveData = MutableLiveData<NewsLiveData>()//被观察者
    private var repository = NewsLocalRepository.getInstance()

    /**
     * Becomes false once a response returns an empty token, so later load-more calls return before
     * making a request.
     */
    private var hasPendingLoad = true
    /**
     * While true, the first news id missing from the repository posts a single NewLocalNewsEvent;
     * it is false after the first saved batch.
     */
    private var isFirstLoad = true
    private var localTopHeader: NewsModel.LocalTopHeaderItem? = null
    var electionScheduleItem: NewsModel.ForyouElectionScheduleItem? = null
    private var shortsVideoItem: NewsModel.ShortsVideoItem? = null

    var cityIndex = 0
    /**
     * Holds the server's paging token, not a city name; it is sent as "token" and cleared on
     * refresh so the first page is requested.
     */
    var cityName = ""

    fun getLocalNews(refreshMode: Int) {
        GlobalScope.launch {
            try {

                // Starts with an empty list, so any path that posts without replacing news posts
                // an empty page.
                val newsLiveData = NewsLiveData(java.util.ArrayList(), refreshMode)

                if (refreshMode == 0) {
                    RecommendModuleActionEvent.clearHasReportShow("local")
                    hasPendingLoad = true
                    locationMode = 0
                    this@NewsViewModel.cityName = ""
                    if (AppConfig2.isElectionEnabled()) {
                        // The election schedule is loaded once per instance; later refreshes reuse
                        // the cached item.
                        if (electionScheduleItem == null) {
                            electionScheduleItem = loadElectionSchedule(4)
                        }
                    }
                    localTopHeader = loadLocalTopNews()
                    // Awaiting here makes shortsVideoItem set before the insertion step below
                    // reads it.
                    async { shortsVideoItem = loadShortsVideos() }.await()
                }
                //没有下一页时不再请求
                if (!hasPendingLoad) return@launch

                // This local city name shadows the cityName field, which is why the token is read
                // through this@NewsViewModel.
                val cityName = CityLocator.instance.getCityName()
                val requestHelper = RetryStateHolder.instance
                val localNewsFlow = requestHelper.requestFlow {
                    val cityId = CityLocator.instance.getCityId()
                    // city_id is added only when non-empty; city, refresh_mode and the stored
                    // token are always sent.
                    var map = HashMap<String, Any>().apply {
                        if (TextUtils.isEmpty(cityId).not()) {
                            put("city_id", cityId)
                        }
                        put("city", cityName)
                        put("refresh_mode", refreshMode)
                        put("token", this@NewsViewModel.cityName)
                    }
                    getLocalNews(map)
                }
                var dataErr = false
                // On refresh it stays true unless the response has items, which makes the posted
                // list empty; on load more it starts false.
                var requestRefresh = refreshMode == 0
                // Cancellation is excluded from retries; on error a refresh posts the empty result
                // so observers see it finish, while load more posts nothing.
                requestHelper.collectFlow(
                    localNewsFlow,
                    options = RequestOptions(
                        showError = true,
                        shouldRetry = { it !is CancellationException }
                    ),
                    onError = {
                        dataErr = true
                        if (refreshMode == 0) {
                            localNewsLiveData.postValue(newsLiveData)
                        }
                    }
                ) { it ->
                    this@NewsViewModel.cityName = it.token
                    cityIndex = 0
                    // An empty token means there is no further page.
                    hasPendingLoad = it.token.isNotEmpty()
                    if (refreshMode == 0) {
                        requestRefresh = it.list.isNullOrEmpty()
                        locationMode = it.empty
                    }
                    it.list?.size
                    hasPendingLoad
                    it.token
                    // An empty page with more pending hands over to loadForyouNews and sets
                    // dataErr so no local result is posted.
                    if (it.list.isNullOrEmpty()) {
                        if (hasPendingLoad) {
                            // foryou 加载更多
                            loadForyouNews(refreshMode)
                            dataErr = true
                        }
                        return@collectFlow
                    }
                    if (refreshMode == 0) {
                        // A refresh replaces the stored local list instead of appending to it.
                        repository.clearLocalNews()
                    }
                    it.list.forEach { news ->
                        news.resetNewsId()
                    }
                    var localNews = it.list.map { news -> LocalNews(news.newsId) }
                    isFirstLoad
                    it.list.map { news ->
                        if (isFirstLoad) {
                            repository.findLocalNews(news.newsId)?.let {

                            } ?: run {
                                val event = NewLocalNewsEvent(0)
                                EventBusHolder.bus?.postEvent(
                                    false,
                                    NewLocalNewsEvent::class.java.name,
                                    event
                                )
                                isFirstLoad = false
                            }

                        }
                        // Every news item is tagged with the locator's news type and type "local"
                        // before it is saved.
                        news.newsType = CityLocator.instance.getNewsType()
                        news.type = "local"
                        repository.saveNews(news, false, false)
                    }
                    repository.saveLocalNews(localNews)
                    // Makes sure later batches never post the event, even when every id was
                    // already known.
                    if (isFirstLoad) {
                        isFirstLoad = false
                    }
                }
                // Failed requests and empty pages that went to loadForyouNews end here without a
                // post.
                if (dataErr) {
                    return@launch
                }
                if (newsLiveData.noNetWork || requestRefresh) {
                    if (newsLiveData.noNetWork || requestRefresh) {
                        newsLiveData.news = java.util.ArrayList()
                    }
                } else {
                    val isRefresh = refreshMode == 0
                    var newsModels = repository.loadLocalNews(isRefresh)
                        .filter { !BlockUserHelper.instance.isNewsBlocked(it) }
                        .mapIndexed { index, news ->
                            if (index < 10) {
                                collectTopTags(news)
                            }
                            if (news.objType == ObjTypeEnum.Post.type) {
                                news.realPostContent
                                NewsModel.NorPostItem(news)
                            } else {
                                if (news.isCopyrighted) {
                                    NewsModel.CommonNewsItem(news).also { it.detailMode = true }
                                } else {
                                    NewsModel.CommonNewsItem(news)
                                }
                            }
                        }
                    val dataSize = newsModels.size
                    hasPendingLoad
                    refreshKeyWords()
                    var newNewsList: MutableList<NewsModel> = ArrayList()
                    newNewsList.addAll(newsModels)

                    // Each add at index 0 goes above the previous ones, so the top header ends up
                    // first, then the election schedule or banner, then news.
                    var beforeLocalTag = false
                    electionScheduleItem?.let {
                        newNewsList.add(0, it)
                        beforeLocalTag = true
                    }
                    if (beforeLocalTag.not() && AppConfig2.isElectionEnabled()) {
                        newNewsList.add(
                            index = 0,
                            NewsModel.ForyouElectionBannerItem(ElectionActivity.ElectionBannerType.Source.Local_Banner)
                        )
                    }
                    localTopHeader?.let {
                        newNewsList.add(0, it)
                    }

                    //第3条新闻后插入短视频，第10条新闻后插入推荐标签
                    if (shortsVideoItem != null || recommendTags.isNotEmpty()) {
                        var i = 0
                        var shortsVideoIndex = -1
                        var recommendTagIndex = -1
                        var tempNewsSize = 0
                        for (newsModel in newNewsList) {
                            if (newsModel is NewsModel.NorPostItem || newsModel is NewsModel.CommonNewsItem) {
                                tempNewsSize++
                            }
                            // With fewer than three news items the index stays -1 and no shorts
                            // item is inserted.
                            if (shortsVideoItem != null && tempNewsSize == 3) {
                                shortsVideoIndex = i
                            }
                            if (recommendTags.isNotEmpty() && tempNewsSize == 10) {
                                recommendTagIndex = i
                            }
                            if ((shortsVideoItem != null && shortsVideoIndex == -1) || (recommendTags.isNotEmpty() && recommendTagIndex == -1)) {

                            } else {
                                break
                            }
                            i++
                        }
                        if (shortsVideoIndex != -1 && shortsVideoItem != null) {
                            newNewsList.add(shortsVideoIndex + 1, shortsVideoItem!!)
                            // The shorts item always lands before the tenth news, shifting it down
                            // by one.
                            if (recommendTagIndex != -1) {
                                recommendTagIndex++
                            }

                        }
                        if (recommendTagIndex != -1 && recommendTags.isNotEmpty()) {
                            newNewsList.add(recommendTagIndex + 1, NewsModel.LableItem(recommendTags))
                        }
                    }
                    newsLiveData.news = newNewsList
                }
                // postValue is used because this runs on a background coroutine.
                localNewsLiveData.postValue(newsLiveData)
            } catch (e: Throwable) {
                (e.toString())
                // Any failure in the whole load is reported under the "getLocalNews" tag instead
                // of being thrown.
                CrashReporter.instance.reportThrottled("getLocalNews", e)
            }
        }
    }
}
