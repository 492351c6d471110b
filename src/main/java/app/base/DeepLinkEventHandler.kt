/*
 * Turns each deep-link event into a DeepLinkLoadJob run in the activity's lifecycle scope, so
 * handling returns at once and destroying the activity cancels the job.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.zaldatix.android.brivobex.core.eventbus.LoadDeepLink
import com.zaldatix.android.brivobex.ui.MainActivity

class DeepLinkEventHandler(val activity: MainActivity) : (LoadDeepLink) -> Unit {
    override fun invoke(event: LoadDeepLink) {
        activity.lifecycleScope.launch {
            DeepLinkLoadJob(activity, event).invoke()
        }
    }
}
