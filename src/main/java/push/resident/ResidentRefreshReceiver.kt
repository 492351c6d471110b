package push.resident

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.push.notify.EventTracker
import app.util.NewsCoroutines
import app.util.PermissionUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * Shows the resident (ongoing) notification. Sent by PushNotifyTask's resident check with
 * INTENT_KEY_STATUS 3 (timer), 4 (unlock) or 5 (home), and by the notification's own refresh area
 * with INTENT_KEY_FROM 1, which first shows the refreshing state.
 */
class ResidentRefreshReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_RESIDENT_REFRESH) return
        if (!PermissionUtils.isNotificationEnabled(context)) return
        val manager = NotificationManagerCompat.from(context)
        // The show time of the triggering kind is what PushNotifyTask's interval check reads.
        val key = when (intent.getIntExtra(KEY_STATUS, 0)) {
            3 -> "last_resident_push_show_time"
            4 -> "last_unlock_resident_push_show_time"
            5 -> "last_home_resident_push_show_time"
            else -> null
        }
        if (key != null) {
            try {
                MMKV.defaultMMKV().encode(key, System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
        }
        val appContext = context.applicationContext
        val pending = goAsync()
        NewsCoroutines.mainScope.launch {
            try {
                if (intent.getIntExtra(KEY_FROM, 0) == 1) {
                    manager.notify(RESIDENT_NOTIFICATION_ID, EventTracker.buildResidentRefreshingNotification(appContext))
                }
                manager.notify(RESIDENT_NOTIFICATION_ID, EventTracker.buildResidentRefreshNotification(appContext))
            } catch (e: SecurityException) {
                e.printStackTrace()
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        const val ACTION_RESIDENT_REFRESH = "com.zaldatix.android.brivobex.resident.refresh"
        const val KEY_STATUS = "INTENT_KEY_STATUS"
        const val KEY_FROM = "INTENT_KEY_FROM"
        const val RESIDENT_NOTIFICATION_ID = 10001
    }
}
