/*
 * Drops from a SelneTixFragment's adapter every common news item whose media id equals the event's
 * blocked id, keeps all other items in their order, and pushes the result back through
 * updateItems. BlockMediaFilterJob wraps that suspend extension for one fragment and one event.
 */
package app.selnetix

import app.news.media.SelneTixFragment as MediaFragment
import androidx.fragment.app.Fragment
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.model.NewsModel

private suspend fun SelneTixFragment.blockMediaFilterJob(
    blockMediaEvent: BlockMediaEvent
) {
    // Fragments that are instances of the media package's SelneTixFragment are left unfiltered.
    if ((this as Fragment) is MediaFragment) return
    val list = mutableListOf<NewsModel>()
    // Example: items [news(media 5), news(media 7), header] with blocked id 5 become [news(media
    // 7), header].
    adapter.items.toMutableList().mapIndexed { _, item ->
        if (item is NewsModel.CommonNewsItem) {
            if (blockMediaEvent.mediaId != item.news.mediaId) {
                list.add(item)
            }
        } else {
            list.add(item)
        }
    }
    adapter.updateItems(list)
}

/** Runs the block-media filter of the fragment's list for one event. */
class BlockMediaFilterJob(
    private val fragment: SelneTixFragment,
    private val event: BlockMediaEvent
) {
    suspend fun run() = fragment.blockMediaFilterJob(event)
}
