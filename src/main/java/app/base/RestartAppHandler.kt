/*
 * Restarts the app on command: it clears a saved value, finishes the activity, starts the
 * package's launch intent and kills the current process.
 */
package app.base

import android.content.Intent
import android.os.Process
import com.zaldatix.android.brivobex.core.eventbus.RestartAppCommand
import com.zaldatix.android.brivobex.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.util.CrashReporter

class RestartAppHandler(val activity: MainActivity) : (RestartAppCommand) -> Unit {
    override fun invoke(event: RestartAppCommand) {
        // A failure while removing the stored key is caught, so the restart still goes ahead.
        try {
            MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
        } catch (ex: Exception) {
            ex.toString()
        }
        activity.finish()
        // Restart
        try {
            val target = activity
            val packageCtx = activity.packageName
            val intent = target.packageManager.getLaunchIntentForPackage(packageCtx)
            // With no launch intent, the activity is finished but nothing restarts and the process
            // stays alive.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
                // The process is killed only after startActivity, so the new launch has already
                // been requested.
                val myPid = Process.myPid()
                Process.killProcess(myPid)
            }
        } catch (th: Throwable) {
            CrashReporter.reportThrottled("restartApplication", th)
        }
    }
}
