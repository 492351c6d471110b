package ui.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the dialog's follow-up step on the main thread
suspend fun upgradedDialogCoroutine(owner: UpgradedDialogFragment) {
    // Switches to the main thread because marking the dialog dismissed may touch its UI state.
    withContext(Dispatchers.Main) {
        owner.markDismissed()
    }
}
