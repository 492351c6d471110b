/*
 * Implements every Animator.AnimatorListener callback as an empty body, for callers that need a
 * listener but ignore all events.
 */
package app.city

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
