/*
 * Fetches news related to one article and publishes it through the view model's
 * recommendNewsLiveData. run chooses a filter list, builds the request flow through
 * RetryStateHolder and collects it with options holding a cancellation filter. A failure posts an
 * empty list. A non-null response goes to RelateNewsResultJob, which stores the unblocked items,
 * reads them back from the local database with read, duplicate and interest filters, and records
 * their ids before posting.
 */
package app.news.detail

import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.net.errors.NewsApiService
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.RelateRsp
import java.util.ArrayList
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

class RelateNewsJob(val refresh: Boolean,val viewModel: NewsDetailViewModel,val newsId: Long) {

    suspend fun run() {

        var list: List<Long>
        // A refresh sends no filter list; otherwise the repository's followTags result becomes
        // filter_news_list.
        if (refresh) {
            list = arrayListOf()
        } else {
            list = viewModel.repository.followTags()
        }

        val requester = RetryStateHolder.instance
        // The result of getRelated is cast unchecked to a flow of RelateRsp responses.
        val flow = requester.requestFlow { RelateNewsRequest(newsId, refresh, list).invoke(this) as Flow<BaseResponse<RelateRsp?>?> }
        // A null response is dropped; a non-null one is handed to RelateNewsResultJob.
        requester.collectFlow(
            flow,
            RequestOptions(true, IgnoreCancellationFilter()),
            EmptyRelateNewsOnError(viewModel, newsId),
            { rsp -> if (rsp != null) RelateNewsResultJob(viewModel, refresh, newsId).run(rsp) }
        )
    }


    /**
     * The java.util.concurrent CancellationException is what coroutine cancellation throws, so
     * this matches cancelled coroutines too.
     */
    class IgnoreCancellationFilter : ErrorPredicate {
        override fun test(e: Throwable): Boolean {
            return e is CancellationException
        }
    }

    class RelateNewsRequest(val newsId: Long, val refresh: Boolean, val list: List<Long>?) : (NewsApiService) -> Any? {
        override fun invoke(client: NewsApiService): Any? {
            val map = HashMap<String, Any>()
            map["news_id"] = newsId
            // news_id is always sent; filter_news_list is sent only on non-refresh calls, as an
            // empty list when null.
            if (!refresh) {
                map["filter_news_list"] = list ?: ArrayList<Long>()
            }
            return client.getRelated(map)
        }
    }

    /**
     * Any failure clears the recommendations by posting an empty list.
     */
    class EmptyRelateNewsOnError(val viewModel: NewsDetailViewModel, val newsId : Long) : (Throwable)->Unit {
        override fun invoke(error: Throwable) {
            error.message
            viewModel.recommendNewsLiveData.postValue(ArrayList());
        }
    }

    class RelateNewsResultJob(val viewModel: NewsDetailViewModel, val refresh: Boolean, val newsId: Long) {

        suspend fun run(rsp: RelateRsp) {
            rsp.list?.size
            // 如果没有获取到数据，直接刷新页面
            if (rsp.list.isNullOrEmpty()) {
                // A missing or empty list still posts an empty result, so observers update.
                viewModel.recommendNewsLiveData.postValue(ArrayList())
                return
            }

            // Blocked items are skipped. Each remaining item gets a reset id, the source article
            // id as newsType and the "relate_news" type, and is then inserted.
            rsp.list.filter { news ->
                !BlockUserHelper.isNewsBlocked(news)
            }.map {
                it.resetNewsId()
                it.newsType = newsId.toString()
                it.type = "relate_news"
                viewModel.repository.insertNews(it, false, false)
            }

            // 从本地数据库读取关联新闻，读取失败时按空列表处理
            val localNews: Iterable<News> = if (refresh) {
                // Keeps only rows with isRead 0 and duplicateShow 0 whose isInterest is not 1; any
                // error yields an empty list.
                try {
                    viewModel.repository.database.newsDao().findNewsByIdList(rsp.list.map { it.newsId })
                        .filter { it.isRead == 0 && it.duplicateShow == 0 && it.isInterest != 1 }
                } catch (e: Throwable) {
                    ArrayList()
                }
            } else {
                // Same query and fallback as the refresh branch.
                try {
                    viewModel.repository.database.newsDao().findNewsByIdList(rsp.list.map { it.newsId })
                        .filter { it.isRead == 0 && it.duplicateShow == 0 && it.isInterest != 1 }
                } catch (e: Throwable) {
                    ArrayList()
                }
            }
            // Blocking is checked again because the lookup uses every response id, blocked ones
            // included. For example, with 3 ids of which 1 is blocked, that blocked row may
            // already be in the database and come back.
            val relateNews = localNews.filter { news ->
                !BlockUserHelper.isNewsBlocked(news)
            }
            // The id list is cleared first, so it matches the list posted next.
            viewModel.relateNewsIds.clear()
            for (news in relateNews) {
                viewModel.relateNewsIds.add(news.newsId)
            }
            viewModel.recommendNewsLiveData.postValue(relateNews)

        }
    }
}
