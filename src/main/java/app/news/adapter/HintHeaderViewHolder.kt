package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Header row that only shows its layout; it has nothing to bind.
 */
class HintHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
