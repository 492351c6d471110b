/*
 * Uses one class for several callback and factory interfaces, with the kind field choosing what
 * onCompleted does once a feature check finishes. Kind 2 only turns a remote setting on. Any other
 * kind installs a process-wide uncaught exception handler at most once; then, if the crash-shield
 * feature is on, it gathers saved report files into one batch of POST requests and marks the crash
 * guard enabled. The extractor and invoke overrides ignore kind and forward to library code. The
 * companion instances are shared, so callers pass these rather than constructing new ones.
 */
package app.media2

import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import crash.UncaughtCrashHandler
import instrument.CrashShieldFileFilter
import instrument.InstrumentFiles
import instrument.ReportData
import instrument.ReportUploadCallback
import org.json.JSONException
import org.json.JSONObject
import sdk.ApiRequest
import sdk.SdkSettings
import sdk.ViewCallbacks
import app.crash.CrashGuard
import java.io.File

/**
 * kind is read only in onCompleted, and every value other than 2 takes the default branch.
 */
class CrashReportFactory(@JvmField val kind: Int) : com.applovin.exoplayer2.l.p_2.b_2, FeatureManager.Callback, ExtractorsFactory {
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            2 -> {
                // A false result leaves the setting as it was rather than clearing it.
                if (enabled) {
                    SdkSettings.remoteFeatureEnabled = true
                }
            }
            else -> if (enabled) {
                val companion = UncaughtCrashHandler.Companion
                // Locking on the companion makes the null check and the assignment of instance one
                // step, so two threads finishing together cannot install two handlers.
                synchronized(companion) {
                    if (SdkSettings.isAutoLoggingEnabled()) {
                        companion.sendPendingReports()
                    }
                    if (UncaughtCrashHandler.instance != null) {
                        val tag = UncaughtCrashHandler.TAG
                    } else {
                        // The current default handler is captured before replacement and handed to
                        // the new handler's constructor.
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val handler = UncaughtCrashHandler(defaultHandler)
                        UncaughtCrashHandler.instance = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    com.facebook.appevents.p_2.n = true
                    if (SdkSettings.isAutoLoggingEnabled() && !com.facebook.internal.q0_2.C()) {
                        val reportDir = InstrumentFiles.getReportDir()
                        // A missing directory or a null listing both give an empty array, so the
                        // loop below runs zero times.
                        val files: Array<File> = if (reportDir == null) {
                            emptyArray()
                        } else {
                            reportDir.listFiles(CrashShieldFileFilter.INSTANCE) ?: emptyArray()
                        }
                        val requests = ArrayList<ApiRequest>()
                        val count = files.size
                        for (index in 0..<count) {
                            val file = files[index]
                            val data = ReportData.Loader.load(file)
                            // Invalid data is skipped silently and each valid file becomes its own
                            // request, so three valid files out of five give three requests.
                            if (data.isValid()) {
                                val payload = JSONObject()
                                // A JSONException drops only this file's request, and the loop
                                // carries on with the next file.
                                try {
                                    payload.put("crash_shield", data.toString())
                                    // The path is the app id followed by /instruments.
                                    val path = String.format("%s/instruments", SdkSettings.getAppId())
                                    requests.add(ApiRequest.newPostRequest(null, path, payload, ReportUploadCallback(data)))
                                } catch (_: JSONException) {
                                }
                            }
                        }
                        // No batch is sent when nothing valid was found, so an empty directory
                        // causes no network call.
                        if (!requests.isEmpty()) {
                            val batch = ViewCallbacks(requests)
                            ApiRequest.executeBatchAsync(batch)
                        }
                    }
                    // This flag is set whenever crash shield is enabled, even when auto logging is
                    // off and nothing is uploaded.
                    CrashGuard.enabled = true
                }
                FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
            }
        }
    }

    override fun createExtractors(): Array<Extractor> {
        return MatroskaExtractor.a()
    }

    override fun invoke(listener: Any?, flags: com.applovin.exoplayer2.l.m_2?) {
        com.applovin.exoplayer2.a.a_2.i0(listener as com.applovin.exoplayer2.a.b_2?, flags)
    }

    companion object {
        @JvmField
        val KIND_0 = CrashReportFactory(0)
        @JvmField
        val KIND_1 = CrashReportFactory(1)
        @JvmField
        val KIND_2 = CrashReportFactory(2)
        @JvmField
        val KIND_3 = CrashReportFactory(3)
        @JvmField
        val KIND_4 = CrashReportFactory(4)
    }
}
