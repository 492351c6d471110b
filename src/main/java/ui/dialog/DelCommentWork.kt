/*
 * Deletes a comment picked in CommentMoreFragment. delComment shows a loading dialog, logs the
 * interaction and sends the request on the IO dispatcher. On success it lowers the cached comment
 * count, posts DelCommentEvent and closes the dialog, while every failure only shows a toast.
 * Because it shows and dismisses dialogs around the IO blocks, it has to run in a main-thread
 * coroutine.
 */
package ui.dialog

import app.bus.EventBusHolder
import app.net.errors.RetryStateHolder
import app.net.errors.NewsApiService
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelCommentWork(private val dialog: CommentMoreFragment) {
    suspend fun delComment() {
        dialog.loadingDialog.showDialog(dialog.parentFragmentManager)
        NewsEvent.onNewsEvent(dialog.news, NewsInterActiveEnum.ActionNotComment)

        val (resp, err) = withContext(Dispatchers.IO) {
            DelCommentRequest(dialog).send()
        }
        // Dismissed before the result is checked, so the spinner closes on success and on failure
        // alike.
        dialog.loadingDialog.dismissDialog()

        // A transport error or a missing body is a failure. A body is a success only when code is
        // 0 (the answer carries no data).
        if (err != null || resp == null) {
            NewsUiUtils.showToastResource(R.string.App_Common_Action_Fail)
        } else if (resp.code == 0) {
            NewsUiUtils.showToastResource(R.string.App_Common_Action_Success)
            withContext(Dispatchers.IO) {
                // Runs after the success toast; the database read and write stay off the main
                // thread.
                DecreaseCommentCount(dialog).decrease()
            }
            val event = DelCommentEvent(dialog.news.newsId, dialog.commentId, dialog.replyId)
            val eventBus = EventBusHolder.get()
            // Without a bus the event is skipped, but the dialog is still dismissed.
            if (eventBus != null) {
                eventBus.postEvent(
                    false,
                    DelCommentEvent::class.java.name,
                    event,
                )
            }
            dialog.dismissDialog()
        } else {
            NewsUiUtils.showToastResource(R.string.App_Common_Action_Fail)
        }
    }

    /**
     * Sends object type, news, comment and reply ids as strings in one form map.
     */
    private class DelCommentRequest(private val dialog: CommentMoreFragment) {
        suspend fun send() =
            HashMap<String, String>().apply {
                this["obj_type"] = dialog.objType.toString()
                this["news_id"] = dialog.news.newsId.toString()
                put("comment_id", dialog.commentId.toString())
                put("reply_id", dialog.replyId.toString())
            }.let {
                // executeWithConfig supplies the NewsApiService as the lambda's receiver, which is
                // passed on to SendDelCommentRequest.
                RetryStateHolder.instance.executeWithConfig {
                    SendDelCommentRequest(it)(this)
                }
            }

        private class SendDelCommentRequest(private val map: HashMap<String, String>) {
            suspend operator fun invoke(service: NewsApiService) =
                service.deleteComment(map)
        }
    }

    private class DecreaseCommentCount(private val dialog: CommentMoreFragment) {
        suspend fun decrease() {
            // If the news row is not stored locally nothing changes; otherwise the count is
            // lowered by one in memory and the new commentCount is written back.
            val news = dialog.appDatabase.newsDao().findNewsByIdLite(dialog.news.newsId)
            if (news != null) {
                news.commentCountAdd(-1)
                dialog.appDatabase.newsDao().updateShowCount(news.newsId, news.commentCount)
            }
        }
    }
}
