package app.home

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

class NewsViewModel : FollowViewModel() {
    var locationMode:Int = 0
    var cityId:String = ""
    var cityName:String = ""
    var lastRefreshTime:Long = 0
    var isFirstLoad = true
    var headerEnabled = true
    var requestToken = ""
    private var retryCount:Int = 0

    var pageOffset:Int = 0

   val headLinesLiveData:MutableLiveData<NewsLiveData> = MutableLiveData()
    val popupNews:MutableLiveData<News?> = MutableLiveData()
    val foryouLiveData:MutableLiveData<NewsLiveData> = MutableLiveData()
    val hotWordLiveData :MutableLiveData<NewsLiveData> = MutableLiveData()
    val newsLiveData:MutableLiveData<News> = MutableLiveData()

    val localNewsLiveData:MutableLiveData<NewsLiveData?> = MutableLiveData()
    val loadMoreLiveData:MutableLiveData<NewsLiveData> = MutableLiveData()
    val videoTokenKey = "MMKV_VIDEO_TOKEN"
    val shortsLiveData:MutableLiveData<News> = MutableLiveData()

    val topicLiveData:MutableLiveData<NewsLiveData> = MutableLiveData()
    val maxCount = 100L

    val hotWordNewsLiveData:MutableLiveData<News?> = MutableLiveData()

    val popupNewsLiveData:MutableLiveData<News?> = MutableLiveData()
    val popupVisibleLiveData:MutableLiveData<Boolean?> = MutableLiveData()
    val popupPairLiveData =PairMediatorLiveData(popupNewsLiveData,popupVisibleLiveData)


    private val loadMutex:Mutex = Mutex()
    var foryouCityId:String = ""

    val areaKeyWords=ArrayList<AreaKeyWord>()
    val newsTags=ArrayList<String>()
    val categoryItems=ArrayList<FeedTag.CategoryTag>()

    var requestKey = ""

    private var headerNews: News? = null
    var pendingNews:News? = null
    var electionScheduleItem:NewsModel.ForyouElectionScheduleItem? = null

    var shortsVideoItem:NewsModel.ShortsVideoItem ?= null

    private var lastLoadTime = 0L
    var refreshable = true

    var headLinesEnabled = true
    var topicEnabled = true

    val mediaItems = ArrayList<MediaDetailModel>()

    var cityIndex:Int = 0

    fun postEmptyNews(key:Int){
        val data = NewsLiveData(ArrayList(), key)
        data.loadKey= key
        data.news= arrayListOf()
        foryouLiveData.postValue(data)

    }

