package com.zaldatix.android.brivobex.core.push.task

import androidx.core.app.NotificationManagerCompat
import com.zaldatix.android.brivobex.NewsApplication
import push.resident.ResidentRefreshReceiver

/** The resident (always-on) push notification, which ResidentRefreshReceiver posts. */
object NotificationHelper {
    /** Removes the resident notification when the resident push is switched off. */
    fun cancelNotesNotification() {
        NotificationManagerCompat.from(NewsApplication.getInstance())
            .cancel(ResidentRefreshReceiver.RESIDENT_NOTIFICATION_ID)
    }
}
