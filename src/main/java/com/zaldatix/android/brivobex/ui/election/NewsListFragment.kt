package com.zaldatix.android.brivobex.ui.election

import adhelper.AdHelper
import adhelper.FeedSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import app.util.AppScopes
import app.util.BlockUserHelper
import app.util.PrefsStore
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.zaldatix.android.brivobex.model.election.ElectionCandidateDetail
import com.zaldatix.android.brivobex.model.election.ElectionCandidateH2h
import com.zaldatix.android.brivobex.model.election.ElectionNewType
import com.zaldatix.android.brivobex.model.election.ElectionNews
import com.zaldatix.android.brivobex.model.election.ElectionVoteResult
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The candidates' feeds: the summary (head-to-head, vote result and the candidates' news) of
 * ElectionCandidatesFragment, one candidate's detail and news for ElectionSingleCandidateFragment,
 * and the stored candidate list for ElectionCandidateMoreActivity. Pages come by token: an empty
 * token asks for the first page, an empty token in the answer means there is no next one.
 */
class NewsListFragment : ViewModel() {

    private val newsDb by lazy { NewsDb.getDatabase(NewsApplication.getAppContext()) }

    // ---- the summary feed ----

    val candidates = MutableLiveData<List<NewsModel>>()
    var loadJob: Job? = null

    /** Set for a reload from the start; the load then runs even after the last page. */
    var isLoadingMore = false

    /** The token of the next summary page; empty before the first page. */
    var pageName = ""
    private var hasMoreCandidates = true
    private var h2hTitle = ""
    private val h2hCandidates = ArrayList<ElectionCandidateH2h>()
    private var voteResult: ElectionVoteResult? = null

    // ---- one candidate's feed ----

    val candidateNews = MutableLiveData<List<NewsModel>>()
    var newsLoadJob: Job? = null
    var isLoadingNews = false
    var newsPageName = ""
    private var hasMoreNews = true
    private var candidateDetail: ElectionCandidateDetail? = null

    // ---- the candidate list (ElectionCandidateMoreActivity) ----

    /** True once candidates are stored, false when none could be had. */
    val loadResult = MutableLiveData<Boolean>()

    /** The answer's data, or null when the request failed or had none. */
    private suspend fun <V> request(block: NewsApiService.() -> Flow<BaseResponse<V>?>): V? = try {
        RetryStateHolder.instance.requestFlow(request = block).firstOrNull()?.data
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.message
        null
    }

    /** Stores the candidates when there are none stored yet; true when candidates are stored. */
    private suspend fun ensureCandidates(): Boolean {
        if (ElectionViewModel.loadCandidates().isNotEmpty()) return true
        val list = request { getCandidateList() }?.list
        if (list.isNullOrEmpty()) return false
        PrefsStore.putList("mmkv_key_candidates", list)
        return true
    }

