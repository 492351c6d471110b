/*
 * Backs an article detail screen: it reads stored news through the repository and newsDb, requests
 * news, short videos, election data and pop-up picks through RetryStateHolder, and publishes the
 * results to the MutableLiveData fields the screen observes. Work runs in viewModelScope on
 * Dispatchers.IO plus NewsCoroutines, so results are posted with postValue, and several loaders
 * hand their body to a separate coroutine class that receives this view model as vm.
 * saveListAsContinueRecord is the main pipeline: it stores a page of continue-reading news with
 * DetailNewsReqRecord rows, reads a list back from storage, filters it and posts it to
 * continueNewsLiveData. State kept across calls, such as readNewsIds, currentNews, shortsVideoItem
 * and electionCandidateModel, is read back by the later filters and getters.
 */
package app.news.detail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import json.GsonProvider
import app.home.FollowViewModel
import app.http.api.ApiResult
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.repository.offline.NewsRepository
import app.selnetix.OneShotEvent
import app.util.BlockUserHelper
import app.util.NewsCoroutines
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.DetailNewsReqRecord
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.User
import com.tencent.mmkv.MMKV
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Fields are public and mostly mutable because code outside this class, including the coroutine
 * blocks given this view model, reads and sets them.
 */
class NewsDetailViewModel : FollowViewModel() {
    val recommendNewsLiveData = MutableLiveData<List<News>>()
    val continueNewsLiveData = MutableLiveData<List<News>>()
    val shortsNewsLiveData = MutableLiveData<List<News>>()
    /**
     * A copy-on-write list, so the filter in saveListAsContinueRecord iterates a snapshot even if
     * ids are added from another thread meanwhile.
     */
    val readNewsIds = CopyOnWriteArrayList<Long>()
    val progressLiveData = MutableLiveData<Int>()
    val videoCountLiveData = MutableLiveData<Int>()
    /**
     * getNewsById posts null here when the news is not stored, so observers must accept a null
     * value as well as the wrapper.
     */
    val newsByIdLiveData = MutableLiveData<OneShotEvent<News>>()
    val popupNewsLiveData = MutableLiveData<OneShotEvent<News>>()
    val newsLiveData = MutableLiveData<News>()
    var electionCandidateModel: ParagraphModel.ElectionCandidateH2hModel? = null
    var currentNews: News? = null
    /**
     * Consulted with contains() to skip news already in the continue list before they are stored
     * again.
     */
    val continueNewsIds: ArrayList<Long> = ArrayList()
    var shortsVideoItem: ParagraphModel.ShortsVideoItem? = null
    /**
     * MMKV key of the token sent with the short-video request; a missing or unreadable value
     * becomes an empty token.
     */
    private val videoTokenKey = "MMKV_VIDEO_TOKEN"

