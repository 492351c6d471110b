/*
 * Runs the guide's motion layout transition toward its end state.
 */
package ui.dialog

import app.binding.VideoSubscriptionGuideBBinding

suspend fun StartMotionCoroutine(binding: VideoSubscriptionGuideBBinding) {
    binding.motionSub.transitionToEnd()
}
