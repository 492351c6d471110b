package notification

import androidx.core.app.NotificationManagerCompat
import com.zaldatix.android.brivobex.NewsApplication

/** The push notifications the app posted, removed by their ids. */
object PushMsgManager {
    fun cancelNotification(notificationId: Int) {
        NotificationManagerCompat.from(NewsApplication.instance).cancel(notificationId)
    }
}
