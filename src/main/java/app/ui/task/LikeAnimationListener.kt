/*
 * When the like animation ends, this enables the owner's middle container again and hides the
 * animation view, so the next like can show it again. The other callbacks do nothing.
 */
package app.ui.task

import android.animation.Animator
import android.view.View

class LikeAnimationListener(private val owner: BaseCommentView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        owner.binding?.apply {
            middleContainer.isEnabled = true
            owner.likeAnimation?.visibility = View.GONE
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
