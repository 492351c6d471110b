/*
 * Restarts the subscribe button animation: it rewinds the MotionLayout to progress 0 and plays it
 * to the end only while cardAction is enabled.
 */
package app.vip

import androidx.constraintlayout.motion.widget.MotionLayout
import app.binding.FragmentProductBinding

class ResetMotionProgressCoroutine (
    private val layout: MotionLayout,
    private val binding: FragmentProductBinding
        ){
    suspend operator fun invoke() {
        layout.setProgress(0f)
        if (binding.cardAction.isEnabled) {
            layout.transitionToEnd()
        }
    }
}
