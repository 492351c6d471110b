/*
 * Loads the home screen's feeds (local news, for-you, followed-city, headlines, topics and popup
 * recommendations) and publishes each result as a NewsLiveData or News on a LiveData field for the
 * screen to observe. Network calls go through RetryStateHolder, either as a request flow whose
 * pages and errors reach handler objects, or as a single executeWithConfig result that is unpacked
 * in place. Fetched pages are saved to the repository, read back, stripped of blocked items and
 * turned into NewsModel rows. Paging cursors, retry counters and collected tag lists live in
 * fields, so calls for one feed share state: a refresh clears the cursor that later pages send.
 * For the local feed, the election schedule, top header and shorts row are loaded before the page
 * request on a refresh, and recommendTags are rebuilt after the first rows' tags are collected.
 */
package app.home

import android.text.TextUtils
import com.zaldatix.android.brivobex.core.eventbus.NewLocalNewsEvent
import com.zaldatix.android.brivobex.model.LocalNews
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.ui.election.ElectionActivity
import app.config.AppConfig2
import app.bus.EventBusHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import repository.NewsLocalRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.city.FeedTag
import app.holders.SearchHistoryRepository
import app.http.api.RequestOptions
import app.location.CityLocator
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.news.tag.LocalFollowCityRepository
import app.util.BlockUserHelper
import app.util.CrashReporter
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.MediaDetailModel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsMedia
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.NewsModel.ForyouElectionScheduleItem
import com.zaldatix.android.brivobex.model.NewsModel.ForyouTopHeaderItem
import com.zaldatix.android.brivobex.model.NewsModel.LocalTopHeaderItem
import com.zaldatix.android.brivobex.model.NewsModel.ShortsVideoItem
import com.zaldatix.android.brivobex.model.ext.PairMediatorLiveData
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.AreaKeyWord
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.ElectionScheduleResp
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.TopNewsResp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.http.api.ErrorPredicate
import app.net.errors.NewsApiService
import app.popup.PopNewsManager
import app.startup2.NetworkUtils
import app.util.NewsCoroutines.DEFAULT_EXCEPTION_LOGGER
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.CityNews
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.req.CityNewsReq
import com.zaldatix.android.brivobex.network.req.PopRecommendType
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import app.news.detail.ShortsVideoRequest


/**
 * The nested classes near the end take this instance and both read and write its fields. Their
 * cursor, retry and enable flags therefore carry over from one call to the next instead of being
 * passed as arguments.
 */
class NewsViewModel : FollowViewModel() {
    /**
     * Reset to 0 on each local refresh and set to 1 when the first local page reports empty.
     * isCurrentCityFollowed only consults the follow list while this is 1.
     */
    var locationMode:Int = 0
    var cityId:String = ""
    /**
     * Serves as the local feed's paging cursor. It is cleared on refresh and by resetState, sent
     * as "token" in the request, and replaced by each page's token.
     */
    var cityName:String = ""
    /**
     * Set by requestSucceed. 0 means no for-you page has succeeded yet, and checkNewsUpdate and
     * loadHeadLinesNews both treat that case specially.
     */
    var lastRefreshTime:Long = 0
    /**
     * While true, the first fetched local item not already found in localRepository posts a single
     * NewLocalNewsEvent. After the first page handled by getLocalNews, it is false.
     */
    var isFirstLoad = true
    var headerEnabled = true
    /**
     * Read and written from outside through the JVM-renamed accessors further down.
     */
    var requestToken = ""
    /**
     * Compared with 3 in requestRetry and NetworkRetryHandler. It is reset to 0 there and by
     * resetRetryCount.
     */
    var retryCount:Int = 0

    var pageOffset:Int = 0

   /**
    * Receives an empty page when headlines are disabled. The request path hands its result to the
    * headline handlers.
    */
   val headLinesLiveData:MutableLiveData<NewsLiveData> = MutableLiveData()
    /**
     * Receives a recommendation only when a caller asked for the floating popup (showFloat or
     * showPopup true).
     */
    val popupNews:MutableLiveData<News?> = MutableLiveData()
    /**
     * Receives the for-you pages, including the empty pages from postEmptyNews and
     * showNoNetworkOrNews.
     */
    val foryouLiveData:MutableLiveData<NewsLiveData> = MutableLiveData()
    val hotWordLiveData :MutableLiveData<NewsLiveData> = MutableLiveData()
    val newsLiveData:MutableLiveData<NewsLiveData> = MutableLiveData()

    /**
     * getLocalNews posts here once per run. On a refresh that fails, it posts the still-empty page
     * so the screen can leave its loading state.
     */
    val localNewsLiveData:MutableLiveData<NewsLiveData?> = MutableLiveData()
    val loadMoreLiveData:MutableLiveData<NewsLiveData> = MutableLiveData()
    /**
     * MMKV key for the shorts video access key. loadShortsVideos sends "" when the key is absent
     * or the read throws.
     */
    val videoTokenKey = "MMKV_VIDEO_TOKEN"
    val shortsLiveData:MutableLiveData<News> = MutableLiveData()

    val topicLiveData:MutableLiveData<NewsLiveData> = MutableLiveData()
    val maxCount = 100L

    val hotWordNewsLiveData:MutableLiveData<News?> = MutableLiveData()

    val popupNewsLiveData:MutableLiveData<News?> = MutableLiveData()
    val popupVisibleLiveData:MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Pairs the recommended news with the visibility flag. exitTip is the same LiveData as
     * popupVisibleLiveData, so posting either one updates this pair.
     */
    val popupPairLiveData =PairMediatorLiveData(popupNewsLiveData,popupVisibleLiveData)


    /**
     * Held by loadDeepLinkHotWordNews so two lookups never pull from the repository's
     * recommendation source at the same time.
     */
    val loadMutex:Mutex = Mutex()
    var foryouCityId:String = ""

    /**
     * These three lists are filled by collectTopTags from the first ten local rows. The area and
     * news-tag lists each stop at 3 entries, and refreshKeyWords reads all three.
     */
    val areaKeyWords=ArrayList<AreaKeyWord>()
    val newsTags=ArrayList<String>()
    val categoryItems=ArrayList<FeedTag.CategoryTag>()

    var requestKey = ""

    var headerNews: News? = null
    /**
     * Kept across refreshes: getLocalNews only fetches the schedule while this is null.
     */
    var pendingNews:News? = null
    var electionScheduleItem:NewsModel.ForyouElectionScheduleItem? = null

    /**
     * Replaced on every local refresh by loadShortsVideos, and may become null there.
     */
    var shortsVideoItem:NewsModel.ShortsVideoItem ?= null

