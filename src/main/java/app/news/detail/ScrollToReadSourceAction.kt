package app.news.detail

import app.binding.NewsContentFragmentBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class ScrollToReadSourceAction(
    private val lastVisibleOffset: Ref.IntRef,
    private val binding: NewsContentFragmentBinding,
    private val positionIndex: Int,
    private val fragment: NewsContentHtmlFragment
) {

    suspend fun run() {
        // An offset of 0 means the target view was not laid out. If the recommend item exists, the
        // list then jumps to its index, waits, and measures again until the view has a non-zero top.
        if (lastVisibleOffset.element != 0) {
            delay(200L)
            binding.listContent.smoothScrollBy(0, lastVisibleOffset.element)
        } else if (positionIndex > 0) {
            binding.listContent.scrollToPosition(positionIndex)
            delay(200L)
            fragment.actionAfterClickReadSource()
        }
    }
}
