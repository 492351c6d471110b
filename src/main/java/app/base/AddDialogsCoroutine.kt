/*
 * Suspend lambda that shows the activity's next queued dialog, but only while the activity is
 * neither finishing nor destroyed.
 */
package app.base

import com.zaldatix.android.brivobex.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

class AddDialogsCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Thread.currentThread().name
        if (!activity.isFinishing && !activity.isDestroyed) activity.dialogQueue.showNext()
    }
}
