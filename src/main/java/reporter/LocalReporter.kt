package reporter

import analytics.BaseEvent
import analytics.ReportListener
import com.tencent.mmkv.MMKV

/**
 * Counts the reports sent from this device and keeps the count in MMKV.
 */
class LocalReporter : ReportListener {

    override fun onReportStart(event: BaseEvent) {
        try {
            val kv = MMKV.defaultMMKV()
            kv.encode(KEY_REPORT_COUNT, kv.decodeInt(KEY_REPORT_COUNT, 0) + 1)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun onReportEnd() {
    }

    companion object {
        private const val KEY_REPORT_COUNT = "key_local_report_count"
    }
}
