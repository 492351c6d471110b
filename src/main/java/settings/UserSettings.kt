package settings

import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The user's SDK settings kept in MMKV; for now only whether app events are logged on their own.
 * A value set before initIfNeeded runs wins over the stored one and is stored then.
 */
object UserSettings {

    class Setting(val key: String, var value: Boolean, var lastTimestamp: Long = 0L)

    val autoLogSetting = Setting("user_settings_auto_log_app_events", true)

    val initialized = AtomicBoolean(false)

    fun initIfNeeded() {
        if (!initialized.compareAndSet(false, true)) return
        val setting = autoLogSetting
        if (setting.lastTimestamp == 0L) {
            readFromCache(setting)
        } else {
            writeToCache(setting)
        }
    }

    fun writeToCache(setting: Setting) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode(setting.key, setting.value)
        mmkv.encode(setting.key + "_ts", setting.lastTimestamp)
    }

    private fun readFromCache(setting: Setting) {
        val mmkv = MMKV.defaultMMKV()
        if (!mmkv.containsKey(setting.key)) return
        setting.value = mmkv.decodeBool(setting.key, setting.value)
        setting.lastTimestamp = mmkv.decodeLong(setting.key + "_ts", 0L)
    }
}
