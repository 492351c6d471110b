/*
 * Reacts to any RefreshPowerEvent by launching the activity's refreshPower in its lifecycle scope.
 * The event's contents are never read.
 */
package app.news.detail

import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class RefreshPowerHandler(
    private val activity: NewsDetailActivity
) : (RefreshPowerEvent) -> Unit {
    override fun invoke(event: RefreshPowerEvent) {
        activity.lifecycleScope.launch { activity.refreshPower() }
    }
}
