/*
 * Fetches one page of the fragment's user content and stores each item through the repository,
 * keeping the copy read back from it. Then, on the main thread, it stops the refresh and loading
 * indicators. It replaces the adapter items for page 1 or appends them for later pages, advances
 * the page index and refreshes the empty state.
 */
package app.newscontent

import app.bus.EventBusHolder
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.core.eventbus.OnUserPostAutoRefresh
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserContentListLoader(val fragment: UserReactionAndPostFragment, val reload: Boolean) {
    suspend fun load() {
        val params = HashMap<String, Any>()
        if (fragment.userId > 0) {
            params["user_id"] = fragment.userId
        }
        params["page_no"] = fragment.pageIndex.toString()
        // First component holds the response, second the failure
        val (result, _) = RetryStateHolder.instance.requestCatching {
            getUserContentList(
                params
            )
        }
        @Suppress("UNCHECKED_CAST")
        val response = result as BaseResponse<PageResponse<News>>?
        val news = ArrayList<News>()
        // A failed request leaves the response null, which gives -1 here and an empty list below.
        var nextPage = response?.data?.nextPage?.toLong() ?: -1L
        val list = response?.data?.list
        if (list != null) {
            for (item in list) {
                // An item without an id takes it from its user or election content, or stays 0.
                if (item.newsId == 0L) {
                    item.newsId = item.userContent?.newsId ?: item.electionContent?.newsId ?: 0
                }
                fragment.repository.insertNews(item, false, false)
                // The list holds the repository's copy, and items it cannot find are dropped.
                val news1 = fragment.repository.queryNews(item.newsId)
                if (news1 != null) {
                    news += news1
                }
            }
        }
        withContext(Dispatchers.Main) {
            fragment.binding?.refresh?.isRefreshing = false
            fragment.loadingHelper.loading = false
            if (fragment.pageIndex == 1L) {
                // Only the first page for userId 0, when not a reload, announces the newest post's
                // publish time.
                if (fragment.userId == 0L && !reload) {
                    val firstPost = news.firstOrNull()
                    // An election post's publish time takes precedence over a regular post's
                    val newTime = firstPost?.realElectionContent?.publishTime
                        ?: firstPost?.realPostContent?.publishTime
                        ?: 0L
                    val event = OnUserPostAutoRefresh(newTime)
                    EventBusHolder.instance.value?.post(false, OnUserPostAutoRefresh::class.java.name, event)
                }
                fragment.adapter.updateItems(news)
            } else {
                fragment.adapter.addItems(news)
            }
            if (nextPage > 0) {
                // For example, page 1 with nextPage 2 sets isRefreshing true and pageIndex 2,
                // while a nextPage of -1 leaves both unchanged.
                fragment.isRefreshing = fragment.pageIndex != nextPage
                fragment.pageIndex = nextPage
            }
            UserReactionAndPostFragment.refreshEmptyState(fragment)
        }
    }
}
