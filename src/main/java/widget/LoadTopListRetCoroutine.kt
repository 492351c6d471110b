/*
 * Requests widget news, going on from the cached page token only if the last network fetch was on
 * the same day as now. Otherwise it starts again from page 0.
 */
package widget

import app.net.errors.NewsApiService
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.network.req.ForWidgetReq
import app.util.DateHelper

suspend fun loadTopListRet(loadService: NewsApiService) = run {
    val cacheInfo = DeskWidgetHelper.getCacheInfo()
    var pageId = if (DateHelper.isSameDay(
            cacheInfo.lastGetNetNewsTime,
            System.currentTimeMillis()
        )
    ) {
        cacheInfo.lastToken
    } else ""

    // An empty token means the day has changed, so the cached top ids are cleared and saved first.
    // A token that is not a number also falls back to page 0.
    if (pageId.isEmpty()) {
        val cacheInfo2 = DeskWidgetHelper.getCacheInfo()
        synchronized(cacheInfo2.lock) {
            cacheInfo2.topNewsIds.clear()
        }
        cacheInfo2.saveToCache()
    }


    loadService.getWidgetNews(
        ForWidgetReq(pageId.toIntOrNull() ?: 0, UserSession.getCurrentUser()?.getUserCityShow() ?: "")
    )
}
