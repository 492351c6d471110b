package ui.dialog

import kotlinx.coroutines.delay

// After the last attempt the dialog leaves the popup queue; otherwise it waits and retries.
internal suspend fun DeeplinkTalmeRenDialog.retryDelay(count: Int) {
    // With retries starting at zero, this gives three attempts spaced three seconds apart before
    // giving up.
    if (count == 2) {
        popupQueue?.queue?.remove(this)
        popupQueue?.checkNext()
    } else {
        delay(3000)
        retry(count + 1)
    }
}

/**
 * The report request of attempt count failed: waits and loads again, or after the last attempt lets
 * the next popup of the queue show; then noReDealError is told the attempt and the dialog when no
 * attempt is left.
 */
internal suspend fun RetryDelayJob(
    count: Int,
    dialog: DeeplinkTalmeRenDialog,
    noReDealError: (Int, DeeplinkTalmeRenDialog) -> Unit
) {
    dialog.retryDelay(count)
    if (count == 2) {
        noReDealError(count, dialog)
    }
}
