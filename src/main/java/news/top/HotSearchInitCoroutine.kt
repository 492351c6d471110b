/*
 * Emits the repository's current hot keys, turned into a list, into the fragment's hot-key flow
 * without fetching anything.
 */
package news.top

import app.news.tag.HotKeyRepository
import com.zaldatix.android.brivobex.model.NewsModel

class HotSearchInitCoroutine(
    private val fragment: TopNewsFragment
) {
    suspend operator fun invoke() {
        fragment.flyHotKeyLazy.value.emit(NewsModel.HotSearchTermItem(HotKeyRepository.hotKeys.toList()))
    }
}
