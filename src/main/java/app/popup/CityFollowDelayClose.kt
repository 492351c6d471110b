package app.popup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CityFollowTipPop.delayClose() {
    // Closes automatically after five seconds if the user has not acted.
    delay(5000L)
    // Skips dismissing once the activity is finishing or destroyed, or the tip already closed
    // (tapped, or the screen paused) and reported its result.
    if (activity.isFinishing || activity.isDestroyed || !isShowing) return
    withContext(Dispatchers.Main) {
        // The auto close reports false, so the caller can tell it from a click.
        onResult?.invoke(false)
        dismiss()
    }
}
