/*
 * Tells the ad SDK of a registration whenever a RegisterReport starts; every other report event,
 * and the report end, does nothing.
 */
package app.util

import android.content.Context
import analytics.BaseEvent as ReportEvent
import analytics.ReportListener
import com.jalvator.ads.optAdApi.OptAdSdk
import analytics.report.RegisterReport

class AdSdkRegisterListener(val context: Context) : ReportListener {
    override fun onReportStart(event: ReportEvent) {
        try {
            if (event is RegisterReport) {
                OptAdSdk.reportRegister(this.context)
            }
        } catch (e: Throwable) {
            // Failures are only printed, never rethrown.
            e.printStackTrace()
        }
    }

    override fun onReportEnd() {}
}
