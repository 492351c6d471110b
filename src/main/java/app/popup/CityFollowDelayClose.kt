package app.popup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CityFollowTipPop.delayClose() {
    // Closes automatically after five seconds if the user has not acted.
    delay(5000L)
    // Skips dismissing once the activity is finishing or destroyed.
    if (activity.isFinishing || activity.isDestroyed) return
    withContext(Dispatchers.Main) {
        // The auto close reports false, so the caller can tell it from a click.
        onResult?.invoke(false)
        dismiss()
    }
}
