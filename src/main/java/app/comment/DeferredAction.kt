/*
 * A Runnable that carries out one of three deferred UI actions, chosen by type. targetObj must be
 * the class that type expects, or the cast throws a ClassCastException.
 */
package app.comment

import androidx.core.view.isVisible
import com.zaldatix.android.brivobex.ui.comment.CommentListFragment
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import app.binding.VipGuideBinding

class DeferredAction(private val targetObj: Any,
    private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val target = targetObj as CommentListFragment
                // Opens the comment writer with a 400 ms keyboard delay; does nothing without a
                // helper.
                target.helper?.launch(
                    target.newsObjType, target.newsId, delayMillis = 400L
                )
            }
            1 -> {
                val target = targetObj as NewsDetailActivity
                // The share guide appears only while the like/share view is visible and news is
                // loaded, and the !! below relies on this check.
                if (target.binding.likeShareView.isVisible && null != target.news) {
                    target.guideSharePost.showForPostDiscuss(
                        target.news!!, target.supportFragmentManager,
                    )
                }
            }
            else -> {
                val target = targetObj as VipGuideBinding
                target.guideView.refreshWithoutPosition()
            }
        }
    }
}
