/*
 * Row holder that only keeps its PlaceholderBinding; it binds no data.
 */
package app.election.detail

import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceholderBinding

class PlaceholderViewHolder(val binding: PlaceholderBinding) : RecyclerView.ViewHolder(binding.root)
