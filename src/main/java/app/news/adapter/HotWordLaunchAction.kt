/*
 * Handles a tap on a chip's follow icon: it reads the current follow state on the calling thread,
 * then launches HotWordFollowCoroutine on the IO dispatcher in a new scope with the shared
 * exception logger.
 */
package app.news.adapter

import android.view.View
import app.news.adapter.HotSearchState.HotKeyViewHolder
import app.news.tag.NewsTagRepository
import app.util.NewsCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotWordLaunchAction(
    private val holder: HotKeyViewHolder
) : (View) -> Unit {
    override fun invoke(p0: View) {
        val event = holder.hotKeyInfo ?: return
        val isFollowing = NewsTagRepository.hasFollowedTag(event.keywords.orEmpty())
        CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
            HotWordFollowCoroutine(
                event,
                isFollowing,
                holder
            ).run()
        }
    }
}
