/*
 * Acts only when an animation on a hot comment view ends: it re-enables the action view and hides
 * the mask, and skips either step when its target is null. Start, repeat and cancel do nothing. A
 * cancelled Animator still gets onAnimationEnd afterwards, so the view is restored either way.
 */
package app.ui.task

import android.animation.Animator
import android.view.View
import com.zaldatix.android.brivobex.widget.NewsHotCommentView

class HotCommentAnimatorListener(private val commentView: NewsHotCommentView): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        commentView.actionBinding?.actionView?.isEnabled = true
        commentView.maskView?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
