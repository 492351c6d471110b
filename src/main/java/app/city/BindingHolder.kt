/*
 * Wraps a TextItemBinding as a RecyclerView holder rooted at rootLayout.
 */
package app.city

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextItemBinding

class BindingHolder(val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)
