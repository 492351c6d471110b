package android.support.v4.media.session

import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.News

/** LikeShareSync under its obfuscated name. */
object f_2 {
    @JvmStatic
    fun f(event: LikeShareEvent, news: News) = LikeShareSync.syncNews(event, news)
}
