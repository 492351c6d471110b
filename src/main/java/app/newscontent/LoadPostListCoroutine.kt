/*
 * Fetches one page of a user's content list and caches every returned item in the repository. The
 * outcome is posted to userContentList as a pair of the next page number and the items, or (-1,
 * empty list) on any failure.
 */
package app.newscontent

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse

/**
 * 加载用户 Post 列表协程
 */
internal class LoadPostListCoroutine(
    private val viewModel: MyContentPostViewModel,
    private val userId: Long,
    private val pageNo: Int
) {
    suspend fun load() {
        val params = HashMap<String, Any>()
        // A userId of 0 or less omits user_id, matching the handlers' convention that userId 0
        // means the viewer's own content.
        if (userId > 0) {
            params["user_id"] = userId
        }
        params["page_no"] = pageNo.toString()
        RetryStateHolder.instance.executeWithConfig {
            getUserContentList(params)
        }.let {
            val response: BaseResponse<PageResponse<News>?>? = it.data
            // A transport failure, a missing body, a non-zero code and missing page data all post
            // the same (-1, empty) pair.
            if (it.exception != null || response == null) {
                viewModel.userContentList.postValue(Pair(-1, emptyList()))
                return
            }
            if (response.code != 0 || response.data == null) {
                viewModel.userContentList.postValue(Pair(-1, emptyList()))
                return
            }
            val page = response.data
            for (news in page.list ?: emptyList()) {
                // Items without a top-level newsId borrow one from the nested user or election
                // content. For example, newsId 0 with userContent.newsId 42 becomes 42; if neither
                // exists, it stays 0 and the item is still saved.
                if (news.newsId == 0L) {
                    val postContent = news.userContent
                    news.newsId =
                        postContent?.newsId ?: news.electionContent?.newsId ?: 0
                }
                viewModel.newsRepository.saveNews(news, false, false)
            }
            // A null list is posted as empty, but the page's nextPage is still passed on.
            viewModel.userContentList.postValue(Pair(page.nextPage, page.list ?: emptyList()))
        }
    }
}
