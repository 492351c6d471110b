package app.city

import android.animation.Animator
import android.view.View

/**
 * Hides the play animation once it finishes so it does not stay over the content.
 */
class PlayAnimationListener(val binding: ExoPlayerViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.viewBinding.lottiePlay.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
