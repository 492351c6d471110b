package feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.UpEventHelper

/** The topic module under a news detail. Its show is reported once per bind. */
class TopicHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var reported = false

    fun reportShow() {
        if (!reported) {
            reported = true
            UpEventHelper.logEvent("Topic_Show", "From", "NewsDetail")
        }
    }

    /** Exposure source of the topic module (arg1/arg2 of NewsExposureTracker's message). */
    var sourceType = 0
    var sourceId = 0
}
