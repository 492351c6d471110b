/*
 * Builds and starts the intent that opens NewsCommentActivity. The object type, news id, reply
 * target and delay go in as EX_KEY_ extras. Click logging is launched as a separate coroutine on
 * NewsCoroutines.mainScope and does not hold up the launch.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.launch
import app.util.NewsCoroutines

/** Opens [NewsCommentActivity] for a news item. */
class NewsCommentHelper(val fragmentActivity: FragmentActivity) {

    /**
     * Each entry carries a label string, and from is fixed to REPLIES.
     */
    enum class CommentFrom(val label: String) {
        DETAIL("Detail"),
        REPLIES("Replies"),
        ELECTION_DISCUSS("Election_PostComment"),
    }

    val from = CommentFrom.REPLIES
    /**
     * CommentRepoProvider is created the first time the lazy's value is read, not when the helper
     * is built.
     */
    val lazyHelper = lazy { CommentRepoProvider() }

    fun launch(
        objType: Int,
        newsId: Long,
        commentId: Long = -1L,
        replyContent: String = "",
        replyName: String = "",
        replyUserId: Long = 0,
        replyId: Long = 0,
        delayMillis: Long = 200L,
    ) {
        // A newsId of 0 or below does nothing: nothing is logged and no activity is started.
        if (newsId > 0) {
            NewsCoroutines.mainScope.launch {
                CommentClickLogger(this@NewsCommentHelper, newsId, objType).logClick()
            }
            val context: Context = fragmentActivity
            val intent = Intent(context, NewsCommentActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("EX_KEY_OBJ_TYPE", objType)
            intent.putExtra("EX_KEY_NEWS_ID", newsId)
            intent.putExtra("EX_KEY_COMMENT_ID", commentId)
            intent.putExtra("EX_KEY_REPLY_CONTENT", replyContent)
            intent.putExtra("EX_KEY_REPLY_NAME", replyName)
            intent.putExtra("EX_KEY_REPLY_USER_ID", replyUserId)
            intent.putExtra("EX_KEY_REPLY_ID", replyId)
            intent.putExtra("EX_KEY_DELAY_MILLIS", delayMillis)
            context.startActivity(intent)
        }
    }
}
