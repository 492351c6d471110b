package app.base

import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.core.eventbus.LoadDeepLink
import com.zaldatix.android.brivobex.ui.MainActivity

class DeepLinkEventHandler(val activity: MainActivity) : (LoadDeepLink) -> Unit {
    override fun invoke(event: LoadDeepLink) {
        // Each event starts its own job through the activity's lifecycleScope.
        activity.lifecycleScope.h {
            DeepLinkLoadJob(activity, event).invoke()
        }
    }
}
