/*
 * On each animation frame, this stores the animated float in the view's values array at this
 * listener's index, then redraws the view.
 */
package app.ui.task

import android.animation.ValueAnimator
import com.zaldatix.android.brivobex.widget.WaveTextView

class WaveTextAnimatorListener(private val textView: WaveTextView, private val index: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.values[index] = animation.animatedValue as Float
        textView.invalidate()
    }
}
