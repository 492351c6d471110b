/*
 * Reports a finished task's exception, if it has one, to the crash reporter, throttled and keyed
 * by the dispatch event.
 */
package app.fcm.push

import app.device.DeviceInfo
import app.util.CrashReporter
import com.google.android.gms.tasks.Task

class FcmTokenCompleteListener(private val task: Task<*>) : DeviceInfo.DispatchListener {
    override fun onDispatch(event: DeviceInfo.DispatchEvent) {
        val e = task.exception ?: return
        CrashReporter.reportThrottled("FcmToken:$event", e)
    }
}
