/*
 * Applies a loaded deep link to the activity's dialog helper and reacts to the outcome through
 * DeepLinkResultCallback.
 */
package app.base

import com.zaldatix.android.brivobex.core.eventbus.LoadDeepLink
import com.zaldatix.android.brivobex.ui.MainActivity

class DeepLinkLoadJob(val activity: MainActivity, val deepLink: LoadDeepLink) {


    suspend operator fun invoke() {
        val dh = activity.dialogHelper
        // Nothing happens when there is no dialog helper or when a dismiss was already requested.
        if (dh != null && !dh.dismissRequested) {
           if (deepLink.loaded) {
               // A loaded link without news is ignored, and no dismiss is requested in that case.
               val v = deepLink.news ?: return
               activity.dialogHelper
                   ?.setNews(v, DeepLinkResultCallback(activity))
           } else {
               activity.dialogHelper?.dismissRequested = true
           }
       }
    }

    class DeepLinkResultCallback(private val activity: MainActivity) : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            // On success the helper is marked not ready and the dialog queue moves on; on failure
            // the view model is refreshed instead.
            if (success) {
                val target = activity
                val ph = target.dialogHelper
                if (ph != null) {
                    ph.ready = false
                }
                target.dialogQueue.next()
            } else {
                val target = activity
                target.getViewModel().refresh()
            }
        }
    }
}
