/*
 * Clears the push cache, sets RESULT_CANCELED for the launching caller, posts RestartAppCommand if
 * an event bus exists, then finishes the activity.
 */
package com.zaldatix.android.brivobex.ui.splash

import android.app.Activity
import app.bus.EventBusHolder
import app.push.PushDataSource
import com.zaldatix.android.brivobex.core.eventbus.RestartAppCommand

internal suspend fun SelectCountryActivity.`restartApp`() {
    PushDataSource.instance.cleanCache()
    setResult(Activity.RESULT_CANCELED)
    EventBusHolder.instance?.postEvent(false, RestartAppCommand::class.java.name, RestartAppCommand())
    finish()
}
