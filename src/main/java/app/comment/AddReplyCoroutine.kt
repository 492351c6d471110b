/*
 * Posts a reply to a news comment on behalf of the activity. Before any request, it suppresses a
 * repeat of the last reply text stored in MMKV within five minutes. It also skips the request when
 * either id is a placeholder. Otherwise it sends the request through RetryStateHolder. Failures
 * only trigger fetchNewsInfo. A successful response either reaches onReplySuccess or, when the ban
 * check reports remaining days, opens the ban dialog on the main thread.
 */
package app.comment

import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.util.AppHelper
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.network.rsp.comment.AddReply
import com.zaldatix.android.brivobex.ui.comment.NewsCommentActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

suspend fun NewsCommentActivity.AddReplyCoroutine(content: String) {
    // Key for duplicate detection: newsId 5, commentId 7, replyId 0 and "hi" give "5,7,0,hi", so
    // equal text under another comment is not a duplicate.
    val replyText =
        "${newsId},${commentId},${replyId},${content}";
    val last_content = try {
        MMKV.defaultMMKV().decodeString("last_news_add_reply_content") ?: "";
    } catch (ex: Exception) {
        ex.toString();
        ""
    }
    // A failed read yields 0, so the elapsed time equals the current epoch millis, far beyond five
    // minutes, and the duplicate check cannot match.
    val last_time = try {
        MMKV.defaultMMKV().decodeLong("last_news_add_reply_time");
    } catch (ex: Exception) {
        ex.toString();
        0L
    }
    // The same reply sent again within five minutes is treated as already posted
    if (System.currentTimeMillis() - last_time <= TimeUnit.MINUTES.toMillis(5) && replyText == last_content) {
        withContext(Dispatchers.Main) {
            AddReplySuccessCoroutine(this@AddReplyCoroutine);
        }
        return
    }
    // Placeholder ids: no request, the reply is built locally
    if (commentId == 10000L || replyId == 10000L) {
        onReplySuccess(replyText, buildReplyComment(content))
        return
    }
    val params: HashMap<String, String> = HashMap()
    params["obj_type"] = objType.toString()
    params["news_id"] = newsId.toString()
    params["comment_id"] = commentId.toString()
    params["refer_id"] = replyId.toString()
    params["content"] = content
    if (isShowLocation) {
        params["show_location"] = "1"
        val currentUser: User? = UserSession.getCurrentUser()
        if (currentUser != null) {
            params["lat"] = currentUser.lat
            params["lon"] = currentUser.lon
        }
    } else {
        params["show_location"] = "0"
    }
    if (isAnonymous) {
        params["is_anonymous"] = "1"
    } else {
        params["is_anonymous"] = "0"
    }
    // Generated once per call, so every retry inside executeWithConfig sends the same client_id,
    // because the lambda captures this map.
    params["client_id"] = UUID.randomUUID().toString()
    val flowWrapper = RetryStateHolder.instance.executeWithConfig { postReply(params) }
    val response = flowWrapper.data
    // Transport failure or a missing body does not show an error here; it only refreshes the news
    // info.
    if (flowWrapper.exception != null || response == null) {
        fetchNewsInfo()
        return
    }
    val addReply = response.data
    if (response.code != 0 || addReply == null) {
        fetchNewsInfo()
        return
    }
    // Zero remaining days means no active ban, so the reply counts as posted.
    if (AppHelper.getRemainingDays(addReply.blackType, addReply.blackEndTime) == 0) {
        // -1 marks that the server returned no reply object; a locally built reply is then shown
        // instead.
        sentCommentId = if (addReply.reply == null) -1 else addReply.reply.commentId
        onReplySuccess(replyText, addReply.reply ?: buildReplyComment(content))
    } else {
        // UI work is switched to the main dispatcher because this suspend function may run
        // elsewhere.
        withContext(Dispatchers.Main) {
            AddReplyBlockedCoroutine(this@AddReplyCoroutine, response);
        }
    }
}
