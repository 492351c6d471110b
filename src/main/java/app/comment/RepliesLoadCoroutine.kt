/*
 * Loads one page of replies to a comment and publishes it through viewModel.replyListData. On page
 * 1 it merges the locally stored hide and like records for this comment into the view model's
 * sets, which then apply to every later page. The page is fetched through RetryStateHolder.
 * Replies from blocked users and hidden reply ids are dropped, and liked replies are marked. On
 * any failure, null is posted instead of data.
 */
package app.comment

import app.net.errors.RetryStateHolder
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyList
import java.util.ArrayList
import java.util.HashMap

suspend fun InnerReplyCoroutine(
    pageNo: Int,
    viewModel: RepliesListModel,
    newsId: Long,
    commentId: Long,
    objType: Int,
    isFromNotification: Boolean,
) {
    // The first page also loads the locally stored hide and like records
    if (pageNo == 1) {
        val commentRecords = viewModel.appDatabase.commentRecordDao()
            .queryByNews(newsId).filter { it.commentId == commentId }
        viewModel.hiddenIds.addAll(
            commentRecords.filter { it.isHide }.map { it.replyId }
        )
        viewModel.likedIds.addAll(
            commentRecords.filter { it.isLike }.map { it.replyId }
        )
    }

    val params: HashMap<String, String> = HashMap()
    params["obj_type"] = objType.toString()
    params["news_id"] = newsId.toString()
    params["comment_id"] = commentId.toString()
    params["page_no"] = pageNo.toString()
    params["from_remind"] = if (isFromNotification) "1" else "0"
    val flowWrapper = RetryStateHolder.instance.executeWithConfig { getReplyList(params) }
    val response = flowWrapper.data
    // Observers receive null as the failure signal; the sets filled above stay populated.
    if (flowWrapper.exception != null || response == null || response.data == null || response.code != 0) {
        viewModel.replyListData.postValue(null)
        return
    }

    val data = response.data
    val list: MutableList<ReplyComment> = ArrayList()
    for (replyComment in data.list) {
        if (BlockUserHelper.isUserBlocked(replyComment.userId)) {
            continue
        }
        list.add(replyComment)
    }

    val finalData = list.toMutableList()
    finalData.removeIf { viewModel.hiddenIds.contains(it.id) }
    // Only raises like to 1; a like already set by the server is never cleared here.
    finalData.forEach { reply -> if (viewModel.likedIds.contains(reply.id)) {
        reply.like = 1
    } }

    // The like state of the parent comment is kept under id 0
    if (pageNo == 1) {
        // Overrides the server value: without a local record under id 0, the parent comment shows
        // as not liked.
        data.comment.like = if (viewModel.likedIds.contains(0L)) { 1 } else { 0 }
    }

    data.list = finalData
    viewModel.replyListData.postValue(data)
}
