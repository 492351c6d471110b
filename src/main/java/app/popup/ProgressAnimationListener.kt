/*
 * Copies each animated value into the card's progress bar, truncating toward zero, so 42.9 becomes
 * 42.
 */
package app.popup

import android.animation.ValueAnimator
import app.binding.ProgressCardBinding

/**
 * 进度条动画监听器
 */
class ProgressAnimationListener(private val binding: ProgressCardBinding) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires the animator to produce Float values.
        binding.progress.progress = (animation.animatedValue as Float).toInt()
    }
}
