/*
 * Opens a deep-linked news item only while the MMKV flag deep_link_livedata is unset, then sets
 * it; a failed read counts as unset.
 */
package app.base

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.MainActivity
import com.tencent.mmkv.MMKV

class DeepLinkHandler(val activity: MainActivity) : (News?) -> Unit {
    override fun invoke(news: News?) {
        val deepMmkv = try { MMKV.defaultMMKV().decodeBool("deep_link_livedata", false) } catch (e: Exception) { e.toString(); false }
        if (!deepMmkv) {
            // Written before opening so later calls skip; a failed write is ignored and the news
            // still opens.
            try { MMKV.defaultMMKV().encode("deep_link_livedata", true) } catch (e: Exception) { e.toString() }
            activity.openNewsFromDeepLink(news)
        }
    }
}
