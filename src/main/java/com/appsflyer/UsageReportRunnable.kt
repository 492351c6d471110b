package com.appsflyer

import tracker.UsageTracker

/** The app's merged runnable: kind 1 is the usage tracker's periodic report. */
class UsageReportRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as UsageTracker).report()
        }
    }
}
