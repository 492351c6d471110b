/*
 * Records a like or unlike on a comment or a reply in three steps: the local repository state,
 * then the server request, then event-bus events. The comment path runs inline here. The reply
 * path hands its work to ReplyLikeStatusUpdate. Each call starts its own IO coroutine and returns
 * at once, with NewsCoroutines.exceptionHandler installed in that coroutine's context.
 */
package app.comment

import app.net.errors.RetryStateHolder
import app.repository.offline.NewsRepository
import app.util.NewsCoroutines
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.core.eventbus.CommentLikeChangeEvent
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.UpLoadCommentLikeSuccess
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

object CommentLikeHelper {
    /**
     * Created on first use and shared with ReplyLikeStatusUpdate, which reads it through this
     * object.
     */
    val repository by lazy { NewsRepository.instance }

    // Event: Update comment Like status
    fun updateCommentLikeStatus(type: Int, comment: Comment, praise: Boolean) {
        // A new scope on every call, not tied to any lifecycle, so the work continues after the
        // caller has moved on.
        CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionHandler).launch {
            // A reply id of 0 marks a like on the comment itself, and the change event at the end
            // uses the same 0.
            repository.updateLikeStatus(
                comment.newsId, comment.id, 0, if (praise) 1 else 0
            )
            // Only likes are recorded, never unlikes; news 12 and comment 5 give the key "12_5".
            if (praise) {
                UpEventHelper.recordInterAct(comment.newsId.toString() + "_" + comment.id)
            }

            withContext(Dispatchers.IO) {
                val resultVal = RetryStateHolder.instance.executeWithConfig {
                    likeComment(
                        HashMap<String, String>().apply {
                            put("obj_type", type.toString())
                            put("news_id", comment.newsId.toString())
                            put("comment_id", comment.id.toString())
                            // The cancel flag is the inverse of praise, so a like sends "0".
                            put("cancel", if (praise) "0" else "1")
                            // A fresh random UUID is sent on every request.
                            put("client_id",  UUID.randomUUID().toString())
                        }
                    )
                }
                // The success event is posted only when the response's nested data is non-null,
                // and it carries the id the server returned.
                resultVal.data?.data?.let {
                    EventBusHolder.lazyBus.value?.post(false, UpLoadCommentLikeSuccess::class.java.name, UpLoadCommentLikeSuccess(
                        it.id
                    )
                    )
                }
            }

            // This is posted after the request block finishes, even when the response has no data.
            // An exception thrown earlier in the coroutine skips it.
            EventBusHolder.lazyBus.value?.post(false, CommentLikeChangeEvent::class.java.name, CommentLikeChangeEvent(
                comment.newsId, comment.id, 0, praise
            )
            )
        }
    }

    /** Likes or unlikes a reply (the reply's like button): local state, server, then events. */
    fun commit(reply: ReplyComment, type: Int, praise: Boolean) {
        CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionHandler).launch {
            ReplyLikeStatusUpdate(reply, praise, type).update()
        }
    }
}
