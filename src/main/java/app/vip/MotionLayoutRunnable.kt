/*
 * When run, launches ResetMotionProgressCoroutine with the given layout and binding in the
 * fragment's lifecycle scope. The coroutine is cancelled if that lifecycle is destroyed first.
 */
package app.vip

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentProductBinding
import kotlinx.coroutines.launch

class MotionLayoutRunnable(
    private val fragment: ProductFragment,
    private val view: MotionLayout,
    private val binding: FragmentProductBinding
) : Runnable {
    override fun run() {
        fragment.lifecycleScope.launch {
            ResetMotionProgressCoroutine(view, binding)()
        }
    }
}
