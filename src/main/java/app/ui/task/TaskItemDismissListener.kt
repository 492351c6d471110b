/*
 * When the dialog it is attached to is dismissed, tries to show the reward ad for the given task
 * item through TaskItemView.showSeeAdReward.
 */
package app.ui.task

import android.app.Activity
import app.base.DismissListener
import com.zaldatix.android.brivobex.widget.TaskItemView

internal class TaskItemDismissListener(
    private val taskItemView: TaskItemView,
    private val activity: Activity,
) : DismissListener {

    override fun dismiss() {
        TaskItemView.showSeeAdReward(taskItemView, activity)
    }
}
