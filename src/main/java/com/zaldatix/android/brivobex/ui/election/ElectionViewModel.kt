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

class ElectionViewModel {
    var newsVoStateFlow = MutableStateFlow<ElectionNewsVo?>(null)
    var electionCandidateVoStateFlow = MutableStateFlow<ElectionCandidateVo?>(null)
    /**
     * An empty token requests the first page of the summary candidate news.
     */
    private var candidateToken = ""
    private var singleCandidateToken = ""
    private var candidateDetail: ElectionCandidateDetail? = null

    /**
     * Resolved on first use, so the database is only opened when news is stored.
     */
    private val newsDb by lazy { NewsDb.getInstance(NewsApplication.getAppContext()) }

    suspend fun loadSingleCandidateNews(candidate: ElectionCandidate, isRefresh: Boolean) {
        val peopleId = candidate.people_id
        if (isRefresh) {
            coroutineScope {
                val candidateFlow = RetryStateHolder.instance.requestFlow {
                    val params = HashMap<String, Any>()
                    params["people_id"] = peopleId
                    getCandidateDetail(params)
                }.catch { exception ->
                    exception.message
                    // A failed detail request emits a placeholder with no detail, so the zip below
                    // still pairs with the news page and the news shows without detail.
                    emit(BaseResponse(0, "", CandidateDetailResp(null), ""))
                }
                //news
                val newsFlow = RetryStateHolder.instance.requestFlow {
                    val params = HashMap<String, Any>()
                    // An empty token asks for the first page on refresh.
                    params["token"] = ""
                    params["people_id"] = peopleId
                    getCandidateNews(params)
                }
                    .catch { e2 ->
                        e2.message
                        // A failed news request emits an empty page that keeps the current token,
                        // so the detail still gets through the zip.
                        emit(
                            BaseResponse(
                                0,
                                "",
                                PageResponse<News>().apply {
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
                    // Old single-candidate rows are removed only after both responses arrive, so
                    // stale items stay visible until replacements exist.
                    deleteNewsByType(ElectionNewType.SINGLE_CANDIDATE.value)
                    // Stays null when the detail request failed; later pages reuse this value.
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
                newsFlow.collectLatest { page ->
                    insertNews(page, candidateDetail, candidate)
                }
            }
        }
    }

    private suspend fun applyCandidateResponse(page: PageResponse<News>) {
        coroutineScope {
            launch {
                newsDb.newsDao().insertAll(page.news.map { news ->
                    news.apply {
                        this.timestamp = System.currentTimeMillis()
                        this.latest = 1
                        this.type = ElectionNewType.SUMMARY_CANDIDATE.value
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
     * Tags every item with the candidate and detail, then stores and publishes the page.
     */
    private suspend fun insertNews(page: PageResponse<News>, detail: ElectionCandidateDetail?, candidate: ElectionCandidate) {
        page.news.forEach {
            it.deepTransCandidate = candidate
            it.mInfoDetail = detail
        }
        coroutineScope {
            // The insert runs alongside the emit; coroutineScope returns only after both finish.
            launch {
                newsDb.newsDao().insertAll(page.news.map {
                    it.apply {
                        type = candidate.people_id
                    }
                })
            }
            newsVoStateFlow.emit(
                ElectionNewsVo(
                    candidate = candidate,
                    news = page.news,
                    relayId = RandomUtil.nextLong(),
                    page.next_token
                )
            )
        }
    }

    suspend fun requestCandidateNews() {
        coroutineScope {
            val newsFlow = RetryStateHolder.instance.requestFlow {
                val params = HashMap<String, Any>()
                params["token"] = candidateToken
                getCandidateNews(params)
            }.catch { error: Throwable ->
                error.message
            }.map { it.data }
            // With an empty token this is a refresh, so the cached summary rows are cleared before
            // the new page is stored.
            newsFlow.collectLatest { page ->
                if (TextUtils.isEmpty(candidateToken)) {
                    //refresh
                    deleteNewsByType(ElectionNewType.SUMMARY_CANDIDATE.value)
                }
                applyCandidateResponse(page)
            }
        }
    }
}
