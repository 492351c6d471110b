/*
 * Animator listener that hides the holder's lottiePlay view when its animation ends, while start,
 * cancel and repeat do nothing, so a cancelled animation leaves it visible.
 */
package app.city

import android.animation.Animator
import android.view.View

class LottiePlayEndListener(val binding: VideoPagerAdapter.WebViewVideoViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.binding.lottiePlay.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
