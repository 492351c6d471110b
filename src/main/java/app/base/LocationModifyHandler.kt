/*
 * When the event's isFromLocal is false, calls updateMeBadge(0) from a lifecycle-scope coroutine;
 * events with isFromLocal true change nothing.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.core.eventbus.LocationModifyOpenEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import kotlinx.coroutines.launch

class LocationModifyHandler(val activity: MainActivity) : (LocationModifyOpenEvent) -> Unit {
    override fun invoke(event: LocationModifyOpenEvent) {
        activity.lifecycleScope.launch { if (!event.isFromLocal) activity.updateMeBadge(0) }
    }
}
