/*
 * Recreates the weather detail activity through `Activity.recreate` when run.
 */
package com.zaldatix.android.brivobex.ui.home.weather

class ActivityRecreateAction(private val activity: WeatherDetailActivity) {
    fun run() {
        activity.recreate()
    }
}
