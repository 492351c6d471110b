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
