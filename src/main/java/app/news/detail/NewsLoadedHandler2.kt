/*
 * Handles a one-shot news load result for the content fragment. A null event, an already consumed
 * event, or a news item with id 0 counts as not found and only updates the news state. Otherwise
 * the news is installed, marked read, the content is refreshed and the open is submitted.
 */
package app.news.detail

import app.selnetix.OneShotEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

/**
 * 处理新闻加载事件：加载成功时更新新闻并刷新内容，否则更新新闻状态。
 */
class NewsLoadedHandler2(
    private val fragment: BaseNewsContentFragment<*>,
) : (OneShotEvent<News>?) -> Unit {
    override fun invoke(newsOneShotEvent: OneShotEvent<News>?) {
        val applyedNews = newsOneShotEvent?.getContentIfNotHandled()
        with(fragment) {
            if (applyedNews == null || applyedNews.id == 0L) {
                // 未找到新闻
                if (newsNewsId != 0L) {
                    viewModel.updateNewsState(newsNewsId, newsFrom == 100016, true)
                }
                return // 结束调用
            }
            // The news item and forceImage are assigned before refreshContent is called below.
            news = applyedNews
            forceImage = !applyedNews.noPicModeHasCover()
            if (newsFrom == 100021) {
                handleItemClick(null, pushAction, searchKey)
            }
            viewModel.markAsRead(applyedNews)
            if (adapter != null && eventFrom != null) {
                applyedNews.isVideoNews()
            }
            val id = autoId
            applyedNews.mediaName
            refreshContent()

            viewModel.submitNewsOpen(applyedNews, eventFrom, pushType)
        }
    }
}
