/*
 * Lets a posted Runnable call rateStar with the stored position inside the owner fragment's
 * lifecycleScope.
 */
package ui.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DelayedLaunchRunnable(
    private val owner: RateDialogFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        owner.lifecycleScope.launch {
            owner.rateStar(position)
        }
    }
}
