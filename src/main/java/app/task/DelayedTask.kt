package app.task

import app.binding.VideoSubscriptionGuideBBinding

/**
 * Posted once the subscription guide is laid out. Kind 3 expects the guide fragment as owner
 * and its binding as arg, and plays the guide's motion to its end state.
 */
class DelayedTask(
    private val owner: Any,
    private val arg: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val binding = arg as VideoSubscriptionGuideBBinding
                binding.motionSub.transitionToEnd()
            }
        }
    }
}
