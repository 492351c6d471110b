/*
 * Implements several callback and factory interfaces in one class and uses kind only inside
 * onCompleted. Kind 4 just turns a remote option on. Other kinds, when enabled and auto logging is
 * allowed, read error report files, keep those with both a message and a timestamp, sort them and
 * send up to 1000 in one upload, whose listener gets the full filtered list. The remaining
 * overrides ignore kind and return what library helpers produce, and release does nothing.
 */
package app.media2

import android.os.Bundle
import callbacks.ComparatorFactory
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.ThumbRating
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.trackselection.TrackSelector
import instrument.InstrumentFiles
import org.json.JSONArray
import report.ErrorReport
import report.ErrorReportFileFilter
import report.ReportResponseListener
import sdk.SdkSettings
import util.ListUtils
import java.io.File

class ErrorReportFactory(@JvmField val kind: Int) : androidx.media3.exoplayer.drm.b_2.b_3, com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g_2.a_2, FeatureManager.Callback, Bundleable.Creator<Bundleable>, ExtractorsFactory,
    TrackSelector.InvalidationListener {
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            // Only a true result sets the option, and a false one never clears it.
            4 -> {
                if (enabled) {
                    SdkSettings.remoteOptionEnabled = true
                }
            }
            else -> if (enabled) {
                if (SdkSettings.isAutoLoggingEnabled() && !com.facebook.internal.q0_2.C()) {
                    val reportDir = InstrumentFiles.getReportDir()
                    val files: Array<File> = if (reportDir == null) {
                        emptyArray()
                    } else {
                        reportDir.listFiles(ErrorReportFileFilter.INSTANCE)
                    }
                    val reports = ArrayList<ErrorReport>()
                    val count = files.size
                    for (index in 0..<count) {
                        val file = files[index]
                        val report = ErrorReport(file)
                        // A report missing either field is left out of both the upload and the
                        // list handed to the listener.
                        if (report.errorMessage != null && report.timestamp != null) {
                            reports.add(report)
                        }
                    }
                    // Sorting happens before the cap, so this comparator decides which reports
                    // fill the first 1000 slots.
                    ListUtils.sortWith(reports, ComparatorFactory.KIND_1)
                    val array = JSONArray()
                    // At most the first 1000 reports go into one upload.
                    for (index in 0..<reports.size.coerceAtMost(1000)) {
                        array.put(reports[index])
                    }
                    // The listener receives every kept report, not just the sent ones: with 1500
                    // kept, 1000 are uploaded but all 1500 go to ReportResponseListener. The
                    // upload is still made when no reports were kept, with an empty array.
                    InstrumentFiles.sendReports("error_reports", array, ReportResponseListener(reports))
                }
            }
        }
    }

    override fun createExtractors_3(): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.b.b_2.d()
    }

    override fun createExtractors(): Array<Extractor> {
        return Mp3Extractor.a()
    }

    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {
        return com.applovin.exoplayer2.m.o_2.b(bundle)
    }

    override fun fromBundle(bundle: Bundle?): Bundleable {
        return ThumbRating.b(bundle)
    }

    /**
     * The invalidation is forwarded to DownloadHelper.d() with no arguments.
     */
    override fun onTrackSelectionsInvalidated() {
        DownloadHelper.d()
    }

    /**
     * The class holds no state besides kind, so release has nothing to free.
     */
    override fun release() {}

    companion object {
        @JvmField
        val KIND_0 = ErrorReportFactory(0)
        @JvmField
        val KIND_1 = ErrorReportFactory(1)
        @JvmField
        val KIND_2 = ErrorReportFactory(2)
        @JvmField
        val KIND_3 = ErrorReportFactory(3)
        @JvmField
        val KIND_4 = ErrorReportFactory(4)
        @JvmField
        val KIND_5 = ErrorReportFactory(5)
        @JvmField
        val KIND_6 = ErrorReportFactory(6)
        @JvmField
        val KIND_7 = ErrorReportFactory(7)
        @JvmField
        val KIND_8 = ErrorReportFactory(8)
    }
}
