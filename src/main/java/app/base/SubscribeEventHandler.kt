/*
 * On a subscribe event, recreates the activity from a lifecycle-scope coroutine, so it runs on the
 * main thread and is dropped once the activity is destroyed.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.core.eventbus.SubscribeEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import kotlinx.coroutines.launch

class SubscribeEventHandler(val activity: MainActivity) : (SubscribeEvent) -> Unit {
    override fun invoke(event: SubscribeEvent) {
        activity.lifecycleScope.launch { activity.recreate() }
    }
}
