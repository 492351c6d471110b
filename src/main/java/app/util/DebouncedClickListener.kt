package app.util

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Listeners that share one LongRef also share one debounce window.
 */
class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    // Runs the action on the first click, after the interval has passed, or when the clock went back.
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - lastClickTime.element
        // Example: with an interval of 500, a last click at 1000 and a new click at 1300, the
        // click is ignored; a click at 1500 runs.
        if (lastClickTime.element == 0L || elapsedTime <= 0 || elapsedTime >= intervalMillis) {
            // Only accepted clicks reset the time, so ignored clicks don't extend the wait.
            lastClickTime.element = currentTime
            action(v)
        }
    }
}
