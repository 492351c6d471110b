package callbacks

import android.content.Intent
import upgrade.UpgradeConfig

/**
 * Told by UpgradeManager when the upgrade broadcast arrives: the upgrade takes effect in a new
 * process, so start-up restarts it instead of starting the delayed components.
 */
object UpgradeCallback {
    fun onUpgrade(intent: Intent) {
        UpgradeConfig.restartRequested = true
    }
}
