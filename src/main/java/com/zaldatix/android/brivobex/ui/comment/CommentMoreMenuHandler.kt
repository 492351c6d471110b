/*
 * Routes comment-list item events to their actions: the event type picks the branch, and the
 * item's runtime type (Comment or ReplyComment) decides whether that branch does anything, so an
 * unmatched pair is ignored. Each path reads the news type, news id, comment type and fragment
 * manager from the fragment.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import ui.dialog.CommentMenuDialogFragment
import ui.dialog.CommentMoreFragment
import com.zaldatix.android.brivobex.ui.comment.CopyCommentAction2 as ReplyCopyClickAction
import com.zaldatix.android.brivobex.ui.comment.CopyCommentContentAction as CommentCopyClickAction

class CommentMoreMenuHandler(
    private val fragment: CommentListFragment
) : (View, Any, TrackingEvent) -> Unit {
    override fun invoke(v: View, item: Any, type: TrackingEvent) {
        when (type) {
            TrackingEvent.REPLY -> if (item is Comment) {
                // When the fragment's helper is null, no reply is started; for a Comment, its own
                // id is passed as the target comment.
                fragment.helper?.run {
                    launch(fragment.newsObjType, fragment.newsId, item.id, item.content, item.userName, item.userId)
                }
            }

            // Both item types open the same page with their own user id and name; any other item
            // type does nothing.
            TrackingEvent.USER, TrackingEvent.CLICK_USER -> if (item is Comment) {
                UserHomePageActivity.start(fragment.requireActivity(), item.userId, item.userName, fragment.commentType)
            } else if (item is ReplyComment) {
                UserHomePageActivity.start(fragment.requireActivity(), item.userId, item.userName, fragment.commentType)
            }

            // Own items open the edit/delete dialog, others the copy/block/report menu
            TrackingEvent.MORE, TrackingEvent.CLICK_REPLY_MENU -> if (item is ReplyComment) {
                // Only an isSelf value of 1 counts as the user's own reply; any other value falls
                // through to the menu.
                if (item.isSelf == 1) {
                    // If the fragment has no news loaded, no dialog is shown at all.
                    fragment.news?.let {
                        CommentMoreFragment(
                            fragment.newsObjType,
                            it,
                            item.commentId,
                            item.id,
                            item.content
                        ).showDialog(fragment.childFragmentManager)
                    }
                } else {
                    // The menu gets the author and four callbacks built around this reply: copy,
                    // block, report user and report reply.
                    CommentMenuDialogFragment.show(
                        fragment.childFragmentManager,
                        item.userId,
                        item.userName,
                        ReplyCopyClickAction(fragment, item),
                        BlockUserClickAction(fragment, item),
                        ReportUserClickAction(fragment, item),
                        ReportReplyAction(fragment, item)
                    )
                }
            } else if (item is Comment) {
                if (item.isSelf == 1) {
                    fragment.news?.let {
                        // A top-level comment passes its own id as the comment id and 0 as the
                        // reply id.
                        CommentMoreFragment(
                            fragment.newsObjType,
                            it,
                            item.id,
                            0,
                            item.content
                        ).showDialog(fragment.childFragmentManager)
                    }
                } else {
                    CommentMenuDialogFragment.show(
                        fragment.childFragmentManager,
                        item.userId,
                        item.userName,
                        CommentCopyClickAction(fragment, item),
                        CommentBlockUsersAction(fragment, item),
                        CommentReportUsersAction(fragment, item),
                        CommentReportAction(fragment, item)
                    )
                }
            }

            // For a reply, the parent comment id is the target, and the reply's own id is passed
            // as an extra last argument.
            TrackingEvent.CLICK_REPLY -> if (item is ReplyComment) {
                fragment.helper?.run {
                    launch(
                        fragment.newsObjType,
                        fragment.newsId,
                        item.commentId,
                        item.content,
                        item.userName,
                        item.userId,
                        item.id
                    )
                }
            }

            // Only top-level comments can open the replies list, keyed by their own id.
            TrackingEvent.LOOK_MORE -> if (item is Comment) {
                RepliesListActivity.startDefault(fragment.requireActivity(), fragment.newsObjType, fragment.newsId, item.id)
            }

            else -> {}
        }
    }
}
