/*
 * Waits for an in-app update to finish downloading, then detaches the host's listener and asks the
 * host to show its install dialog.
 */
package app.util

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.appupdate.AppUpdateManager

class InstallStateListener(
    val host: CheckUpdateAppHelper,
    val appManager: AppUpdateManager
) : InstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        when (installState.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                // When isRapidTap returns true, this update is skipped and the listener stays
                // registered.
                if (!NewsUiUtils.isRapidTap()) {
                    host.installListener?.let(appManager::unregisterListener)
                    host.showInstallDialog()
                }
            }
            else -> {

            }
        }
    }
}
