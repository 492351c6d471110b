/*
 * Reports the OpenApp_Home_Show event only if, when run, ActivityLifecycleListener.appActivity is
 * a MainActivity and this activity's news tab is selected.
 */
package com.zaldatix.android.brivobex.ui

import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.R

import app.util.UpEventHelper

class ReportHomeShown(
    private val activity: MainActivity,
) : Runnable {
    override fun run() {
        if (ActivityLifecycleListener.appActivity is MainActivity &&
            activity.binding.bottomBar.selectedItemId == R.id.navigation_news
        ) {
            UpEventHelper.reportSimpleEvent("OpenApp_Home_Show")
        }
    }
}
