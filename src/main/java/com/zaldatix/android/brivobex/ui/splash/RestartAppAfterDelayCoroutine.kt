/*
 * Clears the push cache, posts a RestartAppCommand on the event bus if one exists, then finishes
 * the activity.
 */
package com.zaldatix.android.brivobex.ui.splash

import app.bus.EventBusHolder
import app.push.PushDataSource
import com.zaldatix.android.brivobex.core.eventbus.RestartAppCommand

internal suspend fun SelectCountryActivity.`restartAppAfterDelay`() {
    PushDataSource.instance.cleanCache()
    EventBusHolder.instance?.postEvent(false, RestartAppCommand::class.java.name, RestartAppCommand())
    finish()
}
