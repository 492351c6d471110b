/*
 * Starts the held ObjectAnimator again whenever an animation it listens to ends; on that same
 * animator, this loops it.
 */
package app.news.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class AnimatorRestartListener(val animator: ObjectAnimator): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animator.start()
    }
}
