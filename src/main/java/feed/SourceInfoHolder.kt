package feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row naming the source of a news detail; part of the article, not a recommend module. */
class SourceInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
