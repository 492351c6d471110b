package reporter

import analytics.BaseEvent
import analytics.ReportListener
import android.util.Log

/**
 * The shared report listener registered with EventHub: logs each report as it starts and ends.
 */
class DefaultReporter private constructor() : ReportListener {

    override fun onReportStart(event: BaseEvent) {
        Log.d(TAG, "report start: $event")
    }

    override fun onReportEnd() {
        Log.d(TAG, "report end")
    }

    companion object {
        private const val TAG = "DefaultReporter"

        @Volatile
        private var instance: DefaultReporter? = null

        @JvmStatic
        fun getInstance(): DefaultReporter =
            instance ?: synchronized(this) { instance ?: DefaultReporter().also { instance = it } }
    }
}