    private var lastLoadTime = 0L
    /**
     * Whether the for-you feed may load another page. loadNewsList forces it to true for loadKey
     * 0, and setHasMore and showNoNetworkOrNews also write it.
     */
    var refreshable = true

    var headLinesEnabled = true
    var topicEnabled = true

    /**
     * Rebuilt by loadMediaList under foryouMutex and exposed through mediaItemList.
     */
    val mediaItems = ArrayList<MediaDetailModel>()

    /**
     * Counts consecutive failures of the followed-city request. A successful city page resets it
     * to 0, and so does a local page.
     */
    var cityIndex:Int = 0

    /** Main screen state, observed by MainActivity. */
    val meBadgeCount: MutableLiveData<Int> = MutableLiveData()
    val localBadge: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Posted true by checkNewsUpdate only; nothing in this class posts false.
     */
    val newsUpdate: MutableLiveData<Boolean> = MutableLiveData()
    /** The back press's exit tip: shows the recommendation refreshHotWords loaded (HomeBackPopupHandler). */
    val exitTip: MutableLiveData<Boolean?> get() = popupVisibleLiveData

    /** True while the main screen is being rebuilt from a saved state. */
    var isRestoring = false
    /** True while an app-open ad is on screen. */
    var isAdShowing = false

    /** News older than this since the last refresh marks the feed as out of date. */
    private val newsUpdateInterval = 30L * 60 * 1000

