/*
 * Callback that asks the fragment's view model to dismiss the notice bound at construction, not
 * the argument.
 */
package com.zaldatix.android.brivobex.ui.home.notice

import com.zaldatix.android.brivobex.model.Notice

class NoticeDismissHandler(private val owner: CommentNoticeFragment, private val notice: Notice) : Function1<Notice, Unit> {

    override fun invoke(it: Notice) {
        owner.viewModel.dismissNotice(notice.id)
    }
}