    fun loadCandidateList() {
        viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
            loadResult.postValue(ensureCandidates())
        }
    }

    /**
     * The first page brings the candidates, the head-to-head, the vote result and the news
     * together; later pages bring news only.
     */
    fun loadCandidates() {
        if (!hasMoreCandidates && !isLoadingMore) return
        if (loadJob?.isActive == true) return // job has been started
        isLoadingMore = false
        loadJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
            if (pageName.isEmpty()) {
                val page = coroutineScope {
                    val stored = async { ensureCandidates() }
                    val h2h = async { request { getCandidateH2H(hashMapOf()) } }
                    val vote = async { request { getElectionVoteResult() } }
                    val news = async { request { getCandidateNews(hashMapOf<String, Any?>("token" to "")) } }
                    stored.await()
                    // Null data leaves a blank title and an empty head-to-head list.
                    val h2hResp = h2h.await()
                    h2hTitle = h2hResp?.title ?: ""
                    h2hCandidates.clear()
                    h2hResp?.list?.let { h2hCandidates.addAll(it) }
                    voteResult = vote.await()
                    news.await()
                }
                // The stored summary rows are replaced by the first page; a failed page keeps them.
                if (page != null) newsDb.electionNewsDao().deleteByType(ElectionNewType.SUMMARY_CANDIDATE.value)
                applyCandidatePage(page)
            } else {
                applyCandidatePage(request { getCandidateNews(hashMapOf<String, Any?>("token" to pageName)) })
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun applyCandidatePage(page: PageResponse<News?>?) {
        page?.let { response ->
            if (response.token.isEmpty()) {
                hasMoreCandidates = false
            } else {
                hasMoreCandidates = true
                pageName = response.token
            }
            saveNews(response.list.orEmpty().filterNotNull(), ElectionNewType.SUMMARY_CANDIDATE)
        }
        val list = ArrayList<NewsModel>()
        // The item gets a copy, so later changes to the list do not alter a posted feed.
        list.add(NewsModel.ElectionCandidateH2hModel(h2hTitle, ArrayList(h2hCandidates)))
        voteResult?.let {
            // The vote-result section is skipped when the result has no entries.
            if (it.list.isNotEmpty()) {
                list.add(NewsModel.ElectionVoteResultModel(it))
            }
        }
        list.add(NewsModel.AdItem("Election_VoteMap_First"))
        val news = newsDb.electionNewsDao().queryRecommended(ElectionNewType.SUMMARY_CANDIDATE.value)
            .filter { !BlockUserHelper.isNewsBlocked(it) }
        AdHelper.insertAdsForNews(list, news.map { NewsModel.CommonNewsItem(it) }, FeedSource.CANDIDATE_FEED)
        candidates.postValue(list)
    }

    /**
     * The first page brings the candidate's detail with the news; later pages bring news only and
     * keep the detail of the first.
     */
    fun loadPage(candidateId: Int) {
        if (!hasMoreNews && !isLoadingNews) return
        if (newsLoadJob?.isActive == true) return // job has been started
        isLoadingNews = false
        // null while the candidates are not stored yet
        val candidate = getCandidateById(candidateId)
        newsLoadJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
            if (newsPageName.isEmpty()) {
                val page = coroutineScope {
                    val detail = async { request { getCandidateDetail(hashMapOf<String, Any?>("people_id" to candidateId)) } }
                    val news = async {
                        request { getCandidateNews(hashMapOf<String, Any?>("token" to "", "people_id" to candidateId)) }
                    }
                    // Stays null when the detail request failed.
                    candidateDetail = detail.await()?.info
                    news.await()
                }
                // Old rows are removed only once both answers are in, so stale items stay until
                // replacements exist.
                if (page != null) newsDb.electionNewsDao().deleteByType(ElectionNewType.SINGLE_CANDIDATE.value)
                applySinglePage(page, candidate)
            } else {
                val page = request {
                    getCandidateNews(hashMapOf<String, Any?>("token" to newsPageName, "people_id" to candidateId))
                }
                applySinglePage(page, candidate)
            }
        }
    }

    private suspend fun applySinglePage(page: PageResponse<News?>?, candidate: ElectionCandidate?) {
        page?.let { response ->
            if (response.token.isEmpty()) {
                hasMoreNews = false
            } else {
                hasMoreNews = true
                newsPageName = response.token
            }
            saveNews(response.list.orEmpty().filterNotNull(), ElectionNewType.SINGLE_CANDIDATE)
        }
        val list = ArrayList<NewsModel>()
        // The header and its ad slot come only when both the detail and the stored candidate are
        // known; otherwise the feed shows news only.
        val detail = candidateDetail
        if (detail != null && candidate != null) {
            list.add(NewsModel.ElectionSingleCandidateItem(detail, candidate))
            list.add(NewsModel.AdItem("Election_Candidate_First"))
        }
        val news = newsDb.electionNewsDao().queryLatest(ElectionNewType.SINGLE_CANDIDATE.value)
            .filter { !BlockUserHelper.isNewsBlocked(it) }
        AdHelper.insertAdsForNews(list, news.map { NewsModel.CommonNewsItem(it) }, FeedSource.CANDIDATE_SINGLE_FEED)
        candidateNews.postValue(list)
    }

    /** Stores the news not blocked, each with its election row of the given kind. */
    private suspend fun saveNews(news: List<News>, kind: ElectionNewType) {
        val shown = news.filter { !BlockUserHelper.isNewsBlocked(it) }
        if (shown.isEmpty()) return
        val elections = shown.map {
            it.newsType = it.mediaId.toString()
            it.type = "election_candidate"
            ElectionNews(it.newsId, kind.value)
        }
        // News rows first; the election rows refer to them by newsId.
        shown.forEach { newsDb.newsDao().insertOrUpdate(it, false, false) }
        newsDb.electionNewsDao().insertElectionNews(elections.toMutableList())
    }

    companion object {
        /** The stored candidates. */
        fun getCandidates(): List<ElectionCandidate> = ElectionViewModel.loadCandidates()

        fun getCandidateById(candidateId: Int): ElectionCandidate? = ElectionViewModel.getCandidateById(candidateId)
    }
}
