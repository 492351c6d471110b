/*
 * Runs each day/night event in a coroutine on the main activity's lifecycle scope, passing the
 * event to DayNightRestoreCoroutine, so the work is cancelled if the activity is destroyed.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.core.eventbus.DayNightEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.DayNightRestoreCoroutine
import kotlinx.coroutines.launch

class DayNightEventHandler(private val activity: MainActivity): (DayNightEvent) -> Unit {
    override fun invoke(event: DayNightEvent) {
        val coroutineScope = activity.lifecycleScope
        coroutineScope.launch {
            DayNightRestoreCoroutine(event).invoke(this)
        }
    }
}
