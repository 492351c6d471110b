package app.update

import app.util.DateHelper
import com.tencent.mmkv.MMKV

/**
 * When the push run asks Play for an app update: once a day. An update found is kept (its version
 * code) for the update prompt.
 */
object UpdateNotificationHelper {
    private const val KEY_CHECK_DATE = "key_in_app_update_check_date"
    private const val KEY_AVAILABLE_VERSION = "key_in_app_update_available_version"

    /** True at the first call of a day, which counts as that day's check. */
    fun shouldCheckUpdate(): Boolean {
        val today = DateHelper.formatDmyDash(System.currentTimeMillis())
        return try {
            val mmkv = MMKV.defaultMMKV()
            if (mmkv.decodeString(KEY_CHECK_DATE, "") == today) return false
            mmkv.encode(KEY_CHECK_DATE, today)
            true
        } catch (e: Exception) {
            e.toString()
            false
        }
    }

    fun onUpdateAvailable(versionCode: Int) {
        try {
            MMKV.defaultMMKV().encode(KEY_AVAILABLE_VERSION, versionCode)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
