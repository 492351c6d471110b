/*
 * Posts a RefreshUserEvent on the event bus when an instance is present, waits one second, then
 * dismisses the clean-data dialog on the main dispatcher, as UI calls require.
 */
package com.zaldatix.android.brivobex.ui.settings

import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AppSettingRefreshCoroutine(activity: AppSettingActivity) {
    val event = RefreshUserEvent()
    EventBusHolder.instance.value?.post(false, RefreshUserEvent::class.java.name, event)
    delay(1000)
    withContext(Dispatchers.Main) {
        activity.cleanDataDialog?.dismiss()
    }
}
