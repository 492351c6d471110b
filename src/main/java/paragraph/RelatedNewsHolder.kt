package paragraph

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.UpEventHelper

/** The related-news module under an article. Its show is reported once per bind. */
class RelatedNewsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var reported = false

    fun reportShow() {
        if (!reported) {
            reported = true
            UpEventHelper.logEvent("Related_News_Show", "From", "NewsDetail")
        }
    }
}