    fun loadInitData() {
        // Passing false fetches a recommendation without posting it to popupNews.
        loadPopupRecommend(false)
        // The safety map's crime types and category map come from the cache this loader fills.
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            // Runs on IO in viewModelScope, so it is cancelled with the ViewModel and its
            // exceptions go to the shared logger.
            CrimeTypeConfigLoader().loadCrimeTypeConfig()
        }
    }

    fun updateRestoreState(restoring: Boolean) {
        isRestoring = restoring
    }

    fun updateAdState(showing: Boolean) {
        isAdShowing = showing
    }

    /**
     * Example: the interval is 30 × 60 × 1000 = 1,800,000 ms. A refresh 31 minutes ago posts true,
     * while one 29 minutes ago posts nothing. While lastRefreshTime is 0, nothing is ever posted.
     */
    suspend fun checkNewsUpdate() {
        if (lastRefreshTime > 0 && System.currentTimeMillis() - lastRefreshTime > newsUpdateInterval) {
            newsUpdate.postValue(true)
        }
    }

    /** Looks up a news item opened by deep link; the result is posted to shortsLiveData. */
    fun loadDeepLinkNews(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            CheckDeepLinkJob(this@NewsViewModel, newsId)()
        }
    }

    fun onDeepLinkPopRejected() {
        // Because exitTip returns this same LiveData, posting false here also hides the back-press
        // tip.
        popupVisibleLiveData.postValue(false)
    }

    /** Loads the recommendation offered on back press; posted to popupNewsLiveData. */
    fun refreshHotWords() {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            BackHotWordRecommendContinuation(this@NewsViewModel)()
        }
    }

    /** The local feed's saved list; the local tab reads its news from here. */
    private val localRepository by lazy { NewsLocalRepository.getInstance() }

    /** False once the server has no next page of local news. */
    private var hasPendingLoad = true

    /**
     * Shows the hint to follow more cities while the current city is the only one followed.
     */
    fun shouldShowMoreCityHint(): Boolean = isCurrentCityFollowed()

    /**
     * refreshMode 0 starts over: it clears the cursor and reloads the header rows. Any other value
     * asks for the next page after the cursor. The work runs in GlobalScope, so it is not
     * cancelled with viewModelScope. Every Throwable is caught and reported, and nothing is posted
     * in that case.
     */
    fun getLocalNews(refreshMode: Int) {
        GlobalScope.launch {
            try {

                // This page object carries refreshMode as its key. It is posted at most once,
                // either from onError on a refresh or at the end.
                val newsLiveData = NewsLiveData(java.util.ArrayList(), refreshMode)

                if (refreshMode == 0) {
                    RecommendModuleActionEvent.clearHasReportShow("local")
                    hasPendingLoad = true
                    locationMode = 0
                    this@NewsViewModel.cityName = ""
                    // The schedule is fetched with key 4, and only when the election feature is on
                    // and no schedule is cached yet.
                    if (AppConfig2.isElectionEnabled()) {
                        if (electionScheduleItem == null) {
                            electionScheduleItem = loadElectionSchedule(4)
                        }
                    }
                    localTopHeader = loadLocalTopNews()
                    // The async block is awaited at once, so the shorts row is loaded before the
                    // page request starts.
                    async { shortsVideoItem = loadShortsVideos() }.await()
                }
                //没有下一页时不再请求
                if (!hasPendingLoad) return@launch

                // The city name is read once for all attempts. The city id is read inside the
                // request lambda, so each retry uses the current id. city_id is left out of the
                // map when it is empty.
                val cityName = CityLocator.instance.getCityName()
                val requestHelper = RetryStateHolder.instance
                val localNewsFlow = requestHelper.requestFlow {
                    val cityId = CityLocator.instance.getCityId()
                    var map = HashMap<String, Any>().apply {
                        if (TextUtils.isEmpty(cityId).not()) {
                            put("city_id", cityId)
                        }
                        put("city", cityName)
                        put("refresh_mode", refreshMode)
                        // Sends the local cursor: empty after a refresh, otherwise the token of
                        // the previous page.
                        put("token", this@NewsViewModel.cityName)
                    }
                    getLocalNews(map)
                }
                var dataErr = false
                // Starts true on a refresh. It stays true if no page arrives, in which case an
                // empty list is posted instead of rows read back from storage.
                var requestRefresh = refreshMode == 0
                // A CancellationException is not retried. Any other failure may be retried by
                // collectFlow before onError runs.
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
                ) { page -> val it = page ?: return@collectFlow
                    // The new token becomes the next request's cursor. An empty token sets
                    // hasPendingLoad to false, so later calls return before requesting.
                    this@NewsViewModel.cityName = it.token
                    cityIndex = 0
                    hasPendingLoad = it.token.isNotEmpty()
                    if (refreshMode == 0) {
                        // On refresh, an empty first page makes the result an empty list rather
                        // than rows loaded from the localRepository.
                        requestRefresh = it.list.isNullOrEmpty()
                        // A page flagged empty switches locationMode to 1, which lets
                        // isCurrentCityFollowed consult the follow list.
                        locationMode = if (it.empty) 1 else 0
                    }
                    it.list?.size
                    hasPendingLoad
                    it.token
                    // When the list is empty but more pages exist, the work passes to
                    // loadForyouNews with the same key, and dataErr stops this run from posting.
                    // When the list is empty and no pages remain, the code falls through: a
                    // refresh posts an empty list, and a load-more posts the stored rows.
                    if (it.list.isNullOrEmpty()) {
                        if (hasPendingLoad) {
                            // foryou 加载更多
                            loadForyouNews(refreshMode)
                            dataErr = true
                        }
                        return@collectFlow
                    }
                    if (refreshMode == 0) {
                        // Only a refresh clears the stored local list, so later pages add to it.
                        localRepository.clearLocalNews()
                    }
                    // Ids are reset before they are copied into the LocalNews rows and before any
                    // lookup by id, so both use the same values.
                    it.list.forEach { news ->
                        news.resetNewsId()
                    }
                    // The ordered id list is saved first; loadLocalNews later reads the feed back
                    // in this order.
                    var localNews = it.list.map { news -> LocalNews(news.newsId) }
                    localRepository.saveLocalNews(localNews)
                    isFirstLoad
                    // The map is used only for its side effects: the event check, the tagging and
                    // the save of each item.
                    it.list.map { news ->
                        if (isFirstLoad) {
                            localRepository.findLocalNews(news.newsId)?.let {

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
                        // Local items are saved with the service city id as newsType and "local"
                        // as type.
                        news.newsType = CityLocator.instance.getServiceCityId()
                        news.type = "local"
                        localRepository.saveNews(news, false, false)
                    }
                    if (isFirstLoad) {
                        isFirstLoad = false
                    }
                }
                // Set by onError and by the empty-page handoff. In both cases this run has already
                // posted, or has left posting to loadForyouNews.
                if (dataErr) {
                    return@launch
                }
                if (newsLiveData.noNetWork || requestRefresh) {
                    if (newsLiveData.noNetWork || requestRefresh) {
                        newsLiveData.news = java.util.ArrayList()
                    }
                } else {
                    val isRefresh = refreshMode == 0
                    // Rows are read back from storage rather than taken from the response. On a
                    // refresh that is the new page; on a load-more it is the stored list. Blocked
                    // items are dropped before indexing, so the first ten rows that are shown feed
                    // collectTopTags.
                    var newsModels = localRepository.loadLocalNews(isRefresh)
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
                    // Rebuilds recommendTags from the tags just collected, before the code below
                    // decides whether a tag row is inserted.
                    refreshKeyWords()
                    var newNewsList: MutableList<NewsModel> = ArrayList()
                    newNewsList.addAll(newsModels)

                    // Each insert goes to index 0, so the final order is: top header, then the
                    // election schedule or election banner, then the news rows.
                    var beforeLocalTag = false
                    electionScheduleItem?.let {
                        newNewsList.add(0, it)
                        beforeLocalTag = true
                    }
                    if (beforeLocalTag.not() && AppConfig2.isElectionEnabled()) {
                        newNewsList.add(
                            index = 0,
                            NewsModel.ForyouElectionBannerItem(ElectionActivity.Launcher.Source.Local_Banner)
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
                        // Inserting the shorts row shifts every later row down by one, so the tag
                        // position moves up by one. In the example, 11 becomes 12 and the tag row
                        // lands at 13. With fewer than 3 news rows no shorts row is added; with
                        // fewer than 10, no tag row is added.
                        if (shortsVideoIndex != -1 && shortsVideoItem != null) {
                            newNewsList.add(shortsVideoIndex + 1, shortsVideoItem!!)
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
                localNewsLiveData.postValue(newsLiveData)
            } catch (e: Throwable) {
                (e.toString())
                CrashReporter.instance.reportThrottled("getLocalNews", e)
            }
        }
    }

    /**
     * Ends the for-you load for this key with an empty list, for when no further page is to be
     * fetched.
     */
    fun postEmptyNews(key:Int){
        val data = NewsLiveData(ArrayList(), key)
        data.loadKey= key
        data.news= arrayListOf()
        foryouLiveData.postValue(data)

    }

    var topicLoadable = true
    var dataCount = 0

    /**
     * Posts only when a recommendation is found. The cover check that follows only reaches
     * toString, because getRecommendWithCover never returns a news item without a cover.
     */
    fun loadDeepLinkHotWordNews(){
        viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
            loadMutex.withLock {
                val news =  getRecommendWithCover()
                if (news != null && !news.hasCover()) {
                    news.toString()
                }

                news?.apply {
                    newsId.toString()
                    hotWordNewsLiveData.postValue(this)
                }
            }
        }

    }

    fun requestDeepLinkHotWordNews() {

        viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
            val holder = RetryStateHolder.instance
            // Asks the server for the for-you popup recommendation. Pages go to
            // DeepLinkHotWordRecommendContinuation and errors go to ForYouErrorHandler.
            val flow = holder.requestFlow(request = ForYouPopRecommendRequest)
            holder.collectFlow(flow, RequestOptions(true, cancellationPredicate = ForYouCancellationPredicate()),
                errorLogger = ForYouErrorHandler, onSuccess = DeepLinkHotWordRecommendContinuation(this@NewsViewModel)::invoke
            )
        }

    }

    // Retries with the next recommendation until one with a cover is found
    suspend fun getRecommendWithCover(retry:Int =0):News?{
        // Each attempt takes the repository's next recommendation. A null or blocked item ends the
        // search with null. Counting: a coverless item recurses with retry 1, 2, and so on; at
        // retry 6 the check 6 > 5 returns null, so at most seven items are tried.
        val news = repository.getRecommendNews()
        if (news!=null&& !BlockUserHelper.instance.isNewsBlocked(news))
        {
            if (news.hasCover()){
                return news
            }
            if (retry > 5){
                return null
            }
            return getRecommendWithCover(retry+1)
        }else{
            return null
        }

    }

    fun loadPopupRecommend(showFloat:Boolean){
        viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
            // The stored recommendation is tried first. Only when none with a cover exists does
            // the popup request go to the server.
            val news = getRecommendWithCover()
            if(news==null){
                val holder = RetryStateHolder.instance
                val flow = holder.requestFlow(request = PopRecommendRequest)
                holder.collectFlow(flow, RequestOptions(true, cancellationPredicate = CancellationExceptionPredicate()),
                    errorLogger = ThrowableLogger,
                    onSuccess = ForyouPopupCoroutine(this@NewsViewModel, showFloat)::invoke
                )
            }else{
                news.toString()

                // With showFloat false, a recommendation found locally is fetched but not posted.
                if (showFloat){
                    popupNews.postValue(news)
                }

            }

        }

    }

    fun loadForyouNews(loadKey:Int = 0){
        viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
            LocalNewsLoadContinuation(loadKey, this@NewsViewModel)
        }
    }

    fun showNoNetworkOrNews(loadKey:Int, data: NewsLiveData){
        // A first page is flagged as having no network and handed to ForyouNewsFailCoroutine on
        // IO. For later pages, refreshable is set back to true so another load-more is allowed,
        // and an empty page is posted.
        if (loadKey == 0){
            data.notifyNoNetwork = true
            data.noNetWork = true
            viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
                ForyouNewsFailCoroutine(this@NewsViewModel, data)
            }
        }else{
            refreshable = true
            data.news= arrayListOf()
            foryouLiveData.postValue(data)
        }
    }
    /**
     * Returns whether the budget of three retries is left. retryCount is not changed here.
     */
    fun requestRetry(loadKey: Int):Boolean{
        if (retryCount < 3){
           viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
                retryForYouJob(this@NewsViewModel, loadKey)
            }
            return true
        }else{
            return false
        }
    }

    fun loadNewsList(loadKey:Int = 0){
        // A first page always fetches, because refreshable is forced to true. Later pages fetch
        // only while setHasMore has not turned it off.
        if (loadKey == 0){
            refreshable = true
        }

        if (refreshable)
        {
            viewModelScope.launch(Dispatchers.IO ) {
                ForYouNewsFetch(loadKey, this@NewsViewModel).run { fetch() }
            }
        }
        else
        {
            postEmptyNews(loadKey)
        }
    }

    fun verifyState(){
    }

    /**
     * The arguments are passed on in this order: cityName becomes GetFollowCityNewsCoroutine's
     * cityCode, cityId becomes its channel, and loadKey becomes its page.
     */
    fun loadCityNews(cityId:String,cityName:String,loadKey:Int =0){
        viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
            GetFollowCityNewsCoroutine(loadKey, this@NewsViewModel, cityName, cityId)()
        }
    }

    fun loadDeepLinkNews(reload: Boolean){
        viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
            DeepLinkNewsCoroutine(reload, this@NewsViewModel)
        }
    }

    fun loadCategoryNews(category: NewsCategory,loadKey:Int =0){
        viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
            CategoryNewsCoroutine(loadKey, this@NewsViewModel, category)
        }
    }

    fun loadTopicNews(topicId: Long){
        // Once topicLoadable is false, each call posts an empty page instead of requesting. Only
        // loadTopicNews(topicId, data) sets it back to true.
        if (topicLoadable){
            viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
                try {
                    val data = NewsLiveData(ArrayList(), 0)
                    val holder = RetryStateHolder.instance
                    val flow = holder.requestFlow(request = TopicNewsRequest(this@NewsViewModel, topicId))
                    holder.collectFlow(flow, RequestOptions(logError = true, cancellationPredicate = NoRetryOnCancelPredicate()),
                        errorLogger = TopicNewsErrorHandler(this@NewsViewModel, data, topicId), onSuccess = TopicNewsSuspendLambda(this@NewsViewModel, topicId, data)::invoke)
                }catch (e:Throwable){
                    CrashReporter.instance.reportThrottled("getTopicNewsList", e)
                }
            }
        }else{
            val data = NewsLiveData(ArrayList(), 0)
            data.news= arrayListOf()
            topicLoadable = false
            topicLiveData.postValue(data)
        }

    }

    fun loadHeadLinesNews(loadKey:Int =0){
        if (headLinesEnabled){
            viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
                try {
                    // Pages are asked for up to the last for-you refresh time. Example: with no
                    // refresh yet (0), the current time is used; with a refresh at time T,
                    // headlines up to T are requested.
                    val refreshTime = lastRefreshTime
                    val endTime = if (refreshTime == 0L){
                        System.currentTimeMillis()
                    }else{
                        refreshTime
                    }

                    val data = NewsLiveData(ArrayList(), loadKey)
                    val holder = RetryStateHolder.instance
                    val flow = holder.requestFlow(request = NewestNewsRequest(loadKey, endTime))
                    holder.collectFlow(flow, RequestOptions(logError = true, cancellationPredicate = HeadlinesCancellationPredicate()),
                        errorLogger = (HeadlinesErrorHandler(this@NewsViewModel, loadKey, data)), onSuccess = HeadlinesSuspendLambda(this@NewsViewModel, loadKey, data)::invoke)

                }catch (e:Throwable){
                    CrashReporter.instance.reportThrottled("headLinesNews", e)

                }
            }
        }else{
            // Disabled headlines post an empty page keyed by loadKey, so the observer still
            // finishes loading.
            val data = NewsLiveData(ArrayList(), loadKey)
            data.loadKey= loadKey
            data.news= arrayListOf()
            headLinesEnabled = false
            headLinesLiveData.postValue(data)
        }

    }

    suspend fun loadMediaList() {
        // A single call with no retry config; its data and exception are unpacked inside apply.
        RetryStateHolder.instance.executeWithConfig(null, ::fetchTopMediaList).apply {
            val apiRsp = data as? BaseResponse<PageResponse<NewsMedia>>
            val rsp = apiRsp?.data
            val err = exception

            // mediaItems is rebuilt only after a success with a non-empty list; an error or empty
            // list leaves the previous items in place. If every media item is blocked, the list
            // holds just the two header rows.
            if (err == null && !rsp?.list.isNullOrEmpty()){
                rsp?.list?.apply {
                    this.size.toString()
                }
                val agencyMedias = rsp?.list?.filter { !BlockUserHelper.instance.isMediaBlocked(it.mediaId)}
                if (agencyMedias != null){
                    val medias = agencyMedias.map { MediaDetailModel.MediaHeaderItem(it) }
                    // Order kept under the lock: the top header, then the time-trends row, then
                    // one row per unblocked media item.
                    foryouMutex.withLock {
                        mediaItems.clear()
                        mediaItems.add(MediaDetailModel.TopHeaderItem())
                        mediaItems.add(MediaDetailModel.TimeTrendsItem)
                        mediaItems.addAll(medias)
                        mediaItems.size.toString()
                    }
                }

            }
            err?.apply {
                this.toString()
            }
        }
    }

    suspend fun loadTopHeaders() {
        RetryStateHolder.instance.executeWithConfig(null, ForYouTopNewsFetch()).apply {
                val apiRsp = data as? BaseResponse<TopNewsResp>
                val exp = exception
                val requestId = apiRsp?.requestId ?: ""
                // On an error or a response that cannot be read, the stored top news is used
                // instead. If nothing unblocked is stored, foryouTopHeader keeps its old value.
                if (exp!= null||apiRsp==null){
                    // Falls back to the locally stored top news
                    val list = repository.db.newsDao().getTopNews().filter{!BlockUserHelper.instance.isNewsBlocked(it)}
                    if (list.isEmpty()){
                        return
                    }else{
                        foryouTopHeader = ForyouTopHeaderItem(list)
                        return
                    }
                }else{

                    // A response with no data or no list returns and leaves the header unchanged.
                    val rspData = apiRsp.data ?: return
                    val newsList = rspData.list ?: return
                    newsList.apply {
                            this.size.toString() }
                    newsList.apply {
                            // Takes at most the first three items. Example: 5 items give
                            // subList(0, 3), 2 give subList(0, 2), and 0 give an empty list.
                            val limitedList = this.subList(0, if (this.size > 2) 3 else this.size)
                            val cachedList = mutableListOf<News>()
                            for (data in limitedList){
                                if (!BlockUserHelper.instance.isNewsBlocked(data)){
                                    data.requestId = requestId
                                    // Top items are stored with their media id as newsType and
                                    // "top" as type. The header then holds the copies read back
                                    // from the repository, with the response's requestId set on
                                    // them again.
                                    data.newsType = data.mediaId.toString()
                                    data.type = "top"
                                    repository.saveNews(news = data,
                                        false,
                                        false)
                                    val cache = repository.getNewsById(data.newsId)
                                    cache?.apply {
                                        this.requestId = requestId
                                        cachedList.add(this)
                                    }
                                }
                            }
                            // If no item survives the block filter and the read-back,
                            // foryouTopHeader keeps its previous value.
                            if (cachedList.isNotEmpty()){
                                foryouTopHeader = ForyouTopHeaderItem(cachedList)
                                return
                            }


                    }

            }
        }

    }

    var foryouTopHeader: ForyouTopHeaderItem? = null

    var localTopHeader: LocalTopHeaderItem? = null

    /**
     * Returns a header only for a successful, non-empty response. Errors and thrown exceptions
     * give null, and thrown exceptions are also reported.
     */
    suspend fun loadLocalTopNews():LocalTopHeaderItem?{
        try {

            val cityAsciiFullName = CityLocator.getCityAsciiFullName()
            RetryStateHolder.instance.executeWithConfig(null, TopNewsRequestCoroutine(cityAsciiFullName)::invoke).apply {
                val apiRsp = data as? BaseResponse<PageResponse<News>>
                val rsp = apiRsp?.data
                val err = exception
                if (rsp!=null&&err==null){
                    val list = rsp.list
                    if (!list.isNullOrEmpty()){
                        return LocalTopHeaderItem(list)
                    }

                }
                err?.apply {
                    this.toString()
                }



            }
        }catch (e:Throwable){
            e.toString()
            CrashReporter.instance.reportThrottled("getLocalTopNews", e)
        }

        return null
    }

    suspend fun loadShortsVideos(): ShortsVideoItem? {
        try {
            // The access key comes from MMKV. A missing value or a read failure falls back to "".
            val video_access_key:String = try {
                MMKV.defaultMMKV().decodeString(videoTokenKey)
                    ?: ""
            }catch (e:Exception){
                e.toString()
                ""
            }
            RetryStateHolder.instance.executeWithConfig(null, { ShortsVideoRequest(it, video_access_key).run() }).apply {
                val apiRsp = data
                val rsp = apiRsp?.data
                val err = exception
                if (err==null&&!rsp?.list.isNullOrEmpty()){
                    rsp?.list?.apply {
                        this.toString()
                        this.size.toString()
                    }
                    val cachedList = mutableListOf<News>()
                    // Uses at most the first eight items. Blocked ones are dropped, and the rest
                    // are stored as "video" with reset ids and read back.
                    val blocked = rsp?.list?.take(8)?.filter{!BlockUserHelper.instance.isNewsBlocked(it)}
                    blocked?.forEach {
                        it.resetNewsId()
                        it.type = "video"
                        repository.saveNews(news =it, false, false)
                        val newsCache = repository.getNewsById(it.newsId)
                        newsCache?.apply {
                            cachedList.add(this)
                        }
                    }

                    // Any successful, non-empty response returns an item, even when the block
                    // filter or the read-back left cachedList empty.
                    return ShortsVideoItem(cachedList)
                }
                err?.apply {
                    this.toString()
                }

            }
        }catch (e:Throwable){
            e.toString()
        }
        return null
    }

    suspend fun loadElectionSchedule(loadKey: Int):ForyouElectionScheduleItem?{
        var item:ForyouElectionScheduleItem? = null
        try {
            // Returns the schedule wrapped with loadKey only when there is no error and the list
            // is not empty. Any Throwable gives null.
            RetryStateHolder.instance.executeWithConfig(null, { it.fetchElection() }).apply {
                val apiRsp = data as? BaseResponse<ElectionScheduleResp>
                val rspData = apiRsp?.data
                val err = exception
                if (err == null){
                    if (!rspData?.list.isNullOrEmpty()){
                        rspData?.list.toString()
                        rspData?.list?.apply {
                            item = ForyouElectionScheduleItem(this, loadKey)
                        }
                    }
                }
                err?.apply {
                    this.toString()
                }
            }
        }catch (e:Throwable){
            e.toString()
        }
        return item
    }

    /**
     * Clearing cityName makes the next local request send an empty token, so it starts from the
     * first page.
     */
    fun resetState() {
        lastLoadTime = 0L
        requestKey = ""
        cityName = ""
    }

    fun loadRecommendList(loadKey:Int) {
        // When needLoadFirstPage is false, an empty page goes to loadMoreLiveData instead of a
        // request. This branch does not change the flag.
        if (needLoadFirstPage) {
            viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
                FollowNewsCoroutine(loadKey, this@NewsViewModel)()
            }
        }else{
            val data = NewsLiveData(ArrayList(), loadKey)
            data.loadKey= loadKey
            data.news= arrayListOf()
            needLoadFirstPage = false
            loadMoreLiveData.postValue(data)
        }

    }

    var needLoadFirstPage = true


    /**
     * Only in locationMode 1. An empty follow list counts as followed, a single entry must match
     * the current service city id and display name, and two or more entries give false. The size
     * check and the read of index 0 happen under the list's lock, so they see the same list.
     */
    fun isCurrentCityFollowed(): Boolean {
        if (locationMode == 1){
            val followList = LocalFollowCityRepository.followList
            val ok = synchronized(followList) {
                if (followList.isEmpty()) {
                    true
                } else if (followList.size == 1) {

                    followList[0].isSameCity(CityLocator.serviceCityId2, CityLocator.displayCityName2)
                } else {
                    false
                }
            }
            return ok
        }else{
            return false
        }
    }

    /**
     * Once 10 or more tags exist, the list is left as it is. Otherwise it is rebuilt: area tags
     * first, then news tags whose trimmed text matches no area's showName, then categories for the
     * remaining slots. Example: 3 areas and 3 tags with one duplicate give 5, so up to 5
     * categories are added.
     */
    fun refreshKeyWords(){
        areaKeyWords.size.toString()
        newsTags.size
        categoryItems.size
        if (recommendTags.size >=10){
            return
        }
        recommendTags.clear()
        for (key in areaKeyWords.toList()){
            recommendTags.add(FeedTag.AreaTag(key))
        }
        for (key in newsTags.toList()){
            val tag = areaKeyWords.firstOrNull{it.showName.trim()==key.trim()}
            if (tag==null){
                recommendTags.add(FeedTag.NormalTag(key))
            }
        }

        // Fill the remaining slots up to 10 with categories
        val maxCount = 10-recommendTags.size
        categoryItems.toList().forEachIndexed { index, tag ->
            if (index<maxCount){
                recommendTags.add(tag)
            }
        }
        recommendTags.size.toString()
    }

    /**
     * Shown in the local feed as a LableItem after the tenth news row, as long as it is not empty.
     */
    val recommendTags = ArrayList<FeedTag>()

    /**
     * Held here by loadMediaList while it rebuilds mediaItems.
     */
    val foryouMutex:Mutex = Mutex()

    /**
     * Uses the same rules as collectTopTags, applied to the foryou lists: at most 3 distinct area
     * keywords and 3 distinct trimmed news tags, plus one category tag per category id. Any
     * Throwable is caught, and the news item adds nothing more.
     */
    fun collectForyouTags(it:News) {
        try {
            if (foryouAreaKeyWords.size<3){
                val keyWords = it.areaListFromJson
                if (!keyWords.isNullOrEmpty()) {
                    for (key in keyWords) {
                        if (foryouAreaKeyWords.size<3&&!foryouAreaKeyWords.contains(key)) {
                            foryouAreaKeyWords.add(key)
                        }
                    }
                }
            }

            if (foryouNewsTags.size<3){
                val newsTags = it.newsTags
                for (tag in newsTags) {
                    val t = tag.trim()
                    if (t.isNotEmpty() && !foryouNewsTags.contains(t)) {
                        if (foryouNewsTags.size<3){
                            foryouNewsTags.add(t)
                        }

                    }
                }
            }

            val newCat = SearchHistoryRepository.getCategoryById(it.categoryId)
            if (newCat != null) {
                // Category tags are added only for a signed-in user whose preferenceCategories
                // list is not null. The third argument is 1 when the category is among the
                // preferences and 0 otherwise.
                val loginResp = UserSession.getCurrentUser()
                if(loginResp!=null){
                    loginResp.preferenceCategories?.apply {
                        var tag = FeedTag.CategoryTag(newCat.name, newCat.id, 0)
                        if (this.contains(newCat.id)) {
                            tag = FeedTag.CategoryTag(newCat.name, newCat.id, 1)
                        }
                        if (foryouCategoryItems.none { item -> item.categoryId == tag.categoryId }) {
                            foryouCategoryItems.add(tag)
                        }

                    }
                }
            }
        } catch (e: Throwable) {
            e.toString()
        }

    }


    /**
     * Stops adding area keywords and news tags at 3 each. Category tags are deduplicated by id but
     * have no limit here; refreshKeyWords takes only as many as fit.
     */
    fun collectTopTags(it:News) {
        try {
            if (areaKeyWords.size<3){
                val keyWords = it.areaListFromJson
                if (!keyWords.isNullOrEmpty()) {
                    for (key in keyWords) {
                        if (areaKeyWords.size<3&&!areaKeyWords.contains(key)) {
                            areaKeyWords.add(key)
                        }
                    }
                }
            }

            if (newsTags.size<3){
                // This local val hides the field of the same name, so the field is reached through
                // this.newsTags.
                val newsTags = it.newsTags
                for (tag in newsTags) {
                    val t = tag.trim()
                    if (t.isNotEmpty() && !this.newsTags.contains(t)) {
                        if (this.newsTags.size<3){
                            this.newsTags.add(t)
                        }

                    }
                }
            }

            val newCat = SearchHistoryRepository.getCategoryById(it.categoryId)
            if (newCat != null) {
                val loginResp = UserSession.getCurrentUser()
                if(loginResp!=null){
                    loginResp.preferenceCategories?.apply {
                        var tag = FeedTag.CategoryTag(newCat.name, newCat.id, 0)
                        if (this.contains(newCat.id)) {
                            tag = FeedTag.CategoryTag(newCat.name, newCat.id, 1)
                        }
                        if (categoryItems.none { item -> item.categoryId == tag.categoryId }) {
                            categoryItems.add(tag)
                        }

                    }
                }
            }
        } catch (e: Throwable) {
            e.toString()
        }

    }


    val foryouAreaKeyWords=ArrayList<AreaKeyWord>()
    val foryouNewsTags=ArrayList<String>()
    val foryouCategoryItems=ArrayList<FeedTag.CategoryTag>()
    var foryouCityIndex:Int = 0
    /**
     * The followed-city cursor: cleared for page 0, replaced by each response's token, and sent by
     * CityNewsRequestFlow.
     */
    var foryouCityName:String = ""

    /**
     * True while the server may have more city pages. When it is false, GetFollowCityNewsCoroutine
     * reads from the repository instead of requesting.
     */
    var foryouEnabled = true

