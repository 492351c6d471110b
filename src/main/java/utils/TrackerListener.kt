package utils

import analytics.ReportListener
import android.app.Application
import reporter.DefaultReporter

/** The usage tracker's report listener: the shared one that logs each report. */
class TrackerListener(application: Application) : ReportListener by DefaultReporter.getInstance()
