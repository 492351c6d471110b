/*
 * Loads one page of followed news for the given type and posts the built list to
 * viewModel._loadMoreLiveData. For type 1 it first builds a header from the followed media, and on
 * error it hands that header to showBannerListener instead of posting. On success the page is
 * written to the repository and the shown list is read back from it. Blocked articles are then
 * dropped, and header and footer items are placed around the list.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder.Companion.instance as retryStateHolder
import app.util.BlockUserHelper
import app.util.CrashReporter
import app.util.NewsCoroutines.exceptionLogger
import com.zaldatix.android.brivobex.model.FollowNews
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.model.NewsModel.BottomItem
import com.zaldatix.android.brivobex.model.NewsModel.CommonNewsItem
import com.zaldatix.android.brivobex.model.NewsModel.FollowMediaItem
import com.zaldatix.android.brivobex.network.req.PageReq
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse

/** [NewsViewModel.followNews] 的协程体。 */
internal class FollowNewsCoroutine(
    private val type: Int,
    private val viewModel: NewsViewModel,
) {
    suspend operator fun invoke() {
    // Anything thrown below, cancellation included, ends in CrashReporter.reportThrottled under
    // "followNews" and is not rethrown, so callers never see the failure.
    try{
        // content is the single object later posted or passed to showBannerListener.
        val content = NewsLiveData(ArrayList(), type)
        var followMediaItem: FollowMediaItem? = null

        if (type == 1) {
            System.currentTimeMillis()
            //只关注前4个
            val lm: List<NewsMediaV2> = viewModel.repository.followMediaList()
            val listTmp = ArrayList<NewsMediaV2>()
            // Copies indices 0 to 3 only. For example, 7 followed media give 4 entries here, while
            // FollowMediaItem still receives the full count of 7.
            for ((i, followNewsMedia) in lm.withIndex()) {
                if (i == 4) {
                    break
                }
                listTmp.add(followNewsMedia)
            }
            followMediaItem = FollowMediaItem(listTmp, lm.size)
        }


        // The options ask for error logging and mark CancellationException as the cancellation
        // case.
        retryStateHolder.collectFlow(
            retryStateHolder.requestFlow {
                getFollowedNews(PageReq(type, 20)) as Flow<BaseResponse<PageResponse<News>>?>
            },
            options = RequestOptions(
                logError = true,
                cancellationPredicate = object : ErrorPredicate {
                    override fun test(e: Throwable) = e is CancellationException
                },
            ),
            onError = {
                if(type==1){
                    if (followMediaItem != null) {
                        val newsTmp = ArrayList<NewsModel>(content.news)
                        newsTmp.add(0, followMediaItem)
                        content.news = newsTmp
                    }
                    content.notifyNoNetwork = true

                    viewModel.viewModelScope.launch(Dispatchers.IO + exceptionLogger) {
                        viewModel.showBannerListener(content)
                    }
                }else{
                    // Other types post an empty list marked noNetWork and set needLoadFirstPage to
                    // true.
                    content.noNetWork = true
                    viewModel.needLoadFirstPage = true
                    content.news = ArrayList()
                    viewModel._loadMoreLiveData.postValue(content)
                }
            },
        ) {
            if(type==1){
                viewModel.repository.prefetchFollowList()
            }
            // needLoadFirstPage is true whenever nextPage differs from type. For example, type 1
            // with nextPage 2 gives true, and nextPage 1 gives false.
            viewModel.needLoadFirstPage = it.nextPage != type
            // An empty page posts only the header (if any), with loadKey set from nextPage, and
            // skips the repository writes below.
            if (it.list.isNullOrEmpty()) {
                val listTmp = ArrayList<NewsModel>()
                if (followMediaItem != null) {
                    listTmp.add(followMediaItem)
                }
                content.news = listTmp
                content.loadKey = it.nextPage
                viewModel._loadMoreLiveData.postValue(content)
                return@collectFlow
            }

            it.list.map { news ->
                FollowNews(news.newsId, news.mediaId)
            }.let { followNewsList ->
                viewModel.repository.saveFollowNews(followNewsList)
            }
            // Each article is tagged with its mediaId as newsType and "follow" as type before it
            // is updated in the repository.
            val list = it.list.map { news ->
                news.newsType = news.mediaId.toString()
                news.type = "follow"
                viewModel.repository.updateNews(news, false, false)
            }

            // The shown list is read back from the repository, not taken from the response page.
            val follows: List<News> =
                viewModel.repository.followNewsList()

            // 过滤被屏蔽的文章
            val finalList =
                follows.filter { !BlockUserHelper.isNewsBlocked(it) }.map {
                    if (it.isCopyrighted) {
                        //版权文章开启详情模式
                        CommonNewsItem(it).apply {
                            this.detailMode = true
                        }
                    } else {
                        CommonNewsItem(it)
                    }
                }

            val listTmp = ArrayList<NewsModel>()
            listTmp.addAll(finalList)
            // The footer is appended only when needLoadFirstPage is false. The header is inserted
            // at index 0 afterwards, so the order is header, articles, footer.
            if (!viewModel.needLoadFirstPage) {
                listTmp.add(BottomItem(""))
            }
            if (followMediaItem != null) {
                listTmp.add(0, followMediaItem)
            }

            content.news = listTmp

            content.loadKey = it.nextPage
            viewModel._loadMoreLiveData.postValue(content)
        }
    } catch (t: Throwable) { CrashReporter.reportThrottled("followNews", t) }
    }

}
