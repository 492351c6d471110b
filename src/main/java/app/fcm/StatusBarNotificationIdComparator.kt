/*
 * Orders notifications by post time, earliest first; both arguments must be non-null or the
 * comparison throws.
 */
package app.fcm

import android.service.notification.StatusBarNotification

class StatusBarNotificationIdComparator : Comparator<StatusBarNotification?> {
    override fun compare(o1: StatusBarNotification?, o2: StatusBarNotification?): Int {
        return o1!!.postTime.compareTo(o2!!.postTime)
    }
}
