/*
 * Loads news related to one article page by page, stores the relations and articles in the local
 * database, and posts the whole cached list to newsList as small item models. loadNewsFeed runs at
 * most one IO coroutine at a time. Its request goes through RetryStateHolder, and each response is
 * handled by handlePageResponse. The inherited token and isFirstPage carry paging state between
 * calls: an empty token means the first page, and isFirstPage turning false stops further loads.
 */
package app.relate

import androidx.lifecycle.viewModelScope
import app.selnetix.NewsFeedViewModel
import app.net.errors.RetryStateHolder
import app.util.BlockUserHelper
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.RelateNews
import com.zaldatix.android.brivobex.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class RelateNewsViewModel : NewsFeedViewModel() {

    /**
     * 处理分页响应数据
     * @param response API 返回的分页数据
     */
    private suspend fun handlePageResponse(response: PageResponse<News>?) {
        val newsModelList = ArrayList<NewsModel>()

        response?.let { pageData ->
            // 首页时清空缓存
            if (token.isNullOrEmpty()) {
                // An empty token means this is the first page, so earlier relations are cleared
                // before the new ones are inserted; later pages add to them.
                newsDb.relateNewsDao().apply {
                    clearCache()
                    deleteAll()
                }
            }

            // 保存新的 token
            if (pageData.token.isNullOrEmpty()) {
                // A response without a token marks the last page, and later loadNewsFeed calls
                // then return early.
                isFirstPage = false
            } else {
                isFirstPage = true
                this.token = pageData.token
            }

            // 保存相关新闻映射
            pageData.list?.filterNot { BlockUserHelper.instance.isNewsBlocked(it) }?.map { RelateNews(it.newsId) }?.let {
                newsDb.relateNewsDao().insertAll(it)
            }

            // 保存新闻详情
            pageData.list?.filterNot { BlockUserHelper.instance.isNewsBlocked(it) }?.forEach { news ->
                news.apply {
                    this.newsType = mediaId.toString()
                    this.type = "relate_news"
                }
                repository.insertNews(news, false, false)
            }
        }

        // 查询数据库返回最终列表
        newsDb.relateNewsDao().queryByNewsId("relate_news")
            .filterNot { BlockUserHelper.instance.isNewsBlocked(it) }
            .forEach { news ->
                newsModelList.add(
                    NewsModel.CommonSmallItem(
                        news
                    )
                )
            }

        // postValue is used because this runs on the IO dispatcher. The posted list holds
        // everything cached, so after a failed first request it shows what earlier loads stored.
        newsList.postValue(newsModelList)
    }

    fun loadNewsFeed(newsId: Long) {
        if (!this.isFirstPage) return

        if (loadingJob?.isActive == true) return

        loadingJob = viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            RetryStateHolder.instance.requestFlow {
                getRelatedNews(hashMapOf<String, Any?>().apply {
                    put("token", token)
                    put("news_id", newsId)
                })
            }.catch {
                // Errors are only surfaced on the first page, as a cached or empty list; a failed
                // later page leaves the shown list unchanged.
                if (token.isNullOrEmpty()) {
                    handlePageResponse(null)
                }
            }.let { flow ->
                RetryStateHolder.instance.collectFlow(flow) { response ->
                    handlePageResponse(response)
                }
            }
        }
    }

}
