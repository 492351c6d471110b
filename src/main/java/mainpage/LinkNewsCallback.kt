package mainpage

import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.ui.MainActivity
import deeplink.DeepLinkCache
import utils.LinkOpenState

/** The news a link named was read from its card: the link is used up. */
class LinkNewsCallback(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        DeepLinkCache.reset()
        LinkOpenState.linkNewsId = null
        activity.dialogHelper?.isHandled = true
    }
}

/** The stored deep-link news was read from its card: it is dropped so it is not offered again. */
class DeepLinkNewsCallback(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        try {
            MMKV.defaultMMKV().removeValueForKey("deep_link_news")
        } catch (e: Exception) {
            e.toString()
        }
        activity.dialogHelper?.isHandled = true
    }
}
