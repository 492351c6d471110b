package android.support.v4.media.session

import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.News

/**
 * The feed updaters' like/share statistics step: after copying the like and share state of a
 * LikeShareEvent onto a list row's news, the read count travels with it too (as the detail
 * screen's handlers copy it).
 */
object LikeShareSync {
    @JvmStatic
    fun syncNews(event: LikeShareEvent, news: News) {
        news.readCount = event.news.readCount
    }

    /** syncNews under the name the local feed's updater calls. */
    @JvmStatic
    fun copyState(event: LikeShareEvent, news: News) = syncNews(event, news)
}
