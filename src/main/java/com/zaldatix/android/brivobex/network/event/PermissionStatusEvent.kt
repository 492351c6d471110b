/*
 * Reports the device's permission state (coarse location, notifications, auto start, full-screen
 * intent and calendar) and sends a daily signal while notifications are enabled.
 * checkPermissonStatus compares a freshly built status string with the one last stored in MMKV and
 * calls onPermissionStatusEvent only when they differ; that method sends the event and then stores
 * the new string and date. getBody reads the permissions again when the body is built, so the sent
 * values come from that moment, not from the stored string. Every MMKV read or write is wrapped so
 * that a failure falls back to a default instead of throwing.
 */
package com.zaldatix.android.brivobex.network.event

import android.Manifest
import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import app.util.DateHelper
import app.util.PermissionUtils
import app.util.UpEventHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldatix.android.brivobex.NewsApplication
import com.tencent.mmkv.MMKV
import permission.PermissionRequest
import analytics.BaseEvent

class PermissionStatusEvent : BaseEvent() {

    companion object {
        private const val EVENT = "permission_status"
        private const val KEY_PERMISSION = "permission"

        private const val LOCATION = "Location_Permission"
        private const val NOTICE = "AllowNotice"
        private const val AUTOSTART = "AutoStart"
        private const val ALARM = "Alarm"
        private const val FULL_SCREEN = "FullScreen"
        private const val CALENDAR = "Calendar"

        /**
         * Joins five booleans with @ in the order location, notice, auto start, full screen,
         * calendar, for example true@false@false@true@false. Here it serves only for change
         * detection and is never put in a body.
         */
        private fun getCurtPermissionStatus(): String {
            val location = PermissionUtils.hasCoarseLocationPermission(NewsApplication.getInstance())
            val notice = PermissionUtils.isNotificationEnabled(NewsApplication.getInstance())
            val isOpenAutoStart = try {
                MMKV.defaultMMKV().decodeBool("auto_start_switch", false)
            } catch (exception: Exception) {
                exception.toString()
                false
            }
            // Auto start counts as granted only when the MMKV flag auto_start_switch is true and
            // the platform check also allows it; a failed read counts as off.
            val isAutoStart = isOpenAutoStart && PermissionUtils.isAutoStartAllowed(NewsApplication.getInstance())
            val isFullScreen = PermissionUtils.canUseFullScreenIntent2(NewsApplication.getInstance())
            // Calendar is true only when both the write and the read permission are held.
            val isCalendar: Boolean = PermissionRequest.hasPermissions(
                    NewsApplication.getInstance(),
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                )
            return "$location@$notice@$isAutoStart@$isFullScreen@$isCalendar"
        }

        private fun isChangePermissionStatus(): Boolean {
            val last = try {
                // A missing or unreadable value becomes an empty string, which can never match a
                // built status because that always contains @, so the event is then sent.
                MMKV.defaultMMKV().decodeString("key_permission_status_last") ?: ""
            } catch (exception: Exception) {
                exception.toString()
                ""
            }
            return last != getCurtPermissionStatus()
        }

        /**
         * 检查通知权限状态
         */
        fun checkNoticePermissonStatus() {
            val curDate = DateHelper.formatDmyDash(System.currentTimeMillis())
            val last = try {
                MMKV.defaultMMKV().decodeString("KEY_LAST_CHECK_NOTICE_DATE") ?: ""
            } catch (exception: Exception) {
                exception.toString()
                ""
            }
            // Fires at most once per formatted day string, and only while notifications are on.
            // The date is stored only after sending, so a day with notifications off leaves the
            // check open for a later call on the same day.
            if (curDate != last && PermissionUtils.isNotificationEnabled(NewsApplication.getInstance())) {
                EventHub.instance.sendNamed(
                    "Notify_Enabled", null)
                UpEventHelper.logFirebaseWithBehavior("Notify_Enabled", null)

                try {
                    MMKV.defaultMMKV().encode("KEY_LAST_CHECK_NOTICE_DATE", curDate)
                } catch (exception: Exception) {
                    exception.toString()
                }
            }
        }

        fun checkPermissonStatus() {
            if (isChangePermissionStatus()) {
                onPermissionStatusEvent()
            }
        }

        fun onPermissionStatusEvent() {
            EventHub.instance.send(PermissionStatusEvent())
            // The stored string is built afresh here rather than taken from the earlier
            // comparison.
            val curStatus = getCurtPermissionStatus()
            try {
                MMKV.defaultMMKV().encode("key_permission_status_last", curStatus)
            } catch (exception: Exception) {
                exception.toString()
            }
            val curDate = DateHelper.formatDmyDash(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().encode("key_permission_status_last_date", curDate)
            } catch (exception: Exception) {
                exception.toString()
            }
        }

    }

    /**
     * Any exception while building leaves the array empty instead of failing the send.
     */
    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        try {
            val json = JsonObject()
            json.addProperty("timestamp", HttpConfig.getTimestamp())
            json.apply {
                val permission = JsonObject()
                permission.addProperty(LOCATION, if (PermissionUtils.hasCoarseLocationPermission(NewsApplication.getInstance()))1 else 0)
                permission.addProperty(NOTICE, if (PermissionUtils.isNotificationEnabled(NewsApplication.getInstance())) 1 else 0)
                val isOpenAutoStart = try {
                    MMKV.defaultMMKV().decodeBool("auto_start_switch", false)
                } catch (exception: Exception) {
                    exception.toString()
                    false
                }
                permission.addProperty(AUTOSTART, if (isOpenAutoStart && PermissionUtils.isAutoStartAllowed(NewsApplication.getInstance())) 1 else 0)
                permission.addProperty(CALENDAR,
                    if (PermissionRequest.hasPermissions(
                        NewsApplication.getInstance(),
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                    )
                ) 1 else 0)
                permission.addProperty(FULL_SCREEN, if (PermissionUtils.canUseFullScreenIntent2(NewsApplication.getInstance())) 1 else 0)
                // The permission flags, each 1 or 0, are nested as a JSON string rather than as an
                // object. In this body, calendar comes before full screen.
                json.addProperty(KEY_PERMISSION, permission.toString())
                json.addProperty("event", EVENT)
            }
            array.add(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return array
    }
}
