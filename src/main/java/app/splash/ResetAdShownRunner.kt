package app.splash

import androidx.fragment.app.m_2
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import ui.dialog.NoticePermissionDialog

class ResetAdShownRunner(
        private val block: m_2.() -> Unit,
        private val host: NoticePermissionDialog
) : Function0<Unit> {
    override fun invoke() {
        // pushSwitch is cleared before block runs, so block already sees it false.
        ActivityLifecycleListener.pushSwitch = false
        host.block()
    }
}
