package upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import callbacks.UpgradeCallback

/** Listens, inside the app only, for the upgrade broadcast (UpgradeConfig.action). */
object UpgradeManager {

    @Volatile
    private var registered = false

    @Synchronized
    fun init(context: Context) {
        if (registered || UpgradeConfig.action.isEmpty()) return
        registered = true
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                (UpgradeConfig.callback as? UpgradeCallback)?.onUpgrade(intent)
            }
        }
        ContextCompat.registerReceiver(
            context.applicationContext, receiver, IntentFilter(UpgradeConfig.action),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }
}
