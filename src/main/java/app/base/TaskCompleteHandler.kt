/*
 * On a TaskCompleteEvent, clears the Me badge by setting its count to 0.
 */
package app.base

import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.ui.MainActivity

class TaskCompleteHandler(private val activity: MainActivity) : (TaskCompleteEvent) -> Unit {
    override fun invoke(event: TaskCompleteEvent) {
        activity.updateMeBadge(0)
    }
}
