package anim

import android.animation.ValueAnimator
import android.view.View

/**
 * Scales the view on both axes to the animated value.
 */
class ScaleUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }
}
