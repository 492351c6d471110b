package mainpage

import com.zaldatix.android.brivobex.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Starts the main screen's startup queue once it is built: shows its first dialog on the main
 * thread if the page is resumed (otherwise onResume does).
 */
class DialogsLaunchBlock(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = activity.dialogQueueManager ?: return
        withContext(Dispatchers.Main) {
            if (manager.isResumed) {
                manager.showNext()
            }
        }
    }
}
