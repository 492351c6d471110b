/*
 * Lets a posted Runnable call ResetMotionProgressCoroutine with the stored MotionLayout and
 * binding inside the owner fragment's lifecycleScope, so the work is cancelled along with that
 * scope.
 */
package ui.dialog

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import app.binding.VideoSubscriptionGuideBBinding
import kotlinx.coroutines.launch

class MotionLaunchRunnable(
    private val owner: VideoSubscriptionGuideBFragment,
    private val layout: MotionLayout,
    private val binding: VideoSubscriptionGuideBBinding
) : Runnable {
    override fun run() {
        owner.lifecycleScope.launch {
            ResetMotionProgressCoroutine(layout, binding)
        }
    }
}
