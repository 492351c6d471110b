/*
 * Holds a SimpleTextBinding2 and hands its root view to RecyclerView.
 */
package ui.local.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleTextBinding2

class LocalBindingViewHolder(val binding: SimpleTextBinding2) :
    RecyclerView.ViewHolder(binding.root)
