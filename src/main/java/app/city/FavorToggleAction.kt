/*
 * Adds a news item to the user's collection, or removes it, through RetryStateHolder: false for
 * cancel adds it and true removes it. Each branch builds a request flow and then collects it. On
 * success with non-null data, the branch stores the returned favorCount in UserSession and posts a
 * FavorNewsEvent if an event bus exists.
 */
package app.city

import app.bus.EventBusHolder
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.core.eventbus.FavorNewsEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.CommonNewsIdReq
import java.util.Objects

suspend fun VideoPagerAdapter.favorNews(news: News, cancel: Boolean) {
    if (!cancel) {
        val flow = RetryStateHolder
            .instance
            .requestFlow { addCollection(CommonNewsIdReq(news.newsId, news.objType)) }
        RetryStateHolder
            .instance
            .collectFlow(requestFlow = flow,
                onSuccess = { data ->
                    data ?: return@collectFlow
                    UserSession.setFavorCount(data.favorCount)
                    Objects.toString(news)
                    val event = FavorNewsEvent(2)
                    EventBusHolder.instance.getEventBus()
                        ?.postEvent(false, FavorNewsEvent::class.java.name, event)
                })
    } else {
        val flow = RetryStateHolder
            .instance
            .requestFlow { removeCollection(CommonNewsIdReq(news.newsId, news.objType)) }
        RetryStateHolder
            .instance
            .collectFlow(requestFlow = flow,
                onSuccess = { data ->
                    newsDb.newsDao().updateReadCount(news.newsId, news.mediaId)
                    data ?: return@collectFlow
                    UserSession.setFavorCount(data.favorCount)
                    Objects.toString(news)
                    val event = FavorNewsEvent(2)
                    EventBusHolder.instance.getEventBus()
                        ?.postEvent(false, FavorNewsEvent::class.java.name, event)
                })
    }
}
