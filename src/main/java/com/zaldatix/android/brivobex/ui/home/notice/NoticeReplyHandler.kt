/*
 * Callback that sends the bound notice's identifiers to the view model with its isOpenNotify value
 * inverted.
 */
package com.zaldatix.android.brivobex.ui.home.notice

import com.zaldatix.android.brivobex.model.Notice

class NoticeReplyHandler(private val owner: CommentNoticeFragment, private val notice: Notice) : Function1<Notice, Unit> {

    override fun invoke(it: Notice) {
        owner.viewModel.setNoticeNotify(notice.type, notice.objType, notice.newsId, notice.commentId, notice.replyId, !notice.isOpenNotify)
    }
}
