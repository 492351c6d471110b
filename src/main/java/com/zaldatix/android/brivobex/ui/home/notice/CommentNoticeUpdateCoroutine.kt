/*
 * Marks the notices for one comment, or one reply of it, as opened and then refreshes the notice
 * list. `run` copies the adapter's items and passes the copy to `NoticeOpenStateUpdater` on the IO
 * dispatcher. The updater calls `changeOpenNotify` on each matching notice and reports the result
 * to the fragment's view model. Back on the calling context, `run` resubmits the list and
 * recomputes the empty state.
 */
package com.zaldatix.android.brivobex.ui.home.notice

import com.zaldatix.android.brivobex.model.NoticeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentNoticeUpdateCoroutine(private val fragment: CommentNoticeFragment, private val flagFilter: Triple<Boolean, Long, Long>) {
    suspend fun run() {
        // Without an adapter nothing is changed, and the view model is not told about the opened
        // notice.
        val adapter = fragment.noticeAdapter ?: return
        val originList = adapter.items
        // `toMutableList` copies the list but not the notices in it, so `changeOpenNotify` changes
        // the same notice objects the adapter already holds.
        val dataList = originList.toMutableList()
        withContext(Dispatchers.IO) {
            NoticeOpenStateUpdater(dataList, fragment, flagFilter).run()
        }
        fragment.noticeAdapter?.submitNotices(dataList)
        fragment.updateEmptyState()
    }

    class NoticeOpenStateUpdater(private val notices: List<NoticeModel>, private val fragment: CommentNoticeFragment, private val flagFilter: Triple<Boolean, Long, Long>) {
        fun run() {
            // Stays 0 when no notice matches, and the view model is still called with 0. When
            // several notices match, the last match's `noticeFlag` is the one sent.
            var flag = 0
            notices.forEach {
                if (it is NoticeModel.NoticeItem) {
                    // A reply id of 0 means the notice is matched by its comment id alone
                    if (flagFilter.third == 0L) {
                        if (flagFilter.second == it.notice.commentId) {
                            it.notice.changeOpenNotify()
                            flag = it.notice.noticeFlag
                        }
                    } else {
                        if (flagFilter.second == it.notice.commentId && flagFilter.third == it.notice.replyId) {
                            it.notice.changeOpenNotify()
                            flag = it.notice.noticeFlag
                        }
                    }
                }
            }
            val vm = fragment.viewModel
            val commentId = flagFilter.second
            val replyId = flagFilter.third

            // The ids come from the filter, not from a matched notice, so they are sent even when
            // nothing matched.
            vm.updateNoticeOpenState(commentId, replyId, flag)
        }
    }

}
