package utils

import android.animation.ValueAnimator
import android.view.View

/**
 * Layout helpers for ad containers.
 */
object LayoutUtil {

    /** Grows (or shrinks) the view's height from its current height to [height] px. */
    @JvmStatic
    fun setAnimationHeight(view: View, height: Int) {
        val params = view.layoutParams ?: return
        val from = if (view.height > 0) view.height else 0
        if (from == height) {
            params.height = height
            view.layoutParams = params
            return
        }
        ValueAnimator.ofInt(from, height).apply {
            duration = 300L
            addUpdateListener {
                params.height = it.animatedValue as Int
                view.layoutParams = params
            }
            start()
        }
    }
}
