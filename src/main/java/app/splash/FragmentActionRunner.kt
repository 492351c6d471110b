package app.splash

import androidx.fragment.app.m_2
import ui.dialog.FullScreenPermissionDialog

/**
 * Runs block with the dialog as its receiver.
 */
class FragmentActionRunner(private val block: m_2.() -> Unit, private val dialogHost: FullScreenPermissionDialog) :
        Function0<Unit> {
    override fun invoke() {
        dialogHost.block()
    }
}
