package app.home

import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.util.CrashReporter
import app.util.NewsCoroutines
import app.util.NewsFilter
import androidx.lifecycle.viewModelScope
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.PreferenceNews
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.req.PreferenceNewsReq
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** [NewsViewModel.loadForyouNews]: a further local-feed page, asked for by the local loader. */
suspend fun LocalNewsLoadContinuation(loadKey: Int, viewModel: NewsViewModel) {
    viewModel.getLocalNews(loadKey)
}

/** [NewsViewModel.loadDeepLinkNews]: a reload asks the server again, else the saved one is shown. */
suspend fun DeepLinkNewsCoroutine(reload: Boolean, viewModel: NewsViewModel) {
    if (reload) {
        viewModel.requestDeepLinkHotWordNews()
    } else {
        viewModel.loadDeepLinkHotWordNews()
    }
}

/**
 * [NewsViewModel.loadCategoryNews]: one page of a category feed, posted to newsLiveData (which the
 * category tab observes). The page token is kept in foryouCityId; once the server sends none,
 * further pages come from the saved news. Failures are retried up to three times (pageSize counts
 * them).
 */
suspend fun CategoryNewsCoroutine(loadKey: Int, viewModel: NewsViewModel, category: NewsCategory) {
    if (loadKey == 0) {
        viewModel.foryouCityId = ""
        viewModel.topicEnabled = true
    }
    if (!viewModel.topicEnabled) {
        val data = NewsLiveData(ArrayList(), loadKey)
        data.news = toCategoryModels(viewModel.repository.loadNews(loadKey == 0, category.name))
        viewModel.newsLiveData.postValue(data)
        return
    }
    try {
        val data = NewsLiveData(ArrayList(), loadKey)
        val holder = RetryStateHolder.instance
        val flow = holder.requestFlow { getCategoryNews(PreferenceNewsReq(category.id, viewModel.foryouCityId)) }
        holder.collectFlow(flow, RequestOptions(true, ErrorPredicate { it is CancellationException }), { _ ->
            if (viewModel.pageSize < 3) {
                viewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                    RetryPreferenceNewsContinuation(viewModel, category)()
                }
                return@collectFlow
            }
            viewModel.pageSize = 0
            if (loadKey == 0) {
                data.noNetWork = true
                data.notifyNoNetwork = true
                viewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                    data.news = toCategoryModels(viewModel.repository.loadNews(true, category.name))
                    data.loadKey = 2
                    data.noNetWork = data.news.isEmpty()
                    viewModel.newsLiveData.postValue(data)
                }
            } else {
                viewModel.topicEnabled = true
                data.news = ArrayList()
                viewModel.newsLiveData.postValue(data)
            }
        }) { page: PageResponse<News?>? ->
            viewModel.pageSize = 0
            viewModel.foryouCityId = page?.token ?: ""
            viewModel.topicEnabled = viewModel.foryouCityId.isNotEmpty()
            data.loadKey = page?.nextPage ?: loadKey
            val inserts = page?.list?.filterNotNull()
            if (inserts.isNullOrEmpty()) {
                data.news = ArrayList()
                viewModel.newsLiveData.postValue(data)
                return@collectFlow
            }
            inserts.forEach { it.resetNewsId() }
            if (loadKey == 0) {
                viewModel.repository.postNewsIds(category.id)
            }
            viewModel.repository.insertPreferenceNews(inserts.map { PreferenceNews(it.newsId, category.id, category.name) })
            for (news in inserts) {
                news.newsType = news.mediaId.toString()
                news.type = category.name
                viewModel.repository.saveNews(news, false, false)
            }
            val models = ArrayList<NewsModel>(toCategoryModels(viewModel.repository.loadNews(loadKey == 0, category.name)))
            if (!viewModel.topicEnabled) {
                models.add(NewsModel.BottomItem(""))
            }
            data.news = models
            viewModel.newsLiveData.postValue(data)
        }
    } catch (e: Throwable) {
        CrashReporter.reportThrottled("getPreferenceNews", e)
    }
}

private fun toCategoryModels(newsList: List<News>): List<NewsModel> =
    newsList.filter { !NewsFilter.isFiltered(it) }.map { news ->
        when {
            news.objType == ObjTypeEnum.Post.type -> {
                news.realPostContent
                NewsModel.NorPostItem(news)
            }
            news.isCopyrighted() -> NewsModel.CommonNewsItem(news).apply { isDetailMode = true }
            else -> NewsModel.CommonNewsItem(news)
        }
    }