    private var topicLoadable = true
    var dataCount = 0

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
            val flow = holder.flowRequest(null, DeepLinkHotWordRequest)
            holder.collectFlow(flow, RequestOptions(true, cancellationPredicate = ForYouCancellationPredicate()),
                errorLogger = ForYouErrorHandler, onSuccess = DeepLinkHotWordRecommendContinuation(this@NewsViewModel)
            )
        }

    }

    // Retries with the next recommendation until one with a cover is found
    suspend fun getRecommendWithCover(retry:Int =0):News?{
        // Each call fetches one recommendation; a blocked or null result ends the search
        // immediately rather than trying the next one.
        val news = repository.getRecommendNews()
        if (news!=null&& !BlockUserHelper.instance.isNewsBlocked(news))
        {
            if (news.hasCover()){
                return news
            }
            // The depth check runs after the fetch, so retries 0 through 6 each fetch once: at
            // most seven fetches before giving up with null.
            if (retry > 5){
                return null
            }
            // Recursion is bounded by the retry limit above, so the stack grows by at most seven
            // frames.
            return getRecommendWithCover(retry+1)
        }else{
            return null
        }

    }

    fun loadPopupRecommend(showFloat:Boolean){
        viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
            // The remote popup request is only issued when no local recommendation with a cover is
            // available.
            val news = getRecommendWithCover()
            if(news==null){
                val holder = RetryStateHolder.instance
                val flow = holder.flowRequest(null, ForyouPopupRequest)
                holder.collectFlow(flow, RequestOptions(true, cancellationPredicate = ForyouPopupCancellation()),
                    errorLogger = ThrowableLogger,
                    onSuccess = ForyouPopupCoroutine(this@NewsViewModel, showFloat)
                )
            }else{
                news.toString()

                // A found recommendation is dropped without posting when showFloat is false.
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
        // Load key 0 marks the data as a network failure and hands it to the failure coroutine;
        // any other key just posts an empty list and re-enables refreshing.
        if (loadKey == 0){
            data.notifyNoNetwork = true
            data.noNetWork = true
            viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
                ForyouNewsFailCoroutine(this@NewsViewModel, data)
            }
        }else{
            refreshable = true
            data.news= arrayListOf<News>()
            foryouLiveData.postValue(data)
        }
    }
    fun requestRetry(loadKey: Int):Boolean{
        // At most three retries are allowed; retryCount is never changed in this class, so the
        // limit depends on what the retry job does with it.
        if (retryCount < 3){
           viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
                RetryForYouJob(this@NewsViewModel, loadKey)
            }
            return true
        }else{
            return false
        }
    }

    fun loadNewsList(loadKey:Int = 0){
        // Load key 0 always re-enables refreshing, so a first-page load is never answered by
        // postEmptyNews.
        if (loadKey == 0){
            refreshable = true
        }

        if (refreshable)
        {
            // This launch, unlike the others, has no exception logger attached.
            viewModelScope.launch(Dispatchers.IO ) {
                ForYouNewsFetch(loadKey, this@NewsViewModel)
            }
        }
        else
        {
            postEmptyNews(loadKey)
        }
    }

    private fun verifyState(){
    }

    fun loadCityNews(cityId:String,cityName:String,loadKey:Int =0){
        viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
            GetFollowCityNewsCoroutine(loadKey, this@NewsViewModel, cityName, cityId)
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
        // When topic loading is disabled, an empty result is still posted so observers see the
        // load finish.
        if (topicLoadable){
            viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
                try {
                    val data = NewsLiveData(ArrayList(), 0)
                    val holder = RetryStateHolder.instance
                    val flow = holder.flowRequest(null, TopicNewsRequest(this@NewsViewModel, topicId))
                    holder.collectFlow(flow, RequestOptions(logError = true, cancellationPredicate = TopicCancellationPredicate()),
                        errorLogger = TopicNewsErrorHandler(this@NewsViewModel, data, topicId), onSuccess = TopicNewsSuspendLambda(this@NewsViewModel, topicId, data))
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
        // When headlines are disabled, an empty list is posted under the same load key instead of
        // issuing a request.
        if (headLinesEnabled){
            viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
                try {
                    val refreshTime = lastRefreshTime
                    // A zero lastRefreshTime means no refresh has happened yet, so the current
                    // time is used as the end of the window.
                    val endTime = if (refreshTime == 0L){
                        System.currentTimeMillis()
                    }else{
                        refreshTime
                    }

                    val data = NewsLiveData(ArrayList(), loadKey)
                    val holder = RetryStateHolder.instance
                    val flow = holder.flowRequest(null, HeadlinesRequest(loadKey, endTime))
                    holder.collectFlow(flow, RequestOptions(logError = true, cancellationPredicate = HeadlinesCancellationPredicate()),
                        errorLogger = (HeadlinesErrorHandler(this@NewsViewModel, loadKey, data)), onSuccess = HeadlinesSuspendLambda(this@NewsViewModel, loadKey, data))

                }catch (e:Throwable){
                    CrashReporter.instance.reportThrottled("headLinesNews", e)

                }
            }
        }else{
            val data = NewsLiveData(ArrayList(), loadKey)
            data.loadKey= loadKey
            data.news= arrayListOf()
            headLinesEnabled = false
            headLinesLiveData.postValue(data)
        }

    }

    suspend fun loadMediaList() {
        RetryStateHolder.instance.executeWithConfig(null, ForyouTopMediaFetcher()).apply {
            val apiRsp = data as? BaseResponse<PageResponse<NewsMedia>>
            val rsp = apiRsp?.data
            val err = exception

            // The media list is replaced only on success with a non-empty list; on error or an
            // empty list mediaItems keeps its previous content.
            if (err == null && !rsp?.list.isNullOrEmpty()){
                rsp?.list?.apply {
                    this.size.toString()
                }
                val agencyMedias = rsp?.list?.filter { !BlockUserHelper.instance.isMediaBlocked(it.mediaId)}
                if (agencyMedias != null){
                    val medias = agencyMedias.map { MediaDetailModel.MediaHeaderItem(it) }
                    // mediaItems is rebuilt under foryouMutex so readers holding the same lock
                    // never see it half cleared.
                    foryouMutex.withLock {
                        mediaItems.clear()
                        // The header item always sits at index 0, ahead of the media entries.
                        mediaItems.add(MediaDetailModel.TopHeaderItem())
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
                // A failed request or a response of the wrong type falls back to the database; if
                // nothing local survives the block filter, foryouTopHeader keeps its previous
                // value.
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

                    // A response with no data or no list leaves foryouTopHeader unchanged.
                    val rspData = apiRsp.data ?: return
                    val newsList = rspData.list ?: return
                    newsList.apply {
                            this.size.toString() }
                    newsList.apply {
                            // At most three items are kept: a list of 5 gives indices 0..2, a list
                            // of 2 keeps both.
                            val limitedList = this.subList(0, if (this.size > 2) 3 else this.size)
                            val cachedList = mutableListOf<News>()
                            for (data in limitedList){
                                if (!BlockUserHelper.instance.isNewsBlocked(data)){
                                    data.requestId = requestId
                                    data.newsType = data.mediaId.toString()
                                    data.type = "top"
                                    // Each item is saved and then read back, so the header holds
                                    // the stored copies; requestId is set again on the copy
                                    // because the stored row may not carry it.
                                    repository.saveNews(news = data,
                                        handleEmpty = false,
                                        force = false)
                                    val cache = repository.getNewsById(data.newsId)
                                    cache?.apply {
                                        this.requestId = requestId
                                        cachedList.add(this)
                                    }
                                }
                            }
                            // If every item was blocked or none could be read back,
                            // foryouTopHeader is left as it was.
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

    suspend fun loadLocalTopNews():LocalTopHeaderItem?{
        try {

            val cityAsciiFullName = CityLocator.getCityAsciiFullName()
            RetryStateHolder.instance.executeWithConfig(null, TopNewsRequestCoroutine(cityAsciiFullName)).apply {
                val apiRsp = data as? BaseResponse<PageResponse<News>>
                val rsp = apiRsp?.data
                val err = exception
                // Null is returned for an error, a missing body or an empty list, and for any
                // exception thrown along the way.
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
            // A missing or unreadable stored token becomes an empty string, so the request still
            // goes out.
            val video_access_key:String = try {
                MMKV.defaultMMKV().decodeString(videoTokenKey)
                    ?: ""
            }catch (e:Exception){
                e.toString()
                ""
            }
            RetryStateHolder.instance.executeWithConfig(null, CardTouchListener(video_access_key)).apply {
                val apiRsp = data as? BaseResponse<PageResponse<News>>
                val rsp = apiRsp?.data
                val err = exception
                if (err==null&&!rsp?.list.isNullOrEmpty()){
                    rsp?.list?.apply {
                        this.toString()
                        this.size.toString()
                    }
                    val cachedList = mutableListOf<News>()
                    // Only the first 8 items are considered, and blocked ones are dropped after
                    // that cut, so fewer than 8 may remain.
                    val blocked = rsp?.list?.take(8)?.filter{!BlockUserHelper.instance.isNewsBlocked(it)}
                    blocked?.forEach {
                        // The id is reset before saving so that the read-back by newsId finds the
                        // stored row.
                        it.resetNewsId()
                        it.type = "video"
                        repository.saveNews(news =it, handleEmpty = false, force = false)
                        val newsCache = repository.getNewsById(it.newsId)
                        newsCache?.apply {
                            cachedList.add(this)
                        }
                    }

                    // The item is returned even when every entry was filtered out or not found
                    // after saving, so the list may be empty.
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

    private suspend fun loadElectionSchedule(loadKey: Int):ForyouElectionScheduleItem?{
        var item:ForyouElectionScheduleItem? = null
        try {
            RetryStateHolder.instance.executeWithConfig(null, ElectionFetcher()).apply {
                val apiRsp = data as? BaseResponse<ElectionScheduleResp>
                val rspData = apiRsp?.data
                val err = exception
                // The item stays null on an error, an empty list or an exception.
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

    fun resetState() {
        lastLoadTime = 0L
        requestKey = ""
        cityName = ""
    }

    fun loadRecommendList(loadKey:Int) {
        // needLoadFirstPage is never set back to true in this class, so once it is false every
        // later call posts an empty list.
        if (needLoadFirstPage) {
            viewModelScope.launch(Dispatchers.IO +NewsCoroutines.exceptionLogger) {
                FollowNewsCoroutine(loadKey, this@NewsViewModel)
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


    fun isCurrentCityFollowed(): Boolean {
        // Only location mode 1 can count as followed; every other mode returns false.
        if (locationMode == 1){
            val followList = LocalFollowCityRepository.followList
            // The follow list is read under its own lock so its size and first element are checked
            // against the same contents.
            val ok = synchronized(followList) {
                // An empty follow list counts as followed; with exactly one entry it must match
                // the current city; two or more never match.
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

    fun refreshKeyWords(){
        areaKeyWords.size.toString()
        newsTags.size
        categoryItems.size
        // Ten or more existing tags stop the rebuild, so the list is filled once and then kept
        // until it drops below ten.
        if (recommendTags.size >=10){
            return
        }
        recommendTags.clear()
        for (key in kn.o_2.c(areaKeyWords)){
            recommendTags.add(FeedTag.AreaTag(key))
        }
        for (key in kn.o_2.c(newsTags)){
            // News tags whose trimmed text matches an area keyword's display name are skipped so
            // the same label does not appear twice.
            val tag = areaKeyWords.firstOrNull{it.showName.trim()==key.trim()}
            if (tag==null){
                recommendTags.add(FeedTag.NormalTag(key))
            }
        }

        // Fill the remaining slots up to 10 with categories
        val maxCount = 10-recommendTags.size
        kn.o_2.c(categoryItems).forEachIndexed { index, tag ->
            if (index<maxCount){
                recommendTags.add(tag)
            }
        }
        recommendTags.size.toString()
    }

    val recommendTags = ArrayList<FeedTag>()

    val foryouMutex:Mutex = Mutex()

    fun collectForyouTags(it:News) {
        try {
            // Each collection is capped at three entries, and duplicates are skipped.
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

            // Categories are only collected for a signed-in user with preference categories; the
            // last argument is 1 when the category is one of the user's preferences and 0
            // otherwise.
            val newCat = SearchHistoryRepository.instance.getCategory(it.categoryId)
            if (newCat != null) {
                val loginResp = UserSession.getCurrentUser()
                if(loginResp!=null){
                    loginResp.preferenceCategories?.apply {
                        var tag = FeedTag.CategoryTag(newCat.name, newCat.id, 0)
                        if (this.contains(newCat.id)) {
                            tag = FeedTag.CategoryTag(newCat.name, newCat.id, 1)
                        }
                        // A category is added once by id, so a later preference change does not
                        // update its existing flag.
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
     * Same rules as collectForyouTags, but fills the lists that refreshKeyWords reads.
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
                // The local newsTags shadows the field, so the field is reached through this.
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

            val newCat = SearchHistoryRepository.instance.getCategory(it.categoryId)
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
    var foryouCityName:String = ""

    private var foryouEnabled = true

val deepLinkLiveData = MutableLiveData<NewsLiveData>()

var followCityIndex:Int = 0
val followCitiesLiveData = MutableLiveData<List<FollowCityListItem>>()
val popupResultLiveData = MutableLiveData<Triple<Boolean,Boolean, News>>()
}
