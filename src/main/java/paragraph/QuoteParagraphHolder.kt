package paragraph

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A quoted passage of the article. */
class QuoteParagraphHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
