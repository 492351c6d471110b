/*
 * Keeps an animation looping by starting the held ObjectAnimator again each time a listened
 * animation ends.
 */
package app.news.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class LoopAnimatorListener(private val animator: ObjectAnimator) :
        AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.start()
    }
}
