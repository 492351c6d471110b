/*
 * RecyclerView holder wrapping a LinearRootBinding's root layout; the binding itself is not kept.
 */
package notice

import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearRootBinding

class BindingViewHolder(binding: LinearRootBinding) : RecyclerView.ViewHolder(binding.rootLayout)
