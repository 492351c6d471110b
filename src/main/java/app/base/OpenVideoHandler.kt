/*
 * On an OpenMainVideoEvent, posts a VideoTabPushRunner with the event's news id and false to the
 * content view, launched in the activity's lifecycle scope so a cancelled scope drops it.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import app.binding.MainBinding
import com.zaldatix.android.brivobex.core.eventbus.OpenMainVideoEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import kotlinx.coroutines.launch

class OpenVideoHandler(private val activity: MainActivity) : (OpenMainVideoEvent) -> Unit {
    override fun invoke(event: OpenMainVideoEvent) {
        activity.lifecycleScope.launch {
            activity.getViewBinding().contentView.post(
                VideoTabPushRunner(
                    activity,
                    event.newsId,
                    false
                )
            )
        }
    }
}
