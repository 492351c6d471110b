package app.dispatch2

import app.follow.FollowFragment
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.comment.CommentListFragment
import com.zaldatix.android.brivobex.ui.comment.NewsCommentHelper

/** The comment list's input launcher. */
internal val CommentListFragment.actionHelper: NewsCommentHelper?
    get() = helper

/** Opens the comment input for the news after delayMillis. */
internal fun NewsCommentHelper.showCommentInput(objType: Int, newsId: Long, delayMillis: Long) =
    launch(objType, newsId, delayMillis = delayMillis)

/** Pull-to-refresh of the follow page: loads the current page of recommendations again. */
internal fun FollowFragment.refresh() = followViewModel.loadRecommendList(pageNumber)

/** A missing value is reported as the text "null". */
internal fun UpEventHelper.reportEventWithValue(event: String, p1: String, s1: String?) =
    reportEventWithValue(event, p1, s1.toString())
