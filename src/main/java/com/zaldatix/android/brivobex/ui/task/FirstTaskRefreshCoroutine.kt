/*
 * Reloads the activity's task list; FirstTaskCheckCoroutine calls it on the main dispatcher.
 */
package com.zaldatix.android.brivobex.ui.task

class FirstTaskRefreshCoroutine(private val activity: TaskActivity) {
    suspend operator fun invoke() {
        activity.loadTaskList()
    }
}
