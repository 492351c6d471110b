/*
 * Hides the keyboard when a binding exists, then dismisses the dialog, printing any failure.
 */
package ui.dialog

import app.binding.ContentBinding

internal suspend fun RateDialogFragment.ClosePopCoroutine () {
    try {
        binding?.let {
            hideKeyboard(it)
        }
        dismiss()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
