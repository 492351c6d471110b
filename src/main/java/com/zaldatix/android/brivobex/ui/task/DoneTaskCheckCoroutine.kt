/*
 * Fetches the task list, and if a task with id 3 exists and the first match's checkRealDone() is
 * true, reloads the activity's task list on the main dispatcher.
 */
package com.zaldatix.android.brivobex.ui.task

import app.task.coroutines.getTaskList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DoneTaskCheckCoroutine(private val activity: TaskActivity) {
    suspend operator fun invoke() {
        val taskItemList = getTaskList()
        val taskItem3 = taskItemList.filter { it.id == 3 }
        if (taskItem3.isNotEmpty() && taskItem3.first().checkRealDone()) {
            withContext(Dispatchers.Main) {
                DoneTaskRefreshCoroutine(activity).invoke()
            }
        }
    }
}
