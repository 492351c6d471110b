/*
 * Same check as DoneTaskCheckCoroutine, but for the task with id 1: if it exists and
 * checkRealDone() is true, the task list is reloaded on the main dispatcher.
 */
package com.zaldatix.android.brivobex.ui.task

import app.task.coroutines.getTaskList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirstTaskCheckCoroutine(private val activity: TaskActivity) {
    suspend operator fun invoke() {
        // 查看是否有完成任务
        val taskItemList = getTaskList()
        val taskItem1 = taskItemList.filter { it.id == 1 }
        if (taskItem1.isNotEmpty() && taskItem1.first().checkRealDone()) {
            withContext(Dispatchers.Main) {
                FirstTaskRefreshCoroutine(activity).invoke()
            }
        }
    }
}