    /**
     * 从本地读取新闻，并带上其媒体的关注状态
     */
    fun getNewsById(id: Long) {
        // Runs on IO, so the result goes out with postValue; the media's followStatus is copied
        // onto news.followed only when a media record exists for news.mediaId, otherwise followed
        // keeps its stored value.
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            var news = repository.queryNewsById(id)
            if (news != null) {
                val mediaId = news.mediaId
                val media: NewsMediaV2? = repository.queryNewsMedia(mediaId)
                media?.apply {
                    news.followed = this.followStatus
                }
                news.apply {
                    newsByIdLiveData.postValue(OneShotEvent(this))
                }
            } else {
                // Posting null rather than nothing lets the observer react to a news that is not
                // stored.
                newsByIdLiveData.postValue(null)
            }
        }
    }

    /**
     * Suspends until collectFlow finishes; the callback keeps rsp?.news, so the result is null
     * when no response reaches the callback or the response has no news.
     */
    suspend fun loadNewsById(id: Long): News? {
        var newsResult: News? = null
        val api = RetryStateHolder.instance
        api.collectFlow(
            api.requestFlow(request = NewsIdRequest(id)),
            RequestOptions(true, FullContentCancellationFilter()),
            ThrowableMessageLogger,
            { rsp -> newsResult = rsp?.news }
        )
        return newsResult
    }

    /**
     * Any Throwable, including the IllegalStateException thrown when the request's run() gives
     * null, is caught, and the method then returns null.
     */
    suspend fun loadShortsVideos(): ParagraphModel.ShortsVideoItem? {
        var shortsItem: ParagraphModel.ShortsVideoItem? = null
        try {
            val token: String = try {
                // The inner try returns an empty token when MMKV throws, so a storage failure does
                // not stop the request.
                MMKV.defaultMMKV().decodeString(videoTokenKey) ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            val apiResult: ApiResult<BaseResponse<PageResponse<News>>> = RetryStateHolder.instance.executeWithConfig { ShortsVideoRequest(this, token).run() ?: throw IllegalStateException("no shorts page") }
            val response = apiResult.data
            val exception = apiResult.error
            // Both an error and an empty or null list leave shortsItem null; the caller gets an
            // item only after a successful, non-empty page.
            if (exception == null && !response?.data?.list.isNullOrEmpty()) {
                // Only the first 8 items are kept before blocked ones are dropped, so at most 8
                // news remain; for 12 items with 2 blocked among the first 8, 6 remain.
                val newsFilter = response?.data?.list?.take(8)?.filter {
                    !BlockUserHelper.instance.isBlocked(it)
                }
                val newsList = ArrayList<News>()
                newsFilter?.forEach {
                    // Each kept news is stored as type "video" and then read back by newsId, so
                    // the list holds the stored copies; one that cannot be found after insert is
                    // skipped, and if all 8 are blocked an item with an empty list is still
                    // returned.
                    it.resetNewsId()
                    it.type = "video"
                    repository.insertNews(it, false, false)
                    repository.findNewsById(it.newsId)?.let { saved ->
                        newsList.add(saved)
                    }
                }
                shortsItem = ParagraphModel.ShortsVideoItem(newsList)
            }
            exception?.toString()
        } catch (e: Throwable) {
            e.toString()
        }
        return shortsItem
    }

    fun loadNewsPage(
        newsId: Long?,
        pushGroup: Int?,
        saveType: Int?,
        isPostDiscuss: Boolean
    ) {
        // Both newsId and saveType are required; without either the call does nothing, while
        // pushGroup may be null and is passed on.
        if (newsId == null || saveType == null) {
            return
        }
        // The block runs in viewModelScope, so it is cancelled when the view model is cleared;
        // FavorNewsCoroutine gets this view model as vm together with the request values.
        viewModelScope.launch(
            Dispatchers.IO + NewsCoroutines,
            block = FavorNewsCoroutine(isPostDiscuss= isPostDiscuss, newsId= newsId,saveType= saveType,vm= this@NewsDetailViewModel,pushGroup= pushGroup)
        )
    }

    fun loadCommentNews(newsId: Long) {
        viewModelScope.launch(
            Dispatchers.IO + NewsCoroutines,
            block = ElectionContentNewsCoroutine(newsId = newsId,vm = this@NewsDetailViewModel)
        )
    }

    fun updateNewsState(newsId: Long, isLiked: Boolean, isChecked: Boolean) {
        viewModelScope.launch(
            Dispatchers.IO + NewsCoroutines,
            block = FullContentFetch(newsId= newsId,isLiked= isLiked,vm= this@NewsDetailViewModel,isChecked= isChecked)
        )
    }

    fun getPopupRecommendNews(news: News?) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            // The ids of the stored news go with the current news, which may be null, into the
            // pop-up request; each response is handled by PopRecommendCollector with this view
            // model.
            val news2 = repository.queryNewsIds()
            val newsId: List<Long> = news2

            news2.toString()
            val api = RetryStateHolder.instance
            api.collectFlow(
                api.requestFlow(request = PopRecommendRequest(news,newsId )),
                RequestOptions(true, FullContentCancellationFilter()),
                ThrowableMessageLogger,
                PopRecommendCollector(this@NewsDetailViewModel)
            )
        }
    }

    fun loadNewsMedia(newsId: Long) {
        viewModelScope.launch(
            Dispatchers.IO + NewsCoroutines,
            block = UserContentFetch(newsId = newsId,vm = this@NewsDetailViewModel)
        )
    }

    fun loadNewsStatus(newsId: Long) {
        viewModelScope.launch(
            Dispatchers.IO + NewsCoroutines,
            block = ReadingReportsSender(newsId = newsId,vm = this@NewsDetailViewModel)
        )
    }

    /**
     * Stores the page, reloads the list from storage, prepends morning and night news when isReal
     * is true, drops read news, optionally puts newsF first, and posts the result to
     * continueNewsLiveData.
     */
    suspend fun saveListAsContinueRecord(news: News?,pageResponse: PageResponse<News>, continueNewsParameter: ContinueNewsParameter,newsF : News? = null ,isReal: Boolean = false) {
        // Blocked authors are dropped except when conditionType is "historyToday"; news whose id
        // is already in continueNewsIds are skipped, and this check uses the id as received,
        // before resetNewsId runs.
        pageResponse.list?.filter {
            !(continueNewsParameter.conditionType != "historyToday" && BlockUserHelper.instance.isBlocked(it))
        }?.filterNot {
            continueNewsIds.contains(it.newsId)
        }?.map { t ->
            t.apply {
                resetNewsId()
                type = continueNewsParameter.newsSaveType
                // newsType becomes "hot_comment" for pushGroup 4; otherwise a post-discuss or
                // "city" page uses cityName, and every other page uses the media id as text, for
                // example mediaId 37 gives "37".
                if (t.pushGroup == 4) {
                    this.newsType = "hot_comment"
                } else {
                    if (continueNewsParameter.isPostDiscuss() || continueNewsParameter.conditionType == "city") {
                        this.newsType = continueNewsParameter.cityName
                    } else {
                        this.newsType = this.mediaId.toString()
                    }
                }
            }
            // The news is inserted before its record is built, and the record takes t.newsId as
            // set after resetNewsId, with the current news as parentId.
            repository.insertNews(t,false,false)
            // The record's type follows the same choice as newsType: cityName for post-discuss or
            // city pages, newsSaveType otherwise.
            if (continueNewsParameter.isPostDiscuss() || continueNewsParameter.conditionType == "city") {
                DetailNewsReqRecord(
                    newsId = t.newsId,
                    parentId = continueNewsParameter.currentNewsId,
                    type = continueNewsParameter.cityName
                )
            } else {
                DetailNewsReqRecord(
                    newsId = t.newsId,
                    parentId = continueNewsParameter.currentNewsId,
                    type = continueNewsParameter.newsSaveType
                )
            }
        }?.let {
            // All records are inserted in one call; the call is skipped only when the page list is
            // null, and a page whose items were all filtered out still inserts an empty list.
            repository.insertDetailNewsReqRecords(it)
        }

        // With a null news no local list is read, so only the isReal ids and newsF can fill the
        // result.
        val findLocalNewsList = if (news != null) repository.findLocalNewsList(news,continueNewsParameter) else emptyList()

        // Hot-comment news (pushGroup 4) never reach the posted list from storage, and blocked
        // authors are removed with the same "historyToday" exception as above.
        val list = findLocalNewsList.filterNot {
                    it.pushGroup == 4
                }.filter {
                    !(continueNewsParameter.conditionType != "historyToday" && BlockUserHelper.instance.isBlocked(it))
                }.toMutableList()
        if (isReal) {
            // 读取早晚新闻 id 数组，除第一个外都插到列表前面
            val doubleId = ArrayList<Long>()
            var tempValue = ""
            try {
                // When decodeInt throws, the count is 0 and the loop below reads nothing.
                val count = try {
                    MMKV.defaultMMKV().decodeInt("morning_night_news_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                tempValue = ""
                for (i in 0 until count) {
                    val key = "morning_night_news${i}"
                    tempValue = try {
                        MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    // Each stored value is JSON that Gson parses into a Long; empty values are
                    // skipped without parsing.
                    if (!TextUtils.isEmpty(tempValue)) {
                        val gson: Gson = GsonProvider.getGson()
                        doubleId.add(gson.fromJson(tempValue, object : TypeToken<Long>() {}.type))
                    }
                }
            } catch (th: Throwable) {
                // On any failure while reading or parsing, the user, the failing value and the
                // exception go to Crashlytics, then every morning_night_news key and its index are
                // removed so the same array is not read again; ids parsed before the failure stay
                // in doubleId.
                try {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val user: User? = UserSession.instance.getUser()
                    crashlytics.setCustomKey("User", user?.toString() ?: "")
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("Data", "MMKV getArray key morning_night_news, tempValue $tempValue, class ${Long::class}")
                    FirebaseCrashlytics.getInstance().recordException(th)
                    val kv = MMKV.defaultMMKV()
                    val index = try {
                        MMKV.defaultMMKV().decodeInt("morning_night_news_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    for (j in 0 until index) {
                        kv.removeValueForKey("morning_night_news${j}")
                    }
                    kv.removeValueForKey("morning_night_news_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // The first id is skipped, and each later one is inserted at index 0, which reverses
            // their order: ids [a, b, c] give a list starting c, b; ids not stored or by a blocked
            // author are left out.
            doubleId.forEachIndexed { i, t ->
                if (i != 0) {
                    repository.findNewsById(t)?.let {
                        if (!BlockUserHelper.instance.isBlocked(it)) {
                            list.add(0, it)
                        }
                    }
                }
            }
        }
        //排除已读
        val unreadNews = list.filterNot {
            readNewsIds.contains(it.newsId)
        }
        val newList = ArrayList<News>()
        newList.addAll(unreadNews)
        // Without newsF, or when its author is blocked, the filtered list is posted unchanged.
        if(newsF==null){
            continueNewsLiveData.postValue(newList)
            return
        }
        if (BlockUserHelper.instance.isBlocked(newsF)) {
            continueNewsLiveData.postValue(newList)
            return
        }
        // newsF is read again by newsId and put first only when the list is non-empty, its first
        // news is not a hot comment and is not newsF itself; a list starting with a pushGroup 4
        // news or an empty list stays as it is.
        repository.queryNewsByNewsId(newsF.newsId).let {
            if (it != null) {
                if (newList.isNotEmpty()) {
                    try {
                        if (newList.first().pushGroup != 4 && newList.first().newsId != it.newsId) {
                            newList.add(0, it)
                        }
                    } catch (exception: NoSuchElementException) {
                        exception.printStackTrace()
                    }
                }
            }
        }
        continueNewsLiveData.postValue(newList)
    }

    /** Paragraph lists to show, built off the main thread. */
    val paragraphLiveData = MutableLiveData<ArrayList<ParagraphModel>>()

    /** Most-discussed news to show under the article. */
    val hotCommentLiveData = MutableLiveData<List<News>>()

    /**
     * Loads the news from local storage; the result (or null when it is not stored) reaches
     * newsByIdLiveData, whose observer then asks the server (notExists: the news is known to be
     * missing locally; isCache: the server copy is stored).
     */
    fun loadNews(newsId: Long, notExists: Boolean, isCache: Boolean) {
        getNewsById(newsId)
    }

    /** Like loadNews, by the row id of the stored news. */
    fun loadNewsByAutoId(autoId: Long) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            // A row id not found gives a null post, not a wrapped null.
            val news = newsDb.newsDao().findNewsByRowId(autoId)
            newsByIdLiveData.postValue(news?.let { OneShotEvent(it) })
        }
    }

    /**
     * Adds the add-widget tip row, previewing the unread stored news (or this news when none is
     * left), under the article's last paragraph; only one such row is added.
     */
    fun addWidgetTipItem(news: News) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            // Nothing happens until paragraphs have been posted, and a second call returns early
            // once the tip row exists.
            val list = paragraphLiveData.value ?: return@launch
            if (list.any { it is ParagraphModel.AddNewsDeskWidgetTipModel }) return@launch
            val preview = newsDb.newsDao().findUnreadNews().ifEmpty { listOf(news) }
            // A copy is changed and posted, so the list object already held by paragraphLiveData
            // is not modified.
            val copy = ArrayList(list)
            val last = copy.indexOfFirst { it is ParagraphModel.NewsLastParagraph }
            // The row goes right after the first NewsLastParagraph, or at the end when there is
            // none; for [p0, p1, last, x] it lands at index 3.
            copy.add(if (last >= 0) last + 1 else copy.size, ParagraphModel.AddNewsDeskWidgetTipModel(null, preview))
            paragraphLiveData.postValue(copy)
        }
    }

    /** Marks the news read and stores when it was read. */
    fun markAsRead(news: News) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            // NewsReadMarker gets this view model along with the news.
            NewsReadMarker(this@NewsDetailViewModel, news).mark()
        }
    }

    /** Reports the opening of the news, tagged with the screen (source) or push (subSource) it came from. */
    fun submitNewsOpen(news: News, source: String, subSource: String?) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            SubmitNewsOpenCoroutine(news, this@NewsDetailViewModel, source, subSource).run()
        }
    }

    /**
     * The candidates' head-to-head module of an election news, or null when the server has none
     * (or the request fails).
     */
    suspend fun getElection(newsId: Long): ParagraphModel.ElectionCandidateH2hModel? {
        // The callback writes its result into holder, whose element stays null unless
        // ElectionH2hCoroutine sets it; the element is returned after collectFlow finishes.
        val holder = Ref.ObjectRef<ParagraphModel.ElectionCandidateH2hModel>()
        val api = RetryStateHolder.instance
        val params = HashMap<String, Any?>()
        params["news_id"] = newsId
        // Unlike the other requests, no cancellation filter and no logger are passed, and a null
        // response is ignored.
        api.collectFlow(api.requestFlow { getCandidateH2H(params) }, RequestOptions(true, null), null) { data ->
            if (data != null) {
                ElectionH2hCoroutine(holder).invokeSuspend(data)
            }
        }
        return holder.element
    }

    /** The editor's-choice news shown above the recommendations (set with the continue list). */
    val editorChoice: News?
        get() = currentNews

    /**
     * Read-only view of electionCandidateModel, which is null until something assigns it.
     */
    val electionCandidate: ParagraphModel.ElectionCandidateH2hModel?
        get() = electionCandidateModel

    /** The row placed after the first recommendations: the short videos. */
    val insertModel: ParagraphModel?
        get() = shortsVideoItem

    /** Ids of the related news last shown under the article. */
    val relateNewsIds = ArrayList<Long>()

    /** The news recommended in the pop-up under an article. */
    val popupRecommendLiveData = MutableLiveData<News>()

    /** Stores a page of the continue-reading list (see saveListAsContinueRecord). */
    suspend fun saveContinueRecords(news: News?, pageResponse: PageResponse<News>, continueNewsParameter: ContinueNewsParameter) =
        saveListAsContinueRecord(news, pageResponse, continueNewsParameter)

    companion object {
        // With @JvmStatic the map gets static accessors for Java callers; it is one HashMap shared
        // by every instance, and the reference itself can be replaced.
        @JvmStatic
        var savedNewsFlags = HashMap<Long, Boolean>()

        /** The shared news repository, for callers outside a detail screen. */
        val dataRepository: NewsRepository get() = NewsRepository.instance

        /** The language changed: the cached news go, to be fetched again in the new language. */
        suspend fun clearData() = NewsRepository.instance.clearNewsCache()
    }
}
