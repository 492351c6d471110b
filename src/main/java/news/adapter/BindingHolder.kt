/*
 * RecyclerView holder that wraps any ViewBinding, using its root as the item view.
 */
package news.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.SimpleItemBinding

class BindingHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
