package deeplink

import com.zaldatix.android.brivobex.model.News

/**
 * The deep-link news waiting to be opened in this process; reset once it is opened.
 */
object DeepLinkCache {
    @JvmStatic
    var news: News? = null

    @JvmStatic
    fun reset() {
        news = null
    }
}
