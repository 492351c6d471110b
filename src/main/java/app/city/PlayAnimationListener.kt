/*
 * Hides the play Lottie overlay of a video pager view holder once its animation finishes; start,
 * cancel and repeat are ignored.
 */
package app.city

import android.animation.Animator
import android.view.View
import app.city.VideoPagerAdapter.ExoPlayerViewHolder

class PlayAnimationListener(val binding: ExoPlayerViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Only a normal finish hides the overlay; a cancelled animation leaves it visible.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding.binding.lottiePlay.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
