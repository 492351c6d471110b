package app.news.detail

import app.http.api.RequestOptions
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import app.selnetix.OneShotEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/*
 * Coroutine bodies of NewsDetailViewModel's requests, run on its scope with IO.
 */

/**
 * Adds the news to the reader's favourites, or removes it when it is already one (the stored copy
 * tells), through favorNewsCoroutine. saveType is the news's objType; pushGroup its media.
 */
class FavorNewsCoroutine(
    private val isPostDiscuss: Boolean,
    private val newsId: Long,
    private val saveType: Int,
    private val vm: NewsDetailViewModel,
    private val pushGroup: Int?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val local = vm.repository.getLocalNews(newsId)
        val isFavor = local?.isCollection == 1
        // A removal stores the count less this news.
        val favorCount = local?.collectionCount?.let { if (isFavor) maxOf(it - 1, 0) else it + 1 }
        favorNewsCoroutine(isFavor, newsId, saveType, favorCount, vm)
    }
}

/**
 * The election discussion behind a news. It is stored (a stored copy keeps its own body, so a
 * refresh never overwrites it) and the stored row reaches popupNewsLiveData. Failures post nothing.
 */
class ElectionContentNewsCoroutine(private val newsId: Long, private val vm: NewsDetailViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = RetryStateHolder.instance
        val flow = api.requestFlow { getElectionDetail(hashMapOf<String, Any?>("news_id" to newsId.toString())) }
        api.collectFlow(flow, RequestOptions(true, FullContentCancellationFilter()), IgnoreErrorHandler) { resp ->
            val news = resp?.news ?: return@collectFlow
            news.newsId = news.electionContent?.newsId ?: 0
            news.objType = ObjTypeEnum.Discuss.type
            news.fullContent = news.electionContent?.content
            val localNews = vm.repository.getLocalNews(news.newsId)
            if (localNews == null) {
                vm.repository.saveNews(news)
            } else {
                news.electionContent = news.electionContent?.copy(content = localNews.electionContent?.content.orEmpty())
                vm.repository.updateNews(news)
            }
            vm.popupNewsLiveData.postValue(vm.repository.getLocalNews(news.newsId)?.let { OneShotEvent(it) })
        }
    }
}

/**
 * Fetches the full content of a news (isLiked: it was opened from a push, so it may not be stored
 * yet) and hands it to fullContentNewsCoroutine, which stores it and posts it to
 * popupNewsLiveData; a failure posts null, so the page shows the copy it has. isChecked is not used
 * here.
 */
class FullContentFetch(
    private val newsId: Long,
    private val isLiked: Boolean,
    private val vm: NewsDetailViewModel,
    private val isChecked: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = RetryStateHolder.instance
        val flow = api.requestFlow { getNewsInfo(FullNewsReq(newsId)) }
        api.collectFlow(flow, RequestOptions(true, FullContentCancellationFilter()), FullContentErrorHandler(vm)) { rsp ->
            if (rsp != null) {
                fullContentNewsCoroutine(rsp, vm, newsId, isLiked)
            }
        }
    }
}

/**
 * Recommended news for the pop-up under an article; the stored ids go along so the server sends
 * news the reader has not got yet.
 */
class PopRecommendRequest(private val news: News?, private val newsIds: List<Long>) :
    (NewsApiService) -> Flow<BaseResponse<PageResponse<News?>?>> {
    override fun invoke(api: NewsApiService) = api.getPopupRecommend(HashMap<String, Any>().apply {
        news?.let { put("news_id", it.newsId) }
        put("filter_news_list", newsIds)
    })
}

/** Posts the first recommended news to popupRecommendLiveData. */
class PopRecommendCollector(private val vm: NewsDetailViewModel) : suspend (PageResponse<News?>?) -> Unit {
    override suspend fun invoke(page: PageResponse<News?>?) {
        val news = page?.list?.firstOrNull { it != null } ?: return
        vm.popupRecommendLiveData.postValue(news)
    }
}

/** The full content of a post: stored, then posted to popupNewsLiveData. */
class UserContentFetch(private val newsId: Long, private val vm: NewsDetailViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = RetryStateHolder.instance
        val flow = api.requestFlow { getUgcDetail(hashMapOf<String, Any>("news_id" to newsId.toString())) }
        api.collectFlow(flow, RequestOptions(true, FullContentCancellationFilter()), ThrowableMessageLogger) { rsp ->
            val news = rsp?.news ?: return@collectFlow
            news.objType = ObjTypeEnum.Post.type
            if (vm.repository.getLocalNews(news.newsId) == null) {
                vm.repository.saveNews(news)
            } else {
                vm.repository.updateNews(news)
            }
            vm.popupNewsLiveData.postValue(vm.repository.getLocalNews(news.newsId)?.let { OneShotEvent(it) })
        }
    }
}

/** Reports the reading of a news whose full content must be reported (needReporting). */
class ReadingReportsSender(private val newsId: Long, private val vm: NewsDetailViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = RetryStateHolder.instance
        api.collectFlow(api.requestFlow { openNews(hashMapOf<String, Any?>("news_id" to newsId)) }, RequestOptions(true, null), null, null)
    }
}
