package news.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleItemBinding

/**
 * Keeps only the root view, so the binding itself isn't retained.
 */
class BindingHolder(binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.root)
