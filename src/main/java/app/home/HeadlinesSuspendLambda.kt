/*
 * Handles one page of headlines from the server. It records paging state on the view model and
 * stores the IDs as headlines and the items as news in the repository. It then reads the headlines
 * back from the repository, drops blocked items and posts them to headLinesLiveData. Only on page
 * 1 does it first count the new items for a refresh event and clear the stored headlines.
 */
package app.home

import com.zaldatix.android.brivobex.model.HeadlinesNews
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.event.NewsRefreshEvent
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.model.News
import app.util.BlockUserHelper
import java.util.ArrayList

class HeadlinesSuspendLambda(
    private val viewModel: NewsViewModel,
    private val page: Int,
    private val liveData: NewsLiveData
) {
    suspend operator fun invoke(response: PageResponse<News>) {
        viewModel.dataCount = 0
        viewModel.lastRefreshTime = response.maxCreateTime
        // Paging stays enabled while the server names a different next page. A nextPage equal to
        // the current page marks the end.
        viewModel.headLinesEnabled = response.nextPage != page
        liveData.loadKey = response.nextPage
        if (response.list.isNullOrEmpty()) {
            liveData.news = ArrayList()
            viewModel.headLinesLiveData.postValue(liveData)
            return
        }
        val newsList = response.list
        val ids: MutableList<Long> = mutableListOf()
        val headLinesNewsList = newsList.map {
            ids.add(it.newsId)
            HeadlinesNews(it.newsId)
        }
        if (page == 1) {
            val size = newsList.size
            val data = viewModel.repository.getLatestHeadlines(size)
            //过滤本次下发的新闻,重复的新闻不统计;
            val count = data.count { it.newsId in ids }
            // Example: 20 items arrive, and 15 of them are among the 20 latest stored headlines,
            // so diff is 5. If nothing is stored yet, all 20 count.
            val diff = if (data.isEmpty()) newsList.size else (ids.size - count)
            if (diff > 0) {
                NewsRefreshEvent.onEvent(diff, "headlines")
            }
            // Clearing happens only after the comparison has read the old headlines, because page
            // 1 replaces them.
            viewModel.repository.clearHeadlinesNews()
        }
        viewModel.repository.insertHeadlinesNews(headLinesNewsList)
        // Only the message is built here; it is not logged
        "headLinesNews getHeadlinesNews 本地 size=${viewModel.repository.getAllHeadlines().size} "

        newsList.forEach {
            it.newsType = it.mediaId.toString()
            it.type = "headlines"
            viewModel.repository.insertNews(it, false, false)
        }
        val local = viewModel.repository.getHeadlinesNewsList(page == 1)
            .filter { !BlockUserHelper.instance.isNewsBlocked(it) }
            .map { news ->
                NewsModel.CommonNewsItem(news).apply {
                    if (news.isCopyrighted) {
                        detailMode = true
                    }
                }
            }
        // If nothing survives the filter and paging is still enabled, the next page is loaded
        // instead of posting an empty list.
        if (local.size == 0) {
            if (viewModel.headLinesEnabled) {
                viewModel.loadHeadLinesNews(response.nextPage)
                return
            }
        }

        val data = mutableListOf<NewsModel>().apply {
            addAll(local)
            // The bottom marker is added only when no further page is expected.
            if (!viewModel.headLinesEnabled) {
                add(NewsModel.BottomItem(""))
            }
        }
        liveData.news = data
        viewModel.headLinesLiveData.postValue(liveData)
    }

}
