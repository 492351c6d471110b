/*
 * Fetches hot keys on the IO dispatcher, then shows the hot-key row and fills it, or hides the row
 * when the fetch returns nothing.
 */
package news.top

import android.view.View
import app.news.tag.HotKeyRepository
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadHotKeyCoroutine(
    private val fragment: TopNewsFragment
) {
    suspend operator fun invoke() {
        // withContext returns to the caller's dispatcher after the fetch, so the view changes
        // below run there and not on IO.
        val list = withContext(Dispatchers.IO) { HotKeyFetchCoroutine().invoke() }
        // If the fragment's binding is gone by the time the fetch finishes, nothing is shown or
        // emitted.
        val binding = fragment.binding ?: return
        if (list.isNotEmpty()) {
            binding.llHotKey.visibility = View.VISIBLE
            fragment.flyHotKeyLazy.value.emit(NewsModel.HotSearchTermItem(list))
        } else {
            binding.llHotKey.visibility = View.GONE
        }
    }

    class HotKeyFetchCoroutine {
        suspend operator fun invoke(): List<DailyTrendingNewsInfo> = HotKeyRepository.loadHotKey(false)
    }
}
