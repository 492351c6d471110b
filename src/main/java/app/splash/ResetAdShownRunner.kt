/*
 * Turns a DialogFragment block into a no-argument function that first clears
 * ActivityLifecycleListener.pushSwitch and then runs the block on the notice dialog.
 */
package app.splash

import androidx.fragment.app.DialogFragment
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import ui.dialog.NoticePermissionDialog

class ResetAdShownRunner(
        private val block: DialogFragment.() -> Unit,
        private val host: NoticePermissionDialog
) : Function0<Unit> {
    override fun invoke() {
        ActivityLifecycleListener.pushSwitch = false
        host.block()
    }
}
