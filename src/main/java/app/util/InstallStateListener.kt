package app.util

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.InstallStateUpdatedListener as OnInstallStateUpdatedListener
import com.google.android.play.core.appupdate.AppUpdateManager as AppManager

class InstallStateListener(
    val host: CheckUpdateAppHelper,
    val appManager: AppManager
) : OnInstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        when (installState.installStatus()) {
            InstallStatus.DOWNLOADED -> {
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
