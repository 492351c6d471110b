/*
 * Reloads the activity's task list through loadTaskList and does nothing else.
 */
package com.zaldatix.android.brivobex.ui.task

class LocationOpenedRefreshCoroutine(private val activity: TaskActivity) {
    suspend operator fun invoke() {
        activity.loadTaskList()
    }
}
