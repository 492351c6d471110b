package com.zaldatix.android.brivobex.ui

import androidx.fragment.app.FragmentManager
import ui.dialog.FutureWeatherDialog

/*
 * The main screen's state and dialogs in the forms its event handlers use.
 */

private var reportCityPending = true

/**
 * The located city is still to be reported on the next location event (once per process; the
 * location handler clears it).
 */
var MainActivity.Companion.needReportCity: Boolean
    get() = reportCityPending
    set(value) {
        reportCityPending = value
    }

/** Shows the coming days' weather for the current city. */
fun FutureWeatherDialog.Companion.show(fragmentManager: FragmentManager) =
    FutureWeatherDialog().showDialog(fragmentManager)
