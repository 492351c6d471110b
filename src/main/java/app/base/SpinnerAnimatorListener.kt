/*
 * Turns each animator frame into the spinner drawable's rotation and redraws it; frames are
 * skipped while the activity has no drawable.
 */
package app.base

import android.animation.ValueAnimator
import app.ui.task.SpinnerDrawable
import com.zaldatix.android.brivobex.ui.MainActivity

class SpinnerAnimatorListener(private val activity: MainActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        val d: SpinnerDrawable? = activity.spinnerDrawable
        if (d != null) {
            // Wraps into the range 0 to 360, so 450 becomes 90.
            d.rotation = animatedValue % 360
            d.invalidateSelf()
        }
    }
}
