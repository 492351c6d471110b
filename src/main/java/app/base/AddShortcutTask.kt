/*
 * Offers a launcher shortcut that opens SplashActivity. It skips all work when the attempt flag is
 * already true in MMKV or in PrefsStore. Otherwise it records the attempt in PrefsStore before
 * touching ShortcutManager. It then asks the launcher to pin the shortcut or, where pinning is
 * unsupported, publishes it as a dynamic shortcut.
 */
package app.base

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import app.util.PrefsStore
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV

class AddShortcutTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        var added = false
        try {
            // A failure to read MMKV leaves added false, so the PrefsStore flag decides alone.
            added = MMKV.defaultMMKV().decodeBool(
                "key_has_try_add_app_short_cut",
                false
            )
        } catch (ex: Exception) {
            ex.toString()
        }
        if (!added) {
            if (!PrefsStore.getBooleanOrDefault("key_has_try_add_app_short_cut", false)) {
                val stub = SplashActivity::class.java.name
                val callback = activity
                val uniqueId = "app_short_cut_id"
                val actionStr = "android.intent.action.MAIN"
                val shortLabel = callback.getString(R.string.App_Name_Real)
                // Both values are written before the shortcut is built, so a missing
                // ShortcutManager or a thrown error still counts as a try and is not repeated.
                PrefsStore.putObject("key_has_try_add_app_short_cut", true)
                PrefsStore.putInt("key_last_add_app_short_cut_version_code", 10106000)
                try {
                    val manager =
                        callback.getSystemService(ShortcutManager::class.java) ?: return
                    // Explicit MAIN intent aimed at the splash class, carrying intent_param_from
                    // set to 13.
                    val mainIntent = Intent(actionStr)
                    mainIntent.setClassName(callback, stub)
                    mainIntent.putExtra("intent_param_from", 13)
                    val shortName =
                        Icon.createWithResource(callback, R.drawable.short_cut)
                    val mainShortcut = ShortcutInfo.Builder(callback, uniqueId)
                        .setShortLabel(shortLabel)
                        .setIcon(shortName)
                        .setIntent(mainIntent)
                        .build()
                    if (manager.isRequestPinShortcutSupported) {
                        val shortcutAdded = Intent("android.intent.action.VIEW")
                        shortcutAdded.setPackage(callback.getPackageName())
                        // Callback for the pin request: a VIEW broadcast limited to this package,
                        // with request code 0, immutable and replacing any earlier one with the
                        // same key.
                        val adSender = PendingIntent.getBroadcast(
                            callback, 0, shortcutAdded,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        manager.requestPinShortcut(mainShortcut, adSender.getIntentSender())
                    } else {
                        manager.addDynamicShortcuts(listOf(mainShortcut))
                    }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
