/*
 * Handles a full news response. It fills the detail content and asks for the news status when a
 * non-VIP user sees full content flagged for reporting. It then saves the news as new for a push
 * or updates it otherwise, and posts the stored row, with the media's follow status, as a popup
 * event. A response with no news returns without posting anything.
 */
package app.news.detail

import app.selnetix.OneShotEvent
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.network.rsp.NewsInfoRsp

internal suspend fun fullContentNewsCoroutine(
    resp: NewsInfoRsp,
    newsDetailViewModel: NewsDetailViewModel,
    newsId: Long,
    isPush: Boolean,
) {
    val news = resp.news ?: return

    news.detailNewsSetContent()
    if (UpEventHelper.isNotVipUser() && news.isShowFullContent()) {
        if (news.needReporting == 1) {
            newsDetailViewModel.loadNewsStatus(newsId)
        }
    }

    val newsRepository = newsDetailViewModel.repository
    val fullContent = news.fullContent
    if (isPush) {
        newsRepository.saveNews(news, clearTitle = false, clearLink = false)
    } else {
        newsRepository.updateNews(news)
    }
    // The full text goes on the stored rows too: a rewrite by insertOrUpdate clears it.
    newsRepository.newsDb.newsDao().updateFullContent(news.newsId, fullContent)
    var localNews = newsRepository.getLocalNews(news.newsId)
    val taldaVan = newsRepository.getTaldaVan(news.mediaId)
    if (taldaVan != null) {
        if (localNews != null) {
            // The follow flag comes from the media's record, not from the stored news row, and is
            // set only when both are found.
            localNews.followed = taldaVan.followStatus
        }
    }

    newsDetailViewModel.popupNewsLiveData.postValue(localNews?.let { OneShotEvent(it) })

}
