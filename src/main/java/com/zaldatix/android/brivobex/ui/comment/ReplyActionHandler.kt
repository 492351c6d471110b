/*
 * Dispatches clicks from the replies list to the activity. The tracking event type picks the
 * action, and the payload's type decides whether it applies. Replying to a comment or reply opens
 * the activity's reply panel, and user clicks open that user's home page. The menu click opens
 * either an options sheet for one's own reply or a menu of copy, block, report and reply-dialog
 * actions. A tap on hidden blocked content reveals it by refreshing the adapter. Unmatched events
 * or payload types do nothing.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import ui.dialog.CommentMenuDialogFragment
import ui.dialog.CommentMoreFragment
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity

/**
 * 所有评论操作点击统一在这处理
 * 二级评论操作
 */
class ReplyActionHandler(private val activity: RepliesListActivity) : (View, Any, TrackingEvent) -> Unit {

    override fun invoke(view: View, any: Any, type: TrackingEvent) {
        when (type) {
            //回复主评论
            TrackingEvent.CLICK_COMMENT -> {
                if (any is Comment) {
                    // Nothing happens while replyPanel is null. The main comment's own id is
                    // passed as the comment being replied to.
                    activity.replyPanel?.let {
                        it.launch(
                            activity.objType,
                            activity.newsId,
                            any.id,
                            any.content,
                            any.userName,
                            any.userId
                        )
                    }
                }
            }
            //查看用户主页
            TrackingEvent.CLICK_USER -> {
                if (any is Comment) {
                    // Both branches read the same fields from different payload types; any other
                    // payload type opens nothing.
                    UserHomePageActivity.start(activity, any.userId, any.userName, activity.resolveCommentSource())
                } else if (any is ReplyComment) {
                    UserHomePageActivity.start(activity, any.userId, any.userName, activity.resolveCommentSource())
                }
            }
            //点击回复
            TrackingEvent.CLICK_REPLY -> {
                if (any is ReplyComment) {
                    activity.replyPanel?.let {
                        // This passes the parent comment id, with this reply's id last, so the new
                        // reply stays under the same main comment.
                        it.launch(
                            activity.objType,
                            activity.newsId,
                            any.commentId,
                            any.content,
                            any.userName,
                            any.userId,
                            any.id
                        )
                    }
                }
            }
            //显示回复操作菜单
            TrackingEvent.CLICK_REPLY_MENU -> {
                if (any is ReplyComment) {
                    // isSelf equal to 1 opens the sheet for one's own reply; any other value opens
                    // the menu for others' replies.
                    if (any.isSelf == 1) {
                        // This is skipped entirely when activity.news is null.
                        activity.news?.run {
                            CommentMoreFragment(
                                activity.objType,
                                this,
                                any.commentId,
                                any.id,
                                any.content
                            ).showDialog(activity.supportFragmentManager)
                        }
                    } else {
                        // Each action receives the activity and this reply, so it acts on this
                        // reply only.
                        CommentMenuDialogFragment.show(
                            activity.supportFragmentManager,
                            any.userId,
                            any.userName,
                            CommentCopyAction(activity, any),
                            ReplyBlockUsersAction(activity, any),
                            ReplyReportUsersAction(activity, any),
                            ReplyDialogLauncher(activity, any)
                        )
                    }
                }
            }
            //回复 @ (tap on the hidden content of a blocked user: shows it)
            TrackingEvent.POPUP_BLOCK -> {
                if (any is ReplyComment) {
                    val referUserId = any.referUserId
                    activity.adapter.run {
                        // The referred user's id is added to the adapter's replyUserIds, and a
                        // full refresh redraws every row with it.
                        replyUserIds.add(referUserId)
                        notifyDataSetChanged()
                    }
                }
            }
            else -> {}
        }
    }
}
