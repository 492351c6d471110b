/*
 * Toggles a comment or reply reminder and reports the outcome to NoticeViewModel. It raises the
 * loading flag, runs RemindSubmitJob on the IO dispatcher, and then lowers the flag. Finally it
 * posts a Triple of success, comment id and reply id, so observers can tell which item the result
 * belongs to.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetCommentRemindJob(
    private val viewModel: NoticeViewModel,
    private val commentId: Long,
    private val replyId: Long,
    private val type: Int,
    private val objType: Int,
    private val newsId: Long,
    private val noticeFlag: Boolean,
) {
    suspend fun run() {
        viewModel.loadingLiveData.postValue(true)
        // withContext waits for the submit to return, so the result is read only after the request
        // has ended.
        val submitResult = withContext(Dispatchers.IO) {
            RemindSubmitJob(
                type = type,
                objType = objType,
                commentId = commentId,
                newsId = newsId,
                replyId = replyId,
                noticeFlag = noticeFlag,
            ).run()
        }
        val data = submitResult.data
        val exception = submitResult.exception
        viewModel.loadingLiveData.postValue(false)
        // Success needs no exception, a response body, code 0 and non-null data; for example, code
        // 0 with null data still posts false.
        if (exception == null && data != null) {
            if (data.code == 0 && data.data != null) {
                viewModel.commentRemindLiveData.postValue(Triple(true, commentId, replyId))
            } else {
                viewModel.commentRemindLiveData.postValue(Triple(false, commentId, replyId))
            }
        } else {
            viewModel.commentRemindLiveData.postValue(Triple(false, commentId, replyId))
        }
    }
}
