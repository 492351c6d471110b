package com.zaldatix.android.brivobex.ui.home.notice

import androidx.lifecycle.viewModelScope
import app.home.DeleteRemindJob
import app.home.NoticeViewModel
import app.home.SetCommentRemindJob
import app.util.NewsCoroutines
import kotlinx.coroutines.launch

// The notice menu's two actions on the notice list's view model.

/**
 * Turns further messages of a comment or reply thread on ([open] true) or off; the outcome is
 * posted by SetCommentRemindJob as (success, commentId, replyId).
 */
fun NoticeViewModel.setNoticeNotify(
    type: Int,
    objType: Int,
    newsId: Long,
    commentId: Long,
    replyId: Long,
    open: Boolean,
) {
    viewModelScope.launch(NewsCoroutines.loggingExceptionHandler) {
        SetCommentRemindJob(this@setNoticeNotify, commentId, replyId, type, objType, newsId, open).run()
    }
}

/** Deletes the notice [id] on the server and locally; DeleteRemindJob posts (id, success). */
fun NoticeViewModel.dismissNotice(id: Long) {
    viewModelScope.launch(NewsCoroutines.loggingExceptionHandler) {
        DeleteRemindJob(this@dismissNotice, id)()
    }
}

/**
 * Saves the notify flag the notice list just changed for a comment's notices, so the stored
 * notices show it too (the saved notices are keyed by comment).
 */
fun NoticeViewModel.updateNoticeOpenState(commentId: Long, replyId: Long, flag: Int) {
    viewModelScope.launch(NewsCoroutines.loggingExceptionHandler) {
        repository.noticeDao().updateStatus(commentId, flag)
    }
}
