package paragraph

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean

/** A paragraph that plays a video or voice inside the article. */
class MediaParagraphHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /** Whether any media paragraph is on screen; set by the detail page as it scrolls. */
        val visible = AtomicBoolean(false)
    }
}
