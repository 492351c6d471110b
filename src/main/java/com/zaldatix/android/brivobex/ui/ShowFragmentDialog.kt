/*
 * A Runnable that shows FutureWeatherDialog through the activity's support fragment manager each
 * time it runs.
 */
package com.zaldatix.android.brivobex.ui

import android.view.View

import ui.dialog.FutureWeatherDialog

class ShowFragmentDialog(
    private val view: View,
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        FutureWeatherDialog.show(activity.supportFragmentManager)
    }
}
