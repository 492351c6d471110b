package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's notification-listener access (the system's "notification access" setting). */
object NotificationListenerUtils {
    /** Whether the user gave the app notification access. */
    fun isNotificationListenerShow(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
}
