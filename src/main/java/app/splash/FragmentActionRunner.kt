/*
 * Wraps a DialogFragment extension block as a no-argument function that runs it on the given
 * permission dialog.
 */
package app.splash

import androidx.fragment.app.DialogFragment
import ui.dialog.FullScreenPermissionDialog

class FragmentActionRunner(private val block: DialogFragment.() -> Unit, private val dialogHost: FullScreenPermissionDialog) :
        Function0<Unit> {
    override fun invoke() {
        dialogHost.block()
    }
}
