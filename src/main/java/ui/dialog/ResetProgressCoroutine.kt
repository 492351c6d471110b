/*
 * Rewinds the guide's MotionLayout to the start and replays it only while the action card is
 * enabled.
 */
package ui.dialog

import androidx.constraintlayout.motion.widget.MotionLayout
import app.binding.VideoSubscriptionGuideBinding

internal fun resetProgress(
    motionLayout: MotionLayout,
    binding: VideoSubscriptionGuideBinding
) {
    motionLayout.progress=0f
    if (binding.cardAction.isEnabled){
        motionLayout.transitionToEnd()
    }

}
