/*
 * Coroutine step that removes a notice item from CommentNoticeFragment's adapter list, then
 * refreshes the list and its empty state.
 */
package com.zaldatix.android.brivobex.ui.home.notice

import com.zaldatix.android.brivobex.model.NoticeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentNoticeRemoveSuspendTask(
    private val commentFragment: CommentNoticeFragment,
    private val idAndFlag: Pair<Long, Boolean>
) {

    // Drops the notice with the given id from a copy of the adapter list
    suspend fun run() {
        // Stops at once if there is no adapter or no list.
        val currentList = commentFragment.noticeAdapter?.items ?: return
        val newList = currentList.toMutableList()
        // removeIf runs on the IO dispatcher. It returns true only if at least one NoticeItem had
        // a matching id.
        val hasNeedRemoveItem = withContext(Dispatchers.IO) {
            newList.removeIf { it is NoticeModel.NoticeItem && it.notice.id == idAndFlag.first }
        }
        // When nothing matched, the adapter keeps its current list and is not resubmitted.
        if (hasNeedRemoveItem) {
            commentFragment.removeEdgeDividers(newList)
            commentFragment.noticeAdapter?.submitList(newList)
            commentFragment.updateEmptyState()
        }
    }
}
