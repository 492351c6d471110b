/*
 * Loads three paged election feeds (schedule, candidate summary and single candidate), caches the
 * fetched news in NewsDb under an election link type, and posts rebuilt display lists to LiveData.
 * Each feed keeps a continuation token, a has-more flag and a Job: an empty token means the next
 * load is a first page, and an active Job makes further loads return at once. Network work runs on
 * Dispatchers.IO, and each apply step saves the response before reading the filtered cached news
 * back, so posted lists come from the database rather than the raw response. The companion object
 * reads and writes a cached candidate list kept in MMKV under indexed keys.
 */
package com.zaldatix.android.brivobex.ui.election

import adhelper.AdHelper
import adhelper.FeedSource
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import json.GsonProvider
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.util.CalendarUtils as AlarmScheduler
import app.util.AppScopes
import app.util.BlockUserHelper
import app.util.PrefsStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.zaldatix.android.brivobex.model.election.ElectionCandidateDetail
import com.zaldatix.android.brivobex.model.election.ElectionNewType.SCHEDULE
import com.zaldatix.android.brivobex.model.election.ElectionNewType.SCHEDULE_DETAIL
import com.zaldatix.android.brivobex.model.election.ElectionNewType.SINGLE_CANDIDATE
import com.zaldatix.android.brivobex.model.election.ElectionNewType.SUMMARY_CANDIDATE
import com.zaldatix.android.brivobex.model.election.ElectionNews
import com.zaldatix.android.brivobex.model.election.ElectionSchedule
import com.zaldatix.android.brivobex.model.election.ElectionVoteResult
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class ElectionViewModel : ViewModel() {
    /**
     * The database is only opened through NewsDbProvider on first access to newsDb, not when the
     * ViewModel is created.
     */
    private val newsDbLazy: Lazy<NewsDb> = lazy (NewsDbProvider)
    private val newsDb: NewsDb
        get() = newsDbLazy.value

    val scheduleNewsLiveData = MutableLiveData<List<NewsModel>>()
    /**
     * Empty until applyScheduleNews stores a non-empty response token; while empty,
     * loadScheduleAndNews treats the next call as a first load.
     */
    var scheduleToken = ""
    /**
     * Set to false once a response carries an empty token, after which every loadScheduleAndNews
     * call returns immediately.
     */
    var hasMoreSchedule = true
    /**
     * Schedules are listed ahead of the news in scheduleNewsLiveData; in topic mode this list is
     * cleared and reseeded from ElectionScheduleDetailActivity.selectedSchedule.
     */
    val schedules = ArrayList<ElectionSchedule>()
    /**
     * Checked by every schedule branch, so at most one schedule load is active at a time.
     */
    var scheduleJob: Job? = null

    val candidateNewsLiveData = MutableLiveData<List<NewsModel>>()
    /**
     * Same paging rule as scheduleToken: a non-empty value makes loadCandidateAndNews fetch only
     * the next news page.
     */
    var candidateToken = ""
    var hasMoreCandidates: Boolean = true;
    var candidateJob: Job? = null;

    val singleCandidateLiveData = MutableLiveData<List<NewsModel>>()
    /**
     * Empty means the next loadSingleCandidateNews call zips the candidate detail with the news;
     * otherwise only the token request runs.
     */
    var singleCandidateToken = ""
    var hasMoreSingleCandidate = true
    var singleCandidateJob: Job? = null;

    val loadingLiveData = MutableLiveData<Boolean>()
    var candidateKeyword = ""
    /**
     * applyCandidateResponse copies this list into the head-to-head item, and loadCandidateAndNews
     * needs it non-empty to skip the full four-request load.
     */
    val candidates = ArrayList<ElectionCandidate>()
    val feedItems = ArrayList<Any>();

    var query = ""
    /**
     * Reused on later single-candidate pages; the candidate header item is built only while this
     * and the cached candidate are both non-null.
     */
    var candidateDetail : ElectionCandidateDetail? = null
    /**
     * Its model is added to the candidate feed only when its list is non-empty.
     */
    var voteResult: ElectionVoteResult? = null

    /**
     * The map both tags each News (newsType from mediaId, fixed type string) and builds its link
     * row, choosing SCHEDULE_DETAIL or SCHEDULE from isDetail; the News rows are written before
     * the links are inserted.
     */
    private suspend fun saveScheduleNews(news: List<News>, isDetail: Boolean) {
        val elections = news.map {
            it.newsType = it.mediaId.toString()
            it.type = "election_schedule"
            if (isDetail) {
                ElectionNews(it.newsId, SCHEDULE_DETAIL.value)
            } else {
                ElectionNews(it.newsId, SCHEDULE.value)
            }
        }

        news.forEach {
            // Every saved item is written with browsed and favorite both false.
            newsDb.retainDao.updateNewsFlags(it, isBrowsed = false, isFavorite = false)
        }

        newsDb.electionNewsDao().insertElectionNews(elections)
    }

    /**
     * Same steps as saveScheduleNews, with every link typed SUMMARY_CANDIDATE.
     */
    private suspend fun saveCandidateNews(news: List<News>) {
        val elections = news.map {
            it.newsType = it.mediaId.toString()
            it.type = "election_candidate"
            ElectionNews(it.newsId, SUMMARY_CANDIDATE.value)
        }

        news.forEach {
            newsDb.retainDao.updateNewsFlags(it, isBrowsed = false, isFavorite = false)
        }

        newsDb.electionNewsDao().insertElectionNews(elections)
    }

    /**
     * Identical to saveCandidateNews except that the links use SINGLE_CANDIDATE, which keeps the
     * two candidate feeds separate in the table.
     */
    private suspend fun saveSingleCandidateNews(news: List<News>) {
        val elections = news.map {
            it.newsType = it.mediaId.toString()
            it.type = "election_candidate"
            ElectionNews(it.newsId, SINGLE_CANDIDATE.value)
        }

        news.forEach {
            newsDb.retainDao.updateNewsFlags(it, isBrowsed = false, isFavorite = false)
        }

        newsDb.electionNewsDao().insertElectionNews(elections)
    }

    /**
     * Reads the cached first page for the schedule or detail link type and drops blocked news;
     * filtering on read also hides items saved before their source was blocked.
     */
    suspend fun getScheduleNews(isDetail: Boolean): List<News> {
        val news : List<News>
        if (!isDetail) {
            news = newsDb.electionNewsDao().queryFirstPage(SCHEDULE.value)
            return news.filter { !BlockUserHelper.instance.isNewsBlocked(it) }
        } else {
            news = newsDb.electionNewsDao().queryFirstPage(SCHEDULE_DETAIL.value)
            return news.filter { !BlockUserHelper.instance.isNewsBlocked(it) }
        }
    }

    suspend fun getCandidateNews(): List<News> {
        val news : List<News> = newsDb.electionNewsDao().queryRecommended(SUMMARY_CANDIDATE.value)
        return news.filter { !BlockUserHelper.instance.isNewsBlocked(it) }
    }

    suspend fun getSingleCandidateNews(): List<News> {
        val news : List<News> = newsDb.electionNewsDao().queryLatest(SINGLE_CANDIDATE.value)
        return news.filter { !BlockUserHelper.instance.isNewsBlocked(it) }
    }

    /**
     * Removes every cached link of one type; only the topic branch calls it, for SCHEDULE_DETAIL,
     * when a topic's first page starts.
     */
    private suspend fun deleteNewsByType(newType: Int) {
        newsDb.electionNewsDao().deleteByType(newType)
    }

    /**
     * Chooses one of three paths: no topic with an empty token fetches schedules and news
     * together, no topic with a token fetches the next news page, and a topic id fetches that
     * topic's news, resetting the detail cache on its first page.
     */
    fun loadScheduleAndNews(newType: Int, topicId: Int?) {
        if (!hasMoreSchedule) return
        if (topicId == null) {
            if (scheduleToken.isEmpty()) {
                // first time or empty page, should load news and schedules
                if (scheduleJob?.isActive == true) return // job has been started
                scheduleJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
                    val requester = RetryStateHolder
                    val scheduleFlow = requester.requestFlow { ScheduleListRequest().execute(null) }
                        .catch(CandidateErrorFallback())
                    val newsFlow = requester.requestFlow { ScheduleNewsRequest().execute(null) }
                        .catch(NewsErrorFallback(this@ElectionViewModel))
                    // zip emits only when both flows have produced a value, so the collector sees
                    // schedules and news in one pair; if either flow completes without emitting,
                    // nothing reaches the collector.
                    scheduleFlow.zip(newsFlow, ScheduleNewsCombiner())
                        .collect(ScheduleResultCollector(this@ElectionViewModel, newType))
                }
            } else {
                // not first time, should just get news, no schedules necessary
                if (scheduleJob?.isActive == true) return // job has been started
                scheduleJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
                    val requester = RetryStateHolder
                    val newsFlow = requester.requestFlow { NewsPageRequest(this@ElectionViewModel).execute(null) }
                        .catch(NewsFlowErrorLogger())
                    // Later pages skip the schedule request and rebuild the list from the
                    // schedules already held.
                    requester.collectResult(newsFlow) { applyScheduleNews(it, newType, false) }
                }
            }
        } else {
            if (scheduleJob?.isActive == true) return // job has been started
            scheduleJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
                // The reset runs inside the job on IO, before the request, so the posted list
                // never mixes the previous topic's schedules or cached detail news with the new
                // ones.
                if (scheduleToken.isEmpty()) {
                    // clear cached list and news first
                    schedules.clear()
                    deleteNewsByType(SCHEDULE_DETAIL.value)
                    ElectionScheduleDetailActivity.selectedSchedule?.let { schedules.add(it) }
                }
                val requester = RetryStateHolder
                val newsFlow = requester.requestFlow { TopicNewsRequest(topicId, this@ElectionViewModel).execute(null) }
                    .catch(NewsFlowErrorLogger())
                // isDetail true makes the save and the read back use SCHEDULE_DETAIL and allows
                // the bottom item.
                requester.collectResult(newsFlow) { applyScheduleNews(it, newType, true) }
            }
        }
    }

    /**
     * With a token only the next page is requested. Without one, cached candidates in MMKV plus a
     * non-empty in-memory list also lead to a news-only request; otherwise four requests run. The
     * local candidates shadows the field, hence the this@ElectionViewModel qualifier.
     */
    fun loadCandidateAndNews() {
        if (!hasMoreCandidates) return

        if (!TextUtils.isEmpty(candidateToken)) {
            requestCandidateNews()
        } else {
            // requestCandidateNews repeats this check, so the news-only paths are guarded as well.
            if (candidateJob?.isActive == true) return // job has been started
            val candidates = loadCandidates()
            if (candidates.isNotEmpty() && this@ElectionViewModel.candidates.isNotEmpty()) {
                requestCandidateNews()
            } else {
                // first time, should load candidates and news
                candidateJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
                    val requester = RetryStateHolder
                    val candidateListFlow = CandidateListFlow(requester.requestFlow { CandidateRequest().execute(null) }
                        .catch(CandidateErrorHandler()))
                    val h2hFlow = H2hFlow(requester.requestFlow { EmptyParamRequest().execute(null) }
                        .catch(CandidateH2hErrorHandler()), this@ElectionViewModel)
                    val voteResultFlow = VoteResultFlow(requester.requestFlow { CandidateVoteRequest().execute(null) }
                        .catch(VoteResultErrorHandler()), this@ElectionViewModel)
                    val newsPageFlow = NewsPageFlow(requester.requestFlow { CandidateNewsRequest().execute(null) }
                        .catch(NewsErrorHandler(this@ElectionViewModel)), this@ElectionViewModel)
                    // counts the merged flows that have delivered their result
                    val finishedCount = Ref.IntRef()
                    // merge runs all four flows concurrently and forwards each value as it
                    // arrives, in no fixed order, unlike the pairwise zip used for schedules.
                    merge(candidateListFlow, h2hFlow, voteResultFlow, newsPageFlow)
                        .collect(NewsPageCollector(finishedCount, this@ElectionViewModel))
                }
            }
        }
    }

    /**
     * The candidate is looked up once from the MMKV cache and may be null, which later suppresses
     * the header item.
     */
    fun loadSingleCandidateNews(candidateId: Int) {
        if (!hasMoreSingleCandidate) return
        val candidate = getCandidateById(candidateId)
        if (TextUtils.isEmpty(singleCandidateToken)) {
            if (singleCandidateJob?.isActive == true) return // job has been started
            singleCandidateJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
                val requester = RetryStateHolder
                val detailFlow = requester.requestFlow { CandidateDetailRequest(candidateId).execute(null) }
                    .catch(ElectionNewsDetailErrorHandler(candidateId))
                // The current query field is sent with the candidate id on the first page.
                val newsFlow = requester.requestFlow { ElectionNewsRequest(query, candidateId).execute(null) }
                    .catch(NewsErrorHandler(this@ElectionViewModel))
                detailFlow.zip(newsFlow, SingleCandidateNewsCombiner())
                    .collect(SingleCandidateNewsCollector(this@ElectionViewModel, candidateId, candidate))
            }

        } else {
            if (singleCandidateJob?.isActive == true) return // job has been started
            singleCandidateJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
                val requester = RetryStateHolder
                val newsFlow = requester.requestFlow { TokenNewsRequest(this@ElectionViewModel, candidateId).execute(null) }
                    .catch(NewsFlowErrorLogger())
                // Later pages reuse the candidateDetail field, since no detail request is made on
                // this path.
                requester.collectResult(newsFlow) { applySingleCandidateResponse(it, candidateDetail, candidate) }
            }
        }
    }

    /**
     * A null response leaves the paging state unchanged but still rebuilds and posts the list. An
     * empty token sets hasMoreSchedule to false and keeps the last stored token; a token such as
     * "abc" is stored for the next page.
     */
    suspend fun applyScheduleNews(pageResponse: PageResponse<News>?, newType: Int, isDetail: Boolean) {
        pageResponse?.let { response ->
            if (TextUtils.isEmpty(response.token)) {
                hasMoreSchedule = false
            } else {
                hasMoreSchedule = true
                scheduleToken = response.token
            }
            if (!response.list.isNullOrEmpty()) {
                // Blocked news is filtered before saving and filtered again when read back by
                // getScheduleNews.
                saveScheduleNews(response.list.filter { !BlockUserHelper.instance.isNewsBlocked(it) }, isDetail)
            }
        }

        val scheduleList = ArrayList<NewsModel>()
        schedules.forEach {
            // The subscription flag is recomputed on every rebuild, so a reminder set since the
            // last load shows up.
            it.subscription = AlarmScheduler.hasSubscribeElectionSchedule(it)
            scheduleList.add(NewsModel.ElectionScheduleItem(it, newType, isDetail))
        }

        val sourceType = if (isDetail) FeedSource.SCHEDULE_DETAIL_FEED else FeedSource.SCHEDULE_FEED
        // The ad after the schedules is added only when at least one schedule exists, named by the
        // feed source's firstEventName.
        if (schedules.isNotEmpty()) {
            scheduleList.add(NewsModel.AdItem(sourceType.firstEventName))
        }
        // The news comes from the cache, not from response.list, so each rebuild shows all cached
        // news of this type rather than only the latest page.
        val newsItems = getScheduleNews(isDetail)
        AdHelper.insertAdsForNews(scheduleList, newsItems, sourceType)
        // The bottom item marks a detail feed that has no news to show.
        if (isDetail && newsItems.isEmpty()) {
            scheduleList.add(NewsModel.ElectionScheduleBottomItem(""))
        }
        // postValue is needed because this runs on the IO dispatcher.
        scheduleNewsLiveData.postValue(scheduleList)
    }
    /**
     * Fetches the next summary news page with the stored token and passes the result to
     * applyCandidateResponse.
     */
    private fun requestCandidateNews() {


        if (candidateJob?.isActive == true) return // job has been started
        candidateJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
            val requester = RetryStateHolder
            val newsFlow = requester.requestFlow { SummaryNewsRequest(this@ElectionViewModel).execute(null) }
                .catch(RequestNewsErrorLogger())
            requester.collectResult(newsFlow) { applyCandidateResponse(it) }
        }
    }

    /**
     * Follows the same token and save steps as applyScheduleNews, then builds the list in a fixed
     * order: head-to-head header, optional vote result, a fixed ad, then the cached news through
     * AdHelper.
     */
    private suspend fun applyCandidateResponse(pageResponse: PageResponse<News>?) {
        pageResponse?.let { response ->
            if (TextUtils.isEmpty(response.token)) {
                hasMoreCandidates = false
            } else {
                hasMoreCandidates = true
                candidateToken = response.token
            }
            if (!response.list.isNullOrEmpty()) {
                saveCandidateNews(response.list.filter { !BlockUserHelper.instance.isNewsBlocked(it) })
            }
        }
        val newsList = ArrayList<NewsModel>()

        // A copy of candidates is taken, so later changes to the field do not alter the item
        // already posted.
        newsList.add(NewsModel.ElectionCandidateH2hModel(candidateKeyword, ArrayList(candidates)))
        voteResult?.let {
            if (!it.list.isEmpty()) {
                newsList.add(NewsModel.ElectionVoteResultModel(it))
            }
        }

        newsList.add(NewsModel.AdItem("Election_VoteMap_First"))

        AdHelper.insertAdsForNews(newsList, getCandidateNews(), FeedSource.CANDIDATE_FEED)
        candidateNewsLiveData.postValue(newsList)
    }

    /**
     * If either the detail or the candidate is null (for example, the id is not in the MMKV
     * cache), the list holds only the cached news without the header and its ad.
     */
    private suspend fun applySingleCandidateResponse(pageResponse: PageResponse<News>?,
                                                     candidateDetail: ElectionCandidateDetail?,
                                                     candidate: ElectionCandidate?) {
        pageResponse?.let { response ->
            if (TextUtils.isEmpty(response.token)) {
                hasMoreSingleCandidate = false
            } else {
                hasMoreSingleCandidate = true
                singleCandidateToken = response.token
            }
            if (!response.list.isNullOrEmpty()) {
                saveSingleCandidateNews(response.list.filter { !BlockUserHelper.instance.isNewsBlocked(it) })
            }
        }

        val newsList = ArrayList<NewsModel>()
        if (candidateDetail != null && candidate != null) {
            newsList.add(NewsModel.ElectionSingleCandidateItem(candidateDetail, candidate))
            newsList.add(NewsModel.AdItem("Election_Candidate_First"))
        }

        val newsItems = getSingleCandidateNews()
        AdHelper.insertAdsForNews(newsList, newsItems, FeedSource.CANDIDATE_SINGLE_FEED)
        singleCandidateLiveData.postValue(newsList)
    }

    companion object {
        /**
         * Filters the whole cached list and returns the first entry with the id, or null; with
         * duplicate ids only the first is returned.
         */
        fun getCandidateById(candidateId: Int): ElectionCandidate? {
            val candidates = loadCandidates().filter {
                it.id == candidateId
            }
            return if (candidates.isNotEmpty()) {
                candidates[0]
            } else {
                null
            }
        }

        /**
         * Reads the stored count, then one JSON string per indexed key (base key plus index),
         * parsing each with Gson. Empty or missing entries are skipped: a count of 3 with index 1
         * empty yields two candidates. On any throwable the failure is reported to Crashlytics,
         * all indexed entries and the count are removed, and the entries parsed so far are
         * returned.
         */
        fun loadCandidates(): List<ElectionCandidate> {
            val key = "mmkv_key_candidates"
            val list = ArrayList<ElectionCandidate>()

            // Declared outside the try so that the crash report can include the raw value being
            // parsed when the failure happened.
            var tempValue: String = ""
            try {
                val length =  readCandidateCount()
                for (index in 0 until length) {
                    tempValue = try {
                        val keyIndex = key + index
                        val temp = MMKV.defaultMMKV().decodeString(keyIndex)
                        temp ?:""
                    } catch (e : Exception) {
                        e.toString()
                        ""
                    }

                    if (!TextUtils.isEmpty(tempValue)) {
                        // A malformed value throws here and is handled by the outer catch, which
                        // clears the whole cache instead of skipping that one entry.
                        val item = GsonProvider.getGson().fromJson<ElectionCandidate>(tempValue, object : TypeToken<ElectionCandidate>() {}.type)
                        list.add(item)
                    }
                }
            } catch (crashException: Throwable) {
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.currentUser?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key " + key + ", tempValue " + tempValue + ", class " + ElectionCandidate::class)
                    FirebaseCrashlytics.getInstance().recordException(crashException)
                    // drop the unreadable cached entries
                    val instance = MMKV.defaultMMKV()
                    // The count is read again so that every index up to the stored count is
                    // removed, not only those reached before the failure.
                    val length =  readCandidateCount()
                    for (index in 0 until length) {
                        val keyIndex = key + index
                        instance.removeValueForKey(keyIndex)
                    }
                    instance.removeValueForKey("mmkv_key_candidates_array_index")
                } catch (e : Exception) {
                    e.toString()
                }
            }

            return list
        }

        /**
         * Yields 0 when decodeInt throws, which makes loadCandidates return an empty list.
         */
        private fun readCandidateCount () : Int {
            var length = 0
            try {
                length = MMKV.defaultMMKV().decodeInt("mmkv_key_candidates_array_index")
            } catch (e : Exception) {
                e.toString()
            }

            return length
        }

        /**
         * Sets isFollow on every cached entry whose id matches, then saves the whole list back;
         * with no match the list is saved unchanged.
         */
        fun updateFollow(candidate: ElectionCandidate) {
            val candidates = loadCandidates()
            val selected = ArrayList<ElectionCandidate>()
            for (item in candidates) {
                if (item.id == candidate.id) {
                    selected.add(item)
                }
            }
            for (item in selected) {
                item.isFollow = candidate.isFollow
            }
            saveCandidates(candidates)
        }

        /**
         * Writes through PrefsStore.putList under the same base key string that loadCandidates
         * reads with indexed suffixes.
         */
        fun saveCandidates(value: List<ElectionCandidate>) {
            PrefsStore.instance.putList("mmkv_key_candidates", value)
        }
    }

}
