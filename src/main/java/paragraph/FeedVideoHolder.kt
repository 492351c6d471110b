package paragraph

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The short-video module among the recommended news under an article. */
class FeedVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
