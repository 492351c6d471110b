/*
 * Shows or hides the newbie and daily task sections by whether their lists are empty, refills the
 * matching adapters, and returns the binding. Inside run, this is the binding, and casting it to
 * DetailPageBinding throws if it is another type.
 */
package app.task.coroutines

import android.view.View
import app.binding.DetailPageBinding
import com.zaldatix.android.brivobex.network.rsp.TaskItem
import com.zaldatix.android.brivobex.ui.task.TaskActivity

fun TaskActivity.taskListUiUpdater(
    allTaskData: MutableList<TaskItem>,
    oneTimeTaskData: MutableList<TaskItem>,
    dailyTaskData: MutableList<TaskItem>
) = binding.run {
    val bindingDetailPage = this as DetailPageBinding
    // The newbie section depends on oneTimeTaskData, which also fills its adapter.
    if (oneTimeTaskData.isEmpty()) {
        bindingDetailPage.llNewbieTask.visibility = View.GONE
    } else {
        bindingDetailPage.llNewbieTask.visibility = View.VISIBLE
        oneTimeTaskAdapter?.apply {
            taskItems.clear()
            taskItems.addAll(oneTimeTaskData)
            notifyDataSetChanged()
        }
    }

    if (dailyTaskData.isEmpty()) {
        bindingDetailPage.llDailyTask.visibility = View.GONE
    } else {
        bindingDetailPage.llDailyTask.visibility = View.VISIBLE
    }

    // Unlike the one-time adapter, this one is refilled even when the list is empty, which clears
    // its old rows.
    dailyTaskAdapter?.apply {
        taskItems.clear()
        taskItems.addAll(dailyTaskData)
        notifyDataSetChanged()
    }

    this
}
