/*
 * A Runnable that, when run, posts ReportHomeShown to the activity's root view with a 300 ms
 * delay.
 */
package com.zaldatix.android.brivobex.ui

import android.view.View

class PostHomeReport(
    private val view: View,
    private val activity: MainActivity,
) : Runnable {
    override fun run() {
        activity.binding.root.postDelayed(
            ReportHomeShown(activity),
            300,
        )
    }
}
