/*
 * Loads election content through RetryStateHolder request flows, stores each page in the local
 * news database and publishes the results. Candidate news goes out through the two StateFlows, and
 * the schedule feed goes out through scheduleNewsLiveData. Paging runs on token fields
 * (candidateToken, singleCandidateToken, scheduleToken). An empty token means a first page, so the
 * stored rows of that list are deleted or replaced before the new page is written. The schedule
 * path allows one loadJob at a time and rebuilds its feed from the database after every save, not
 * from the page alone. The companion reads and writes the candidate list kept in MMKV and needs no
 * ViewModel instance.
 */
package com.zaldatix.android.brivobex.ui.election

import android.text.TextUtils
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.zaldatix.android.brivobex.model.election.ElectionCandidateDetail
import com.zaldatix.android.brivobex.model.election.ElectionNewType
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateDetailResp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import adhelper.AdHelper
import adhelper.FeedSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.api.ApiResponse
import app.net.errors.UserSession
import app.util.AppScopes
import app.util.BlockUserHelper
import app.util.CalendarUtils
import app.util.PrefsStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.election.ElectionCandidateH2h
import com.zaldatix.android.brivobex.model.election.ElectionNews
import com.zaldatix.android.brivobex.model.election.ElectionSchedule
import com.zaldatix.android.brivobex.model.election.ElectionVoteResult
import com.zaldatix.android.brivobex.network.rsp.ElectionScheduleResp
import json.GsonProvider
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class ElectionViewModel : ViewModel() {
    var newsVoStateFlow = MutableStateFlow<ElectionNewsVo?>(null)
    var electionCandidateVoStateFlow = MutableStateFlow<ElectionCandidateVo?>(null)
    /**
     * Paging token for the summary candidate list: requestCandidateNews sends it and deletes the
     * stored summary rows when it is empty. Nothing in this class assigns it; it is only copied
     * into each ElectionCandidateVo.
     */
    var candidateToken = ""
    /**
     * Taken from page.token in insertNews. It is sent on the next non-refresh call, and on a
     * refresh whose news request fails it is reused so the position is not lost.
     */
    private var singleCandidateToken = ""
    /**
     * Kept from the last refresh, because later pages do not request the detail but insertNews
     * still attaches it to every news item.
     */
    private var candidateDetail: ElectionCandidateDetail? = null

    private val newsDb by lazy { NewsDb.getInstance(NewsApplication.getAppContext()) }

    /**
     * On refresh, the detail request and the first news page (empty token) are zipped, so one
     * response of each yields one pair and one insert. Without refresh, only the next news page is
     * requested with singleCandidateToken and the last stored detail.
     */
    suspend fun loadSingleCandidateNews(candidate: ElectionCandidate, isRefresh: Boolean) {
        val peopleId = candidate.id
        if (isRefresh) {
            coroutineScope {
                val candidateFlow = RetryStateHolder.instance.requestFlow {
                    val params = HashMap<String, Any>()
                    params["people_id"] = peopleId
                    getCandidateDetail(params)
                }.catch { exception ->
                    exception.message
                    // Emitting a placeholder instead of ending the flow keeps the zip alive, so
                    // the news page is still inserted when only the detail request fails.
                    emit(BaseResponse(0, "", CandidateDetailResp(null), ""))
                }
                //news
                val newsFlow = RetryStateHolder.instance.requestFlow {
                    val params = HashMap<String, Any>()
                    params["token"] = ""
                    params["people_id"] = peopleId
                    getCandidateNews(params)
                }
                    .catch { e ->
                        e.message
                        emit(
                            BaseResponse(
                                0,
                                "",
                                PageResponse<News>().apply {
                                    // An empty fallback page carries the current token, and
                                    // insertNews copies page.token back into singleCandidateToken,
                                    // so a failed refresh leaves the token unchanged.
                                    token = singleCandidateToken
                                },
                                ""
                            )
                        )
                    }
                // pairs the candidate detail with the first page of its news
                candidateFlow.zip(newsFlow) { baseInfo, baseNews ->
                    Pair(baseInfo.data, baseNews.data)
                }.collect {
                    // Stored rows of the single-candidate type are removed before the fresh first
                    // page is written, so a refresh replaces the list instead of appending to it.
                    deleteNewsByType(ElectionNewType.SINGLE_CANDIDATE.value)
                    // it.first is read null-safely, so when the response data is null,
                    // candidateDetail becomes null and no detail is attached to the news.
                    candidateDetail = it.first?.info
                    insertNews(it.second, candidateDetail, candidate)
                }
            }
        } else {
            coroutineScope {
                val newsFlow = RetryStateHolder.instance.requestFlow {
                    val params = HashMap<String, Any>()
                    params["token"] = singleCandidateToken
                    params["people_id"] = peopleId
                    getCandidateNews(params)
                }.catch { error: Throwable ->
                    error.message
                }.map { it.data }
                // On failure, catch ends the flow without emitting. Nothing is inserted, and
                // singleCandidateToken stays, so the same page is asked for again on the next
                // call.
                newsFlow.collectLatest { page ->
                    insertNews(page, candidateDetail, candidate)
                }
            }
        }
    }

    /**
     * The database insert runs in a child coroutine alongside the StateFlow emission, and
     * coroutineScope returns only after both finish. apply changes the same News objects that go
     * into the emitted Vo, so the UI receives them already marked latest = 1 with the summary
     * type.
     */
    suspend fun applyCandidateResponse(page: PageResponse<News>) {
        coroutineScope {
            launch {
                newsDb.newsDao().insertAll(page.news.map { news ->
                    news.apply {
                        this.loadTime = System.currentTimeMillis()
                        this.latest = 1
                        this.type = ElectionNewType.SUMMARY_CANDIDATE.value.toString()
                    }
                })
            }
            electionCandidateVoStateFlow.emit(
                ElectionCandidateVo(
                    isFromCache = false,
                    token = candidateToken,
                    next_token = page.next_token,
                ).apply {
                    this.news = page.news
                }
            )
        }
    }

    /**
     * Changes each News in place, attaching the candidate and its detail, then stores and emits
     * the page. The stored type is the candidate id as text, not an ElectionNewType value; for
     * example, candidate 42 gives type "42".
     */
    private suspend fun insertNews(page: PageResponse<News>, detail: ElectionCandidateDetail?, candidate: ElectionCandidate) {
        // page.token becomes the request token for the next page, while page.next_token only
        // travels in the emitted ElectionNewsVo.
        singleCandidateToken = page.token
        page.news.forEach {
            it.deepTransCandidate = candidate
            it.mInfoDetail = detail
        }
        coroutineScope {
            launch {
                newsDb.newsDao().insertAll(page.news.map {
                    it.apply {
                        type = candidate.id.toString()
                    }
                })
            }
            newsVoStateFlow.emit(
                ElectionNewsVo(
                    candidate = candidate,
                    news = page.news,
                    relayId = Random.nextLong(),
                    page.next_token
                )
            )
        }
    }

    /**
     * Requests the summary list without a people_id. An empty candidateToken marks a refresh, and
     * the stored summary rows are deleted before the new page is applied.
     */
    suspend fun requestCandidateNews() {
        coroutineScope {
            val newsFlow = RetryStateHolder.instance.requestFlow {
                val params = HashMap<String, Any>()
                params["token"] = candidateToken
                getCandidateNews(params)
            }.catch { error: Throwable ->
                error.message
            }.map { it.data }
            // A failed request emits nothing, so the delete below never runs and the stored
            // summary rows survive the failure.
            newsFlow.collectLatest { page ->
                if (TextUtils.isEmpty(candidateToken)) {
                    //refresh
                    deleteNewsByType(ElectionNewType.SUMMARY_CANDIDATE.value)
                }
                applyCandidateResponse(page)
            }
        }
    }

    // ---- the schedule feed (ElectionScheduleFragment) and the state its request helpers share ----

    val scheduleNewsLiveData = MutableLiveData<List<NewsModel>>()
    /**
     * Empty means the next load is a first page, which also requests the schedule list. It is set
     * from each page token that is not empty.
     */
    var scheduleToken = ""
    /**
     * Becomes false after a page with an empty token. loadSchedule then returns at once unless
     * isRefresh is set.
     */
    var hasMoreSchedule = true
    /**
     * Read on every feed rebuild. On the first page of a topic it is cleared and seeded with the
     * schedule selected on the detail screen.
     */
    val schedules = ArrayList<ElectionSchedule>()

    /** The running schedule load; while it is active, further loads are ignored. */
    var loadJob: Job? = null

    /** Set by a pull to refresh: the next load starts over, even after the last page. */
    var isRefresh = false

    var candidateKeyword = ""
    val candidateH2H = ArrayList<ElectionCandidateH2h>()
    val feedItems = ArrayList<News>()
    var query = ""
    var voteResult: ElectionVoteResult? = null

    /** True once candidates are stored (from the cache or the server), false when loading failed. */
    val candidatesLoaded = MutableLiveData<Boolean>()

    /**
     * Restates the element type of a requestFlow result. Because of erasure the cast checks
     * nothing at runtime; a wrong type only shows where elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V> Flow<*>.typed(): Flow<V> = this as Flow<V>

    /**
     * isDetail picks the link type (SCHEDULE_DETAIL or SCHEDULE) that getScheduleNews later
     * queries. Each item's newsType is overwritten with its mediaId as text.
     */
    private suspend fun saveScheduleNews(news: List<News>, isDetail: Boolean) {
        // Each News is changed in place and gets its ElectionNews link row in the same pass.
        val elections = news.map {
            it.newsType = it.mediaId.toString()
            it.type = "election_schedule"
            ElectionNews(it.newsId, if (isDetail) ElectionNewType.SCHEDULE_DETAIL.value else ElectionNewType.SCHEDULE.value)
        }
        // News rows are written before the election rows, which refer to them only by newsId.
        news.forEach {
            newsDb.newsDao().insertOrUpdate(it, false, false)
        }
        newsDb.electionNewsDao().insertElectionNews(elections.toMutableList())
    }

    /**
     * The blocked filter runs at read time, so a user blocked after a page was saved is also
     * hidden from the stored news.
     */
    suspend fun getScheduleNews(isDetail: Boolean): List<News> {
        val type = if (isDetail) ElectionNewType.SCHEDULE_DETAIL.value else ElectionNewType.SCHEDULE.value
        return newsDb.electionNewsDao().queryFirstPage(type).filter { !BlockUserHelper.isNewsBlocked(it) }
    }

    suspend fun deleteNewsByType(newType: Int) {
        newsDb.electionNewsDao().deleteByType(newType)
    }

    /**
     * Loads the schedules with the first news page, or the next news page; with a topic, the news
     * of that topic (the detail screen). newType is the host screen's source value.
     */
    fun loadSchedule(newType: Int, topicId: Int?) {
        // Example: a page with an empty token sets hasMoreSchedule false, so later calls return
        // here. A pull to refresh sets isRefresh, which lets one call through.
        if (!hasMoreSchedule && !isRefresh) return
        // There is one job for both the topic and non-topic paths.
        if (loadJob?.isActive == true) return // job has been started
        // isRefresh is cleared only after the active-job check, so a refresh asked for during a
        // running load stays pending for the next call.
        isRefresh = false
        val requester = RetryStateHolder.instance
        // The job is stored in loadJob before any request runs, so calls made meanwhile see it
        // active and return.
        loadJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
            if (topicId == null) {
                // zip pairs the one schedule response with the one news response, so the combiner
                // always sees both, including their error fallbacks.
                if (scheduleToken.isEmpty()) {
                    // first time or refresh: schedules and the first news page, zipped together
                    val scheduleFlow = requester.requestFlow { ScheduleListRequest(this) }
                        .typed<BaseResponse<ElectionScheduleResp>>()
                        .catch { CandidateErrorFallback(this, it) }
                    val newsFlow = requester.requestFlow { NewsPageRequest(this@ElectionViewModel)(this) }
                        .typed<BaseResponse<PageResponse<News>>>()
                        .catch { NewsErrorFallback(this@ElectionViewModel)(this, it) }
                    scheduleFlow.zip(newsFlow) { schedule, news -> ScheduleNewsCombiner(schedule, news) }
                        .collect(ScheduleResultCollector(this@ElectionViewModel, newType))
                } else {
                    // not first time, should just get news, no schedules necessary
                    val newsFlow = requester.requestFlow { NewsPageRequest(this@ElectionViewModel)(this) }
                        .typed<ApiResponse<PageResponse<News>?>?>()
                        .catch { it.message }
                    requester.collectFlow(newsFlow) { NewsPageLoader(this@ElectionViewModel, newType)(it) }
                }
            } else {
                // On the first page of a topic, the schedules and the stored detail news are cleared,
                // then the list is seeded with the schedule selected on the detail screen.
                if (scheduleToken.isEmpty()) {
                    schedules.clear()
                    deleteNewsByType(ElectionNewType.SCHEDULE_DETAIL.value)
                    // With no selected schedule the list stays empty, and applyScheduleNews then
                    // adds no ad slot before the news.
                    ElectionScheduleDetailActivity.selectedSchedule?.let { schedules.add(it) }
                }
                val newsFlow = requester.requestFlow { TopicNewsRequest(topicId, this@ElectionViewModel)(this) }
                    .typed<ApiResponse<PageResponse<News>?>?>()
                    .catch { it.message }
                requester.collectFlow(newsFlow) { TopicNewsPageLoader(this@ElectionViewModel, newType)(it) }
            }
        }
    }

    /**
     * Saves the page (a null page saves nothing) and posts the feed rebuilt from the stored news:
     * the schedules, an ad slot after them, and the news with ads.
     */
    suspend fun applyScheduleNews(pageResponse: PageResponse<News>?, newType: Int, isTopicMode: Boolean) {
        // A null page leaves the tokens and stored rows untouched, and the feed is still rebuilt
        // from what is stored. For example, token "abc" sets hasMoreSchedule true and
        // scheduleToken "abc". An empty token sets hasMoreSchedule false and keeps the previous
        // scheduleToken.
        pageResponse?.let { response ->
            if (TextUtils.isEmpty(response.token)) {
                hasMoreSchedule = false
            } else {
                hasMoreSchedule = true
                scheduleToken = response.token
            }
            // isTopicMode is passed as isDetail, so topic pages are linked as SCHEDULE_DETAIL and
            // non-topic pages as SCHEDULE.
            if (!response.list.isNullOrEmpty()) {
                saveScheduleNews(response.list.filter { !BlockUserHelper.isNewsBlocked(it) }, isTopicMode)
            }
        }

        val scheduleList = ArrayList<NewsModel>()
        schedules.forEach {
            // Subscription state is read from the calendar again on every rebuild, so changes made
            // outside the feed show up on the next load.
            it.isSubscription = CalendarUtils.hasSubscribeElectionSchedule(it)
            scheduleList.add(NewsModel.ElectionScheduleItem(it, newType, isTopicMode))
        }
        val sourceType = if (isTopicMode) FeedSource.SCHEDULE_DETAIL_FEED else FeedSource.SCHEDULE_FEED
        // Example: two schedules and five stored news give schedule, schedule, ad slot, and then
        // the news with ads placed by AdHelper.
        if (schedules.isNotEmpty()) {
            scheduleList.add(NewsModel.AdItem(sourceType.firstEventName))
        }
        val newsItems = getScheduleNews(isTopicMode)
        AdHelper.insertAdsForNews(scheduleList, newsItems.map { NewsModel.CommonNewsItem(it) }, sourceType)
        // The bottom item is added only on the topic screen when no stored detail news remain
        // after filtering.
        if (isTopicMode && newsItems.isEmpty()) {
            scheduleList.add(NewsModel.ElectionScheduleBottomItem(""))
        }
        // postValue is used because this runs on the IO dispatcher of loadJob.
        scheduleNewsLiveData.postValue(scheduleList)
    }

    companion object {
        /**
         * Entries are read from KEY_CANDIDATES plus the index, such as KEY_CANDIDATES + 0, and the
         * entry count from KEY_CANDIDATES_COUNT.
         */
        private const val KEY_CANDIDATES = "mmkv_key_candidates"
        private const val KEY_CANDIDATES_COUNT = "mmkv_key_candidates_array_index"

        /**
         * Reads and parses the whole stored list on each call and returns null when no entry has
         * the id or nothing could be read.
         */
        fun getCandidateById(candidateId: Int): ElectionCandidate? =
            loadCandidates().firstOrNull { it.id == candidateId }

        /**
         * The stored candidates. Entries read before a failure are kept; on a failure the stored
         * entries are dropped and the failure is recorded.
         */
        fun loadCandidates(): List<ElectionCandidate> {
            // Example: with a count of 3 and index 1 unparsable, only the candidate from index 0
            // is returned. All three keys and the count are removed, so the next call returns an
            // empty list.
            val list = ArrayList<ElectionCandidate>()
            // The last string read, so the crash key below names the entry that failed to parse.
            var tempValue = ""
            try {
                for (index in 0 until readCandidateCount()) {
                    // A read error on one key yields an empty string, so that index is skipped
                    // instead of aborting the loop. Only a parse failure reaches the outer catch.
                    tempValue = try {
                        MMKV.defaultMMKV().decodeString(KEY_CANDIDATES + index) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    if (!TextUtils.isEmpty(tempValue)) {
                        val item = GsonProvider.getGson().fromJson<ElectionCandidate>(tempValue, object : TypeToken<ElectionCandidate>() {}.type)
                        list.add(item)
                    }
                }
            } catch (crashException: Throwable) {
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.currentUser?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key " + KEY_CANDIDATES + ", tempValue " + tempValue + ", class " + ElectionCandidate::class)
                    FirebaseCrashlytics.getInstance().recordException(crashException)
                    val instance = MMKV.defaultMMKV()
                    // The count is read again here, before its key is removed below, so every
                    // indexed key it covers is deleted.
                    for (index in 0 until readCandidateCount()) {
                        instance.removeValueForKey(KEY_CANDIDATES + index)
                    }
                    instance.removeValueForKey(KEY_CANDIDATES_COUNT)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            return list
        }

        /**
         * Returns 0 when reading throws, which makes loadCandidates return an empty list.
         */
        private fun readCandidateCount(): Int = try {
            MMKV.defaultMMKV().decodeInt(KEY_CANDIDATES_COUNT)
        } catch (e: Exception) {
            e.toString()
            0
        }

        /** Gives every stored entry with the candidate's id its follow state and stores the list. */
        fun updateFollow(candidate: ElectionCandidate) {
            // The loaded objects are changed in place and the whole list is written back, so
            // entries with other ids are stored again unchanged.
            val candidates = loadCandidates()
            candidates.filter { it.id == candidate.id }.forEach { it.isFollow = candidate.isFollow }
            saveCandidates(candidates)
        }

        fun saveCandidates(value: List<ElectionCandidate>) {
            PrefsStore.putList(KEY_CANDIDATES, value)
        }
    }
}
