package app.newscontent

import kotlinx.coroutines.coroutineScope

/** Serves an election item from the store, or fetches and stores it (ElectionNewsLoader). */
suspend fun MyContentLikeViewModel.loadElectionNews(newsId: Long) = coroutineScope {
    ElectionNewsLoader(this@loadElectionNews, newsId).invoke(this)
}

/** Serves a news or video item from the store, or fetches and stores it (NewsFullContentLoader). */
suspend fun MyContentLikeViewModel.loadFullContentNews(newsId: Long, type: Int) = coroutineScope {
    NewsFullContentLoader(this@loadFullContentNews, newsId, type).invoke(this)
}

/** The shared client, under the name the My-content loaders read. */
val app.net.errors.RetryStateHolder.Companion.client: app.net.errors.RetryStateHolder
    get() = app.net.errors.RetryStateHolder.instance

/** Collects a detail response once: its data, when there is some, goes to onSuccess; a failure to onError. */
suspend fun <V : Any> app.net.errors.RetryStateHolder.doOnFinish(
    flow: kotlinx.coroutines.flow.Flow<com.zaldatix.android.brivobex.network.rsp.BaseResponse<V?>?>,
    options: app.http.api.RequestOptions,
    onError: (Throwable) -> Unit,
    onSuccess: suspend (V) -> Unit
) = collectFlow(flow, options, onError, onEmit = onSuccess)

/** The election detail request with a plain map of parameters. */
fun app.net.errors.NewsApiService.getElectionDetail(params: Map<String, Any?>) = getElectionDetail(HashMap(params))

/** saveNews under the parameter names the My-content loaders use (both flags off there). */
suspend fun app.repository.offline.NewsRepository.saveNews(
    news: com.zaldatix.android.brivobex.model.News,
    isRefresh: Boolean,
    isRec: Boolean
) = saveNews(news, isRefresh, isRec)
