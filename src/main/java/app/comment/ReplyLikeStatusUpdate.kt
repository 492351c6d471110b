/*
 * Carries out one like or unlike on a reply as a suspend sequence: local repository update, an
 * interaction record on likes, the server request through RetryStateHolder, then bus events. It
 * runs in the caller's coroutine, which CommentLikeHelper.commit starts on IO.
 */
package app.comment

import app.net.errors.RetryStateHolder
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.core.eventbus.CommentLikeChangeEvent
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.UpLoadReplyLikeSuccess
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class ReplyLikeStatusUpdate(val reply: ReplyComment, val praise: Boolean, private val type: Int) {
    suspend fun update() {
        // Local state is keyed by news, comment and reply id.
        CommentLikeHelper.repository.updateLikeStatus(
            reply.newsId, reply.commentId, reply.id, if (praise) 1 else 0
        )
        if (praise) {
            // The key uses the comment id, not the reply id, so every reply under comment 5 of
            // news 12 records "12_5".
            UpEventHelper.recordInterAct(reply.newsId.toString() + "_" + reply.commentId)
        }

        withContext(Dispatchers.IO) {
            val resultVal = RetryStateHolder.instance.executeWithConfig {
                likeReply(
                    HashMap<String, String>().apply {
                        put("obj_type", type.toString())
                        put("news_id", reply.newsId.toString())
                        put("comment_id", reply.commentId.toString())
                        put("reply_id", reply.id.toString())
                        // A like sends "0" and an unlike sends "1".
                        put("cancel", if (praise) "0" else "1")
                        put("client_id", UUID.randomUUID().toString())
                    }
                )
            }

            // The success event is posted only when the server returned data, and it carries the
            // returned id.
            resultVal.data?.data?.let {
                EventBusHolder.lazyBus.value?.post(false, UpLoadReplyLikeSuccess::class.java.name, UpLoadReplyLikeSuccess(
                    it.id
                )
                )
            }
        }
        // Unlike the comment path, which passes 0, this event carries the real reply id.
        EventBusHolder.lazyBus.value?.post(false, CommentLikeChangeEvent::class.java.name, CommentLikeChangeEvent(
            reply.newsId, reply.commentId, reply.id, praise
        )
        )
    }
}
