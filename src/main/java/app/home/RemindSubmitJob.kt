/*
 * Builds the string parameter map for a remind toggle and sends it in one request, choosing the
 * endpoint by type. For types 1, 2 and 3, object type, news id, comment id, reply id and the flag
 * go through ReplyRemindRequest to the comment-remind call. Any other type sends only object type,
 * news id and flag through CommentRemindRequest to the content-remind call. The executeWithConfig
 * result is returned unchanged.
 */
package app.home

import app.http.api.ApiDelegateDefaults
import app.http.api.ApiResult
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.BaseResponse

internal class RemindSubmitJob(
    private val type: Int,
    private val objType: Int,
    private val newsId: Long,
    private val commentId: Long,
    private val replyId: Long,
    private val noticeFlag: Boolean,
) {
    suspend fun run(): ApiResult<BaseResponse<Boolean>> {
        // The boolean is sent as text, so true gives notice_flag "1" and false gives "0".
        val flagValue = if (noticeFlag) "1" else "0"
        // Types 1 to 3 carry comment and reply ids; other types only the news id
        return if (type == 1 || type == 2 || type == 3) {
            val replyMap = HashMap<String, String>()
            replyMap["obj_type"] = objType.toString()
            replyMap["news_id"] = newsId.toString()
            replyMap["comment_id"] = commentId.toString()
            replyMap["reply_id"] = replyId.toString()
            replyMap["notice_flag"] = flagValue
            ApiDelegateDefaults.executeWithConfig(RetryStateHolder.getInstance(), null) {
                ReplyRemindRequest(replyMap).invoke(this)
            }
        } else {
            val contentMap = HashMap<String, String>()
            contentMap["obj_type"] = objType.toString()
            contentMap["news_id"] = newsId.toString()
            contentMap["notice_flag"] = flagValue
            ApiDelegateDefaults.executeWithConfig(RetryStateHolder.getInstance(), null) {
                CommentRemindRequest(contentMap).invoke(this)
            }
        }
    }
}
