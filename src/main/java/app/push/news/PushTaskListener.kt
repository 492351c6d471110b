package app.push.news

import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.core.push.task.PushExecuteCoroutine
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import kotlinx.coroutines.launch
import app.device.DeviceInfo.DispatchEvent
import app.device.DeviceInfo.DispatchListener

/**
 * Runs the push task's work on the app scope whenever a dispatch event arrives.
 */
class PushTaskListener(
    private val pushNotifyTask: PushNotifyTask
) : DispatchListener {

    /**
     * The dispatch event's contents are ignored; every event launches a separate run, with no
     * check for one already in progress.
     */
    override fun onDispatch(dispatchEvent: DispatchEvent) {
        NewsCoroutines.mainScope.launch {
            PushExecuteCoroutine(pushNotifyTask)
        }
    }
}
