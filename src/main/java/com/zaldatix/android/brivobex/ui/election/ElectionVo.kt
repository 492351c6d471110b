package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.db.NewsDao
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateDetailResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** One page of a single candidate's news, as ElectionViewModel.newsVoStateFlow publishes it. */
class ElectionNewsVo(
    val candidate: ElectionCandidate,
    val news: List<News>,
    /** Differs on every page, so an equal page still counts as a new value. */
    val relayId: Long,
    val nextToken: String
)

/** One page of the candidates' summary news, as ElectionViewModel.electionCandidateVoStateFlow publishes it. */
class ElectionCandidateVo(
    val isFromCache: Boolean,
    val token: String,
    val next_token: String
) {
    var news: List<News> = emptyList()
}

/** The page's items; none when the server sent no list. */
val <T> PageResponse<T>.news: List<T>
    get() = list.orEmpty()

/** The token that asks for the page after this one. */
val PageResponse<*>.next_token: String
    get() = token

suspend fun NewsDao.insertAll(news: List<News>) {
    news.forEach { insertNews(it) }
}

/** getCandidateDetail with a map of non-null values, as a flow of answers that are there. */
@Suppress("UNCHECKED_CAST")
fun NewsApiService.getCandidateDetail(params: HashMap<String, Any>): Flow<BaseResponse<CandidateDetailResp>> =
    getCandidateDetail(HashMap<String, Any?>(params)).filterNotNull() as Flow<BaseResponse<CandidateDetailResp>>

/** getCandidateNews with a map of non-null values, as a flow of answers that are there. */
@Suppress("UNCHECKED_CAST")
fun NewsApiService.getCandidateNews(params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>> =
    getCandidateNews(HashMap<String, Any?>(params)).filterNotNull() as Flow<BaseResponse<PageResponse<News>>>
