package utils

import android.content.Intent
import android.os.Process
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import app.util.CrashReporter

/**
 * Restarts the app from its launcher activity in a fresh process (the day/night switch, whose
 * saved "restore_main_bean" the new main page reads back).
 */
object RestartUtils {
    fun restart() {
        try {
            val context = NewsApplication.getAppContext()
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            ActivityLifecycleListener.currentActivity?.finish()
            context.startActivity(intent)
            Process.killProcess(Process.myPid())
        } catch (th: Throwable) {
            CrashReporter.reportThrottled("restartApplication", th)
        }
    }
}