/**
 * Receives every page of the followed-city feed, whether it came from the network or from storage.
 */
val deepLinkLiveData = MutableLiveData<NewsLiveData>()

var followCityIndex:Int = 0
val followCitiesLiveData = MutableLiveData<List<FollowCityListItem>>()
val popupResultLiveData = MutableLiveData<Triple<Boolean,Boolean, News>>()

    /**
     * For page 0 it resets the cursor and re-enables network paging before doing anything else.
     * While paging is enabled it requests; otherwise it posts the stored news for cityCode. Errors
     * are reported and nothing is posted.
     */
    private class GetFollowCityNewsCoroutine(
        private val page: Int,
        private val viewModel: NewsViewModel,
        private val cityCode: String,
        private val channel: String
    ) {
        suspend operator fun invoke() {
            try {
                if (page == 0) {
                    viewModel.foryouCityName = ""
                    viewModel.foryouEnabled = true
                }
                val newsLiveData =
                    NewsLiveData(ArrayList(), page)
                if (viewModel.foryouEnabled) {
                    request(newsLiveData)
                } else {
                    // Stored news passes the same block filter and row mapping as network pages
                    // before it is posted.
                    val news = viewModel.repository.loadFollowCityNews(cityCode, false)
                    val newsModelList = ArrayList<NewsModel>()
                    for (item in news) {
                        if (BlockUserHelper.isNewsBlocked(item)) continue
                        when {
                            item.objType == ObjTypeEnum.Post.type -> {
                                item.realPostContent
                                newsModelList.add(
                                    NewsModel.NorPostItem(
                                        item
                                    )
                                )
                            }
                            item.isCopyrighted -> newsModelList.add(
                                NewsModel.CommonNewsItem(
                                    item
                                ).apply { setDetailMode(true) }
                            )
                            else -> newsModelList.add(NewsModel.CommonNewsItem(item))
                        }
                    }
                    newsLiveData.news = newsModelList
                    viewModel.deepLinkLiveData.postValue(newsLiveData)
                }
            } catch (e: Throwable) {
                e.toString()
                CrashReporter.reportThrottled("getFollowCityNews", e)
            }
        }

        /** Asks the server for this page with the cursor as it stands; the answer goes to newsLiveData. */
        suspend fun request(newsLiveData: NewsLiveData) {
            // Failures go to FollowCityNewsFailure, pages to FollowCityNewsPageHandler, and a
            // CancellationException is flagged through ForyouCancellationFilter.
            val client = RetryStateHolder.instance
            val flow = client.requestFlow(request = CityNewsRequestFlow(channel, cityCode, viewModel))
            client.collectFlow(
                flow,
                RequestOptions(true, ForyouCancellationFilter()),
                FollowCityNewsFailure(
                    viewModel, channel, cityCode, page, newsLiveData
                ),
                FollowCityNewsPageHandler(
                    viewModel, page, channel, cityCode, newsLiveData
                )
            )
        }
    }

    private class CityNewsRequestFlow(
        private val channel: String,
        private val cityCode: String,
        private val viewModel: NewsViewModel,
    ) : (NewsApiService) -> Any? {
        /**
         * foryouCityName is read each time the request runs, so a retry sends the cursor as it is
         * then, not as it was when the flow was built.
         */
        override operator fun invoke(chatApiService: NewsApiService): Any? = chatApiService.getCityNews(
            CityNewsReq(
                channel,
                cityCode,
                viewModel.foryouCityName,
                0,
            )
        )
    }

    private class ForyouCancellationFilter : ErrorPredicate {
        /**
         * Matches only CancellationException; it is the predicate given to RequestOptions for the
         * city request.
         */
        override fun test(e: Throwable): Boolean = e is CancellationException
    }

    private class FollowCityNewsFailure(
        private val viewModel: NewsViewModel,
        private val channel: String,
        private val cityCode: String,
        private val page: Int,
        private val newsLiveData: NewsLiveData
    ) : (Throwable) -> Unit {
        /**
         * cityIndex counts the failures. The first three failures raise it from 0 to 3 and
         * relaunch the fetch; the fourth finds 3, resets it, and falls back to stored news. Page 0
         * is also flagged as having no network.
         */
        override fun invoke(it: Throwable) {
            // 最多重试3次
            if (viewModel.cityIndex >= 3) {
                viewModel.cityIndex = 0
                if (page == 0) {
                    newsLiveData.notifyNoNetwork = true
                    newsLiveData.noNetWork = true
                    viewModel.viewModelScope.launch(Dispatchers.IO + DEFAULT_EXCEPTION_LOGGER) {
                        viewModel.loadCityNewsFromLocal(cityCode, newsLiveData)
                    }
                } else {
                    viewModel.viewModelScope.launch(Dispatchers.IO + DEFAULT_EXCEPTION_LOGGER) {
                        viewModel.loadMoreCityNewsFromLocal(cityCode, newsLiveData)
                    }
                }
                return
            }
            // Below the limit, cityIndex is advanced and the whole fetch is relaunched on IO for
            // the same page.
            viewModel.cityIndex++
            viewModel.viewModelScope
                .launch(Dispatchers.IO + DEFAULT_EXCEPTION_LOGGER) {
                    // This reruns the whole coroutine. For page 0 that clears the cursor and
                    // re-enables paging again; for later pages the cursor is kept.
                    viewModel.fetchFollowCityNews(
                        channel,
                        cityCode,
                        page,
                    )
                }
        }
    }

    private class FollowCityNewsPageHandler(
        private val viewModel: NewsViewModel,
        private val page: Int,
        private val channel: String,
        private val cityCode: String,
        private val newsLiveData: NewsLiveData,
    ) : suspend (PageResponse<News>) -> Unit {
        /**
         * Each page resets the failure counter and moves the cursor forward. An empty token turns
         * off network paging for later calls.
         */
        override suspend operator fun invoke(response: PageResponse<News>) {
            viewModel.foryouCityName = response.token
            viewModel.cityIndex = 0
            viewModel.foryouEnabled = response.token.isNotEmpty()
            val list = response.list
            if (list != null && list.isNotEmpty()) {
                // Only page 0 clears the stored city list, so later pages add to it.
                if (page == 0) {
                    viewModel.repository.clearCityNews(cityCode)
                }

                list.forEach { webNews ->
                    webNews.resetNewsId()
                }
                // 保存列表Id数据
                viewModel.repository.saveCityNews(list.map { CityNews(it.newsId, cityCode) })
                for (item in list) {
                    item.newsType = cityCode
                    item.type = "city"
                    viewModel.repository.saveNews(item, false, false)
                }

                // The rows are read back from storage. The second argument is true only for page
                // 0.
                val newsList = viewModel.repository.loadFollowCityNews(cityCode, page == 0)
                publish(newsList)
            } else {
                // An empty page while more pages remain requests the same page again with the new
                // cursor, and stops only when the server returns rows or an empty token. With no
                // pages left, the last 20 stored ids are shown.
                if (viewModel.foryouEnabled) {
                    GetFollowCityNewsCoroutine(page, viewModel, cityCode, channel).request(newsLiveData)
                } else {
                    val idList = viewModel.repository.fetchCityNewsList(cityCode, 20).map { it.newsId }
                    val newsList = viewModel.repository.loadCityNewsByIds(cityCode, idList)
                    publish(newsList)
                }
            }
        }

        /**
         * Blocked items are removed here before the list is posted.
         */
        private fun publish(newsList: Iterable<News>) {
            val filtered = ArrayList<News>()
            for (item in newsList) {
                if (BlockUserHelper.isNewsBlocked(item)) continue
                filtered.add(item)
            }
            newsLiveData.news = toModels(filtered)
            viewModel.deepLinkLiveData.postValue(newsLiveData)
        }

        private fun toModels(newsList: Iterable<News>): ArrayList<NewsModel> {
            val models = ArrayList<NewsModel>()
            for (item in newsList) {
                when {
                    item.objType == ObjTypeEnum.Post.type -> models.add(NewsModel.NorPostItem(item.apply { realPostContent }))
                    item.isCopyrighted -> models.add(NewsModel.CommonNewsItem(item).apply { setDetailMode(true) })
                    else -> models.add(NewsModel.CommonNewsItem(item))
                }
            }
            return models
        }
    }

    private class NoRetryOnCancelPredicate : ErrorPredicate {
        /**
         * True only for CancellationException, passed as the topic request's cancellation
         * predicate.
         */
        override fun test(e: Throwable): Boolean = e is CancellationException
    }

    private class NetworkRetryHandler(
        private val viewModel: NewsViewModel,
        private val page: Int,
        private val rewardState: Ref.BooleanRef,
        private val newsLiveData: NewsLiveData,
    ) : (Throwable) -> Unit {
        /**
         * With no network it only marks the page as offline and does not retry. With retryCount at
         * 3 or more it resets the counter and does nothing else. Otherwise it launches
         * RetryLocalNewsJob and sets the shared flag to true. retryCount is not raised here.
         */
        override fun invoke(it: Throwable) {
            if (!NetworkUtils.isNetworkAvailable(NewsApplication.getContext())) {
                newsLiveData.noNetWork = true
                return
            }
            if (viewModel.retryCount >= 3) {
                viewModel.retryCount = 0
            } else {
                viewModel.viewModelScope
                    .launch(Dispatchers.IO + DEFAULT_EXCEPTION_LOGGER) {
                        RetryLocalNewsJob(viewModel, page).invoke()
                    }
                rewardState.element = true
            }
        }
    }

    private class ForyouPopupCoroutine(
        private val viewModel: NewsViewModel,
        private val showPopup: Boolean,
    ) {
        suspend operator fun invoke(response: PageResponse<News>) {
            // Blocked items are removed before PopNewsManager picks the recommendation, so it
            // cannot pick a blocked one.
            val preFiltered = response.list?.filterNot {
                BlockUserHelper.isNewsBlocked(it)
            }
            val popUpNews = PopNewsManager.getPopRecommendNews(preFiltered, "forYou", "pop_recommend")
            if (popUpNews != null && showPopup) {
                viewModel.popupNews.postValue(popUpNews)
            }
        }
    }

    private object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            it.toString()
        }
    }

    private object PopRecommendRequest : (NewsApiService) -> Any? {
        /**
         * Sends the for-you scene type as the only request parameter.
         */
        override operator fun invoke(chatApiService: NewsApiService): Any? = chatApiService.getPopupRecommend(
            hashMapOf("scene" to PopRecommendType.FORYOU.type)
        )
    }

    private class CancellationExceptionPredicate : ErrorPredicate {
        override fun test(e: Throwable): Boolean = e is CancellationException
    }

    /** Failed category pages retried in a row; CategoryNewsCoroutine allows three. */
    var pageSize: Int = 0

    /** The reading session of the for-you feed: the token of its first page, sent with later pages. */
    var sessionToken: String? = null

    /**
     * The var requestToken already has the JVM getter getRequestToken. This function needs another
     * JVM name to avoid a clash, and the same holds for the setter and for the mediaItems and
     * requestKey accessors below.
     */
    @JvmName("requestTokenValue")
    fun getRequestToken(): String = requestToken

    @JvmName("updateRequestToken")
    fun setRequestToken(token: String) {
        requestToken = token
    }

    /**
     * No JVM rename is needed here, because lastLoadTime is private and has no public getter to
     * clash with.
     */
    fun getLastLoadTime(): Long = lastLoadTime

    fun setLastLoadTime(time: Long) {
        lastLoadTime = time
    }

    @JvmName("mediaItemList")
    fun getMediaItems(): ArrayList<MediaDetailModel> = mediaItems

    @JvmName("updateRequestKey")
    fun setRequestKey(key: String) {
        requestKey = key
    }

    @JvmName("newsRepository")
    fun getRepository() = repository

    fun resetRetryCount() {
        retryCount = 0
    }

    /** False once the for-you feed has no next page; loadNewsList then posts an empty page. */
    fun setHasMore(hasMore: Boolean) {
        // Read by loadNewsList: once false, load-more posts empty pages until a loadKey 0 call
        // resets it.
        refreshable = hasMore
    }

    val isRefreshable: Boolean
        get() = refreshable

    /** A for-you page came back: the feed is up to date, and the first page opens the session. */
    fun requestSucceed(token: String) {
        // The time recorded here drives checkNewsUpdate's 30-minute check and is the end time for
        // headline requests.
        lastRefreshTime = System.currentTimeMillis()
        if (sessionToken.isNullOrEmpty()) {
            sessionToken = token
        }
    }

    fun currentElectionScheduleItem(): ForyouElectionScheduleItem? = electionScheduleItem

    suspend fun loadCityNewsFromLocal(cityCode: String, data: NewsLiveData) {
        // Calls a loadCityNews that takes this view model as its first argument, not the member
        // loadCityNews above, whose parameters differ.
        loadCityNews(this, cityCode, data)
    }

    suspend fun loadMoreCityNewsFromLocal(cityCode: String, data: NewsLiveData) {
        FollowCityNewsLoader(this, cityCode, data).load()
    }

    suspend fun fetchFollowCityNews(channel: String, cityCode: String, page: Int) {
        // Used by FollowCityNewsFailure to relaunch a failed page.
        GetFollowCityNewsCoroutine(page, this, cityCode, channel)()
    }

    /** The load-more feed under the name the follow loader posts to. */
    val _loadMoreLiveData: MutableLiveData<NewsLiveData>
        get() = loadMoreLiveData

    /** A failed first follow page: the stored news are shown in its place. */
    suspend fun showBannerListener(data: NewsLiveData) {
        FollowNewsContinuation(this, data)()
    }

    /** The first headlines page failed: the stored headlines are shown instead. */
    suspend fun loadCacheHeadLinesJob(data: NewsLiveData) {
        loadHeadlinesNews(this, data)
    }

    /** The first topic page failed: the stored news of the topic are shown instead. */
    suspend fun loadTopicNews(topicId: Long, data: NewsLiveData) {
        val models = repository.database.newsDao().getNewsByTopic(topicId)
            .filter { !BlockUserHelper.isNewsBlocked(it) }
            .map { news ->
                NewsModel.CommonNewsItem(news).apply {
                    if (news.isCopyrighted) {
                        detailMode = true
                    }
                }
            }
        // The page is tagged with key 2. noNetWork is true only when nothing is stored, and topic
        // loading is allowed again.
        data.loadKey = 2
        data.noNetWork = models.isEmpty()
        data.news = models
        topicLoadable = true
        topicLiveData.postValue(data)
    }

    /** Set by the follow list when it starts a pull-to-refresh reload. */
    var isRefresh = false

    /** Fetches the followed cities; the list is posted to followCitiesLiveData. */
    suspend fun getFollowedCity() {
        // Delegates to FollowedCityLoader with this view model.
        FollowedCityLoader(this).getFollowedCityListFromNet()
    }
}
