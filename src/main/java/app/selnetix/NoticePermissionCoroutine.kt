package app.selnetix

import app.util.PopupQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 300 ms, then on the main thread shows the next queued popup.
 */
private suspend fun BaseActivity<*>.noticePermissionCoroutine(
    permissionHelper: PopupQueue
) {
    delay(300L)
    withContext(Dispatchers.Main) {
        // These checks run after the delay, so an activity that closes during the wait shows
        // nothing.
        if (autoShowDialogs && !isFinishing && !isDestroyed) {
            permissionHelper.showNext()
        }
    }
}
