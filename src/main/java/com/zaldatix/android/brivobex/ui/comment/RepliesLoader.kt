/*
 * Applies one fetched page of replies to RepliesListActivity. Replies are mapped to list rows on
 * the IO dispatcher, and the paging state is updated. Page 1 also fills the main comment header
 * and like state, then replaces the adapter items; later pages are appended instead. Every call
 * ends by showing either the empty view or the list, depending on whether the adapter holds any
 * items.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.view.View
import app.ui.task.EmptyView
import app.util.HeaderThemeHelper
import app.util.TimeFormatter
import app.lifecycle.ImageLoader
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.CommentModel
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RepliesLoader(
    private val replyList: ReplyList?,
    private val activity: RepliesListActivity) {

    suspend fun load() {
        val replyList = replyList
        // A null page skips paging and adapter updates, but the empty-view check below still runs.
        if (replyList != null) {
            val list = withContext(Dispatchers.IO) {
                val newList: List<CommentModel> = replyList.list.map { CommentModel.CommentSecondary(it) }
                newList
            }.toMutableList()
            // The last page is reached when the next page number stays the current one
            activity.hasMore = (activity.page != replyList.nextPageNo)
            // The no-more hint is added after the mapped replies, so it is the last row of the
            // final page.
            if (!activity.hasMore) {
                val noMoreText: String = activity.getString(R.string.App_Comment_No_More)
                list.add(CommentModel.CommentNoMoreHint(noMoreText))
            }
            // On page 1 the main comment is inserted at index 0, ahead of the replies and any
            // hint; three replies give rows main, r1, r2, r3.
            if (activity.page == 1) {
                val comment = replyList.comment
                list.add(0, CommentModel.CommentMain(comment))
                activity.binding.likeCount.text = comment.likeCount.toString()
                if (comment.isLike)
                    activity.binding.likeIcon.setImageResource(R.drawable.ic_fabulous_selector)
                else
                    activity.binding.likeIcon.setImageResource(R.drawable.ic_fabulous_normal)

                val header = activity.binding.header
                val avatar = header.avatar
                val context = activity.binding.root.context
                val avatarBackground = HeaderThemeHelper.backgroundForId(comment.userId)
                avatar.setBackgroundResource(avatarBackground)
                header.avatarBackground.setBackgroundResource(R.color.c1_1)
                if (comment.hasAvatar()) {
                    ImageLoader.with(header.avatar)
                        .load(comment.avatar)
                        .into(header.avatar)
                } else {
                    if (comment.hasUserName()) {
                        header.avatarText.text = comment.nameAsAvatar
                    } else {
                        // With neither an avatar nor a user name, the avatar shows the letter U.
                        header.avatarText.text = "U"
                    }
                }
                header.userName.text = comment.userName
                val tvMe = header.tvMe
                val currentUser = UserSession.getCurrentUser()
                // The me label appears only when a user is logged in and that user owns the
                // comment.
                tvMe.visibility = if (currentUser != null && comment.userId == currentUser.id) View.VISIBLE else View.GONE
                header.time.text = TimeFormatter.formatTime(context, comment.createTime)

                header.content.text = comment.content

                activity.updateLikeState(comment)
                // Stored here so that the copy action copies this main comment's text.
                activity.selectedComment = comment
                // setItems replaces the whole list; only later pages use addItems, which appends.
                activity.adapter.setItems(list)
            } else {
                activity.adapter.addItems(list)
            }
            // This runs after the hasMore check, so the next load compares against the page
            // reached now. For example, page 1 with nextPageNo 2 sets page to 2, and a later reply
            // still saying 2 ends paging.
            activity.page = replyList.nextPageNo
        }
        if (activity.adapter.itemCount == 0) {
            // The empty view is created and attached to the root only once, then reused by later
            // loads.
            if (activity.emptyView == null) {
                activity.emptyView = EmptyView(activity)
                activity.emptyView?.setTipTxt(R.string.App_commet_notexist)
                activity.emptyView?.attachTo(activity.binding.root)
            }
            activity.emptyView?.visibility = View.VISIBLE
            activity.binding.list.visibility = View.GONE
        } else {
            activity.emptyView?.visibility = View.GONE
            activity.binding.list.visibility = View.VISIBLE
        }
    }

}
