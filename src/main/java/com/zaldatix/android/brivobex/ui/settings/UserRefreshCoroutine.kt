/*
 * Posts a RefreshUserEvent on the event bus, suspends for 1000 ms, then calls loadData on the
 * activity's clearCacheDialog; a null bus view model or dialog skips its step.
 */
package com.zaldatix.android.brivobex.ui.settings

import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import kotlinx.coroutines.delay

class UserRefreshCoroutine(
    private val activity: SettingActivity
) {
    suspend fun refresh() {
        val event = RefreshUserEvent()
        EventBusHolder.instance.createBusViewModel()?.post(false, RefreshUserEvent::class.java.name, event)
        delay(1000)
        val dialog = activity.clearCacheDialog
        dialog?.loadData()
    }
}
