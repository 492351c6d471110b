/*
 * Reads getTaskList on the IO dispatcher and appends, without clearing: unfinished one-time tasks
 * to the receiver, all one-time tasks and all daily tasks to the two given lists.
 */
package app.task.coroutines

import com.zaldatix.android.brivobex.network.rsp.TaskItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MutableList<TaskItem>.taskSplitter(
    oneTimeTaskData: MutableList<TaskItem>, dailyTaskData: MutableList<TaskItem>
) = withContext(Dispatchers.IO) {
    val taskList = getTaskList()
    this@taskSplitter.addAll(taskList.filter { it.isOneTimeTask() && !it.checkTaskDone() })
    oneTimeTaskData.addAll(taskList.filter { it.isOneTimeTask() })
    dailyTaskData.addAll(taskList.filter { it.isDailyTask() })
}
