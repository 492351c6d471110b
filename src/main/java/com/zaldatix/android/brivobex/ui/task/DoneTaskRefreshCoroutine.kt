/*
 * Reloads the activity's task list; DoneTaskCheckCoroutine calls it on the main dispatcher.
 */
package com.zaldatix.android.brivobex.ui.task

class DoneTaskRefreshCoroutine(private val activity: TaskActivity) {
    suspend operator fun invoke() {
        activity.loadTaskList()
    }
}
