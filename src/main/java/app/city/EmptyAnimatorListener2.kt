/*
 * Implements every Animator callback as a no-op, for places where a listener is required but
 * nothing should happen.
 */
package app.city

import android.animation.Animator

class EmptyAnimatorListener2 : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
