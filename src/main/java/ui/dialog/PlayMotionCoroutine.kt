/*
 * Animates the guide's MotionLayout from its current state to its end state.
 */
package ui.dialog

import app.binding.VideoSubscriptionGuideBinding

internal fun playMotion(
    binding: VideoSubscriptionGuideBinding
) {
    binding.motionSub.transitionToEnd()
}
