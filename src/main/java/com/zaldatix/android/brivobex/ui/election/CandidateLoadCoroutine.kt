/*
 * Loads the election candidate list for ElectionViewModel and reports the outcome as a boolean on
 * its candidatesLoaded LiveData. loadCandidates first reads stored candidates from
 * ElectionViewModel's companion, and it goes to the network only when that list is empty. In that
 * case it wraps NewsApiService.getCandidateList in a flow through RetryStateHolder and passes the
 * flow to collectFlow with an error handler and a result handler. A non-empty response is saved
 * under a preferences key before true is posted, while an empty or null list, or any error passed
 * to the handler, posts false.
 */
package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.CandidateResp
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.http.api.ApiResponse
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException
import app.util.PrefsStore

class CandidateLoadCoroutine(private val viewModel: ElectionViewModel) {
    // Uses the cached candidates when there are any, otherwise requests them from the server.
    suspend fun loadCandidates() {
        val candidates = ElectionViewModel.loadCandidates()
        if (candidates.isEmpty()) {
            val requester = RetryStateHolder.instance
            requester.collectFlow(
                requester.requestFlow { FlowSelector(this) as Flow<ApiResponse<CandidateResp>?> },
                RequestOptions(true, CancellationPredicate()),
                LoadErrorHandler(viewModel),
                CandidateResultHandler(viewModel)
            )
        } else {
            viewModel.candidatesLoaded.postValue(true)
        }
    }
    private class CandidateResultHandler(private val viewModel: ElectionViewModel) : suspend (CandidateResp) -> Unit {
        override suspend fun invoke(result: CandidateResp) {
            val candidateList = result.list
            // Covers both a null list and an empty one, so a response with no candidates reports
            // false and writes nothing to preferences.
            if (candidateList.isNullOrEmpty()) {
                viewModel.candidatesLoaded.postValue(false)
            } else {
                result.list?.let {
                    PrefsStore.putList("mmkv_key_candidates", it)
                    viewModel.candidatesLoaded.postValue(true)
                }
            }
        }
    }
    private class LoadErrorHandler(private val viewModel: ElectionViewModel) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            it.toString()
            viewModel.candidatesLoaded.postValue(false)
        }
    }
    /**
     * Returns true only for CancellationException, which on the JVM is also the type thrown when a
     * coroutine is cancelled.
     */
    private class CancellationPredicate : ErrorPredicate {
        override fun test(e: Throwable): Boolean {
            return e is CancellationException
        }
    }
    private object FlowSelector : (NewsApiService) -> Any? {
        override fun invoke(service: NewsApiService): Any? {
            return service.getCandidateList()
        }
    }
}
