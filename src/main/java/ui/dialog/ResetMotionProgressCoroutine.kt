/*
 * Rewinds the motion layout to its start and replays it only while the action card is enabled.
 */
package ui.dialog

import androidx.constraintlayout.motion.widget.MotionLayout

import app.binding.VideoSubscriptionGuideBBinding

suspend fun ResetMotionProgressCoroutine(
    motionSub: MotionLayout,
    binding: VideoSubscriptionGuideBBinding
) {
    motionSub.progress = 0f
    motionSub.takeIf { binding.cardAction.isEnabled }?.transitionToEnd()
}
