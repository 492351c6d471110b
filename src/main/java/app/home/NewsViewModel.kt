package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import app.popup.PopupHelper
import app.util.BlockUserHelper
import app.util.CrashReporter
import app.util.NetworkUtils
import app.util.NewsCoroutines.DEFAULT_EXCEPTION_LOGGER
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.CityNews
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.req.CityNewsReq
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.req.PopRecommendType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class NewsViewModel : ViewModel() {
    private class GetFollowCityNewsCoroutine(
        private val page: Int,
        private val viewModel: NewsViewModel,
        private val cityCode: String,
        private val channel: String
    ) {
        suspend operator fun invoke() {
            try {
                // Page 0 starts a fresh chain: the cursor is cleared and network loading is
                // re-enabled. Later pages keep the cursor left by the previous response.
                if (page == 0) {
                    viewModel.foryouCityName = ""
                    viewModel.foryouEnabled = true
                }
                val newsLiveData =
                    NewsLiveData(ArrayList(), page)
                if (viewModel.foryouEnabled) {
                    val client = RetryStateHolder.client
                    val flow = client.requestFlow(block = CityNewsRequestFlow(channel, cityCode, viewModel))
                    client.collectFlow(
                        flow,
                        RequestOptions(true, ForyouCancellationFilter()),
                        FollowCityNewsFailure(
                            viewModel, channel, cityCode, page, newsLiveData
                        ),
                        FollowCityNewsPageHandler(
                            viewModel, page, channel, cityCode, newsLiveData
                        )
                    )
                } else {
                    // Offline path: reads stored city news (false = not a first-page load) and
                    // drops blocked items before mapping them.
                    val news = viewModel.repository.loadFollowCityNews(cityCode, false)
                    val newsModelList = ArrayList<NewsModel>()
                    for (item in news) {
                        if (BlockUserHelper.isNewsBlocked(item)) continue
                        when {
                            item.objType == ObjTypeEnum.Post.type -> {
                                // realPostContent is read before wrapping, the same access
                                // toModels does through apply.
                                item.realPostContent
                                newsModelList.add(
                                    NewsModel.NorPostItem(
                                        item
                                    )
                                )
                            }
                            item.isCopyrighted -> newsModelList.add(
                                NewsModel.CommonNewsItem(
                                    item
                                ).apply { setDetailMode(true) }
                            )
                            else -> newsModelList.add(NewsModel.CommonNewsItem(item))
                        }
                    }
                    newsLiveData.news = newsModelList
                    viewModel.deepLinkLiveData.postValue(newsLiveData)
                }
            } catch (e: Throwable) {
                // Every failure, including cancellation, ends here and is reported throttled under
                // one key. The LiveData is not posted on this path.
                e.toString()
                CrashReporter.reportThrottled("getFollowCityNews", e)
            }
        }
    }

    private class CityNewsRequestFlow(
        private val channel: String,
        private val cityCode: String,
        private val viewModel: NewsViewModel,
    ) : (NewsApiService) -> Any? {
        override operator fun invoke(chatApiService: NewsApiService): Any? = chatApiService.getCityNews(
            CityNewsReq(
                channel,
                cityCode,
                viewModel.foryouCityName,
                0,
            )
        )
    }

    /**
     * Lets the request client treat CancellationException separately from real failures. The
     * predicates at 209 and 263 apply the same rule.
     */
    private class ForyouCancellationFilter : ErrorPredicate {
        override fun isCancellation(e: Throwable): Boolean = e is CancellationException
    }

    private class FollowCityNewsFailure(
        private val viewModel: NewsViewModel,
        private val channel: String,
        private val cityCode: String,
        private val page: Int,
        private val newsLiveData: NewsLiveData
    ) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // 最多重试3次
            if (viewModel.cityIndex >= 3) {
                viewModel.cityIndex = 0
                // On a first-page failure, both no-network flags are set before the local load, so
                // that load publishes with them marked.
                if (page == 0) {
                    newsLiveData.notifyNoNetwork = true
                    newsLiveData.noNetWork = true
                    viewModel.viewModelScope.launch(Dispatchers.IO + DEFAULT_EXCEPTION_LOGGER) {
                        viewModel.loadCityNewsFromLocal(cityCode, newsLiveData)
                    }
                } else {
                    viewModel.viewModelScope.launch(Dispatchers.IO + DEFAULT_EXCEPTION_LOGGER) {
                        viewModel.loadMoreCityNewsFromLocal(cityCode, newsLiveData)
                    }
                }
                return
            }
            // Below the limit, the whole fetch is relaunched on IO for the same page. Nothing
            // shown here increments cityIndex, so the bound depends on fetchFollowCityNews
            // advancing it.
            viewModel.viewModelScope
                .launch(Dispatchers.IO + DEFAULT_EXCEPTION_LOGGER) {
                    viewModel.fetchFollowCityNews(
                        channel,
                        cityCode,
                        page,
                    )
                }
        }
    }

    private class FollowCityNewsPageHandler(
        private val viewModel: NewsViewModel,
        private val page: Int,
        private val channel: String,
        private val cityCode: String,
        private val newsLiveData: NewsLiveData,
    ) : suspend (PageResponse) -> Unit {
        override suspend operator fun invoke(response: PageResponse) {
            // The response token becomes the cursor for the next request, because
            // CityNewsRequestFlow sends foryouCityName. An empty token turns foryouEnabled off, so
            // later pages are read from the local repository instead of the network.
            viewModel.foryouCityName = response.token
            viewModel.cityIndex = 0
            viewModel.foryouEnabled = response.token.isNotEmpty()
            val list = response.list
            if (list != null && list.isNotEmpty()) {
                // Only the first page clears the stored city list. Later pages append, so
                // loadFollowCityNews sees every page fetched so far.
                if (page == 0) {
                    viewModel.repository.clearCityNews(cityCode)
                }

                // Ids are reset before the CityNews id rows are built from it.newsId. Swapping
                // these two steps would save the ids from before the reset.
                list.forEach { webNews ->
                    webNews.resetNewsId()
                }
                // 保存列表Id数据
                viewModel.repository.saveCityNews(list.map { CityNews(it.newsId, cityCode) })
                for (item in list) {
                    item.newsType = cityCode
                    item.type = "city"
                    viewModel.repository.saveNews(item, false, false)
                }

                val newsList = viewModel.repository.loadFollowCityNews(cityCode, page == 0)
                publish(newsList)
            } else {
                // An empty page while the token is still live asks for the next page again. With
                // no token left, at most 20 stored ids are shown, so the screen still gets a
                // result.
                if (viewModel.foryouEnabled) {
                    viewModel.fetchFollowCityNews(channel, cityCode, page)
                } else {
                    val idList = viewModel.repository.fetchCityNewsList(cityCode, 20).map { it.newsId }
                    val newsList = viewModel.repository.loadCityNewsByIds(cityCode, idList)
                    newsLiveData.news = toModels(newsList)
                    viewModel.deepLinkLiveData.postValue(newsLiveData)
                }
            }
        }

        /**
         * Blocked items are removed here, but not in the token-exhausted path at line 178, which
         * maps the loaded list unfiltered.
         */
        private fun publish(newsList: Iterable<News>) {
            val filtered = ArrayList<News>()
            for (item in newsList) {
                if (BlockUserHelper.isNewsBlocked(item)) continue
                filtered.add(item)
            }
            newsLiveData.news = toModels(filtered)
            viewModel.deepLinkLiveData.postValue(newsLiveData)
        }

        private fun toModels(newsList: Iterable<News>): ArrayList<NewsModel> {
            val models = ArrayList<NewsModel>()
            for (item in newsList) {
                when {
                    item.objType == ObjTypeEnum.Post.type -> models.add(NewsModel.NorPostItem(item.apply { realPostContent }))
                    item.isCopyrighted -> models.add(NewsModel.CommonNewsItem(item).apply { setDetailMode(true) })
                    else -> models.add(NewsModel.CommonNewsItem(item))
                }
            }
            return models
        }
    }

    private class NoRetryOnCancelPredicate : ErrorPredicate {
        override fun isCancellation(e: Throwable): Boolean = e is CancellationException
    }

    private class NetworkRetryHandler(
        private val viewModel: NewsViewModel,
        private val page: Int,
        private val rewardState: Ref.BooleanRef,
        private val newsLiveData: NewsLiveData,
    ) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // With no connection, only noNetWork is flagged and retryCount is left as it is.
            if (!NetworkUtils.isNetworkAvailable(NewsApplication.getContext())) {
                newsLiveData.noNetWork = true
                return
            }
            // At 3 the counter goes back to 0 and no retry is started. Below 3 a local-news retry
            // is launched, and rewardState is set so the caller can tell a retry is pending.
            if (viewModel.retryCount >= 3) {
                viewModel.retryCount = 0
            } else {
                viewModel.viewModelScope
                    .launch(Dispatchers.IO + DEFAULT_EXCEPTION_LOGGER) {
                        RetryLocalNewsJob(viewModel, page).invoke()
                    }
                rewardState.element = true
            }
        }
    }

    private class ForyouPopupCoroutine(
        private val viewModel: NewsViewModel,
        private val showPopup: Boolean,
    ) {
        suspend operator fun invoke(response: PageResponse) {
            // A null list stays null through filterNot and is passed on as null.
            val preFiltered = response.list?.filterNot {
                BlockUserHelper.isNewsBlocked(it)
            }
            val popUpNews = PopupHelper.fetchPopupNews(preFiltered, "forYou", "pop_recommend")
            // The popup is still computed when showPopup is false, but it is only posted when the
            // flag allows it.
            if (popUpNews != null && showPopup) {
                viewModel.popupNews.postValue(popUpNews)
            }
        }
    }

    private object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            it.toString()
        }
    }

    private object PopRecommendRequest : (NewsApiService) -> Any? {
        override operator fun invoke(chatApiService: NewsApiService): Any? = chatApiService.getPopupRecommend(
            hashMapOf("scene" to PopRecommendType.FORYOU.type)
        )
    }

    private class CancellationExceptionPredicate : ErrorPredicate {
        override fun isCancellation(e: Throwable): Boolean = e is CancellationException
    }

}
