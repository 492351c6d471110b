/*
 * Shows a list of NewsTopCategory entries as inflated TextView rows, each held by a
 * TopCategoryAdapter holder. A full bind sets the row's text, a debounced click listener, and a
 * selected or highlighted state chosen from displayMode and position. A partial bind with an Int
 * payload only flips the selected or highlight state, so a caller can refresh that state without
 * rebinding the text. Both binds cast the holder to TopCategoryAdapter, which is what
 * onCreateViewHolder returns.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding
import app.news.adapter.CategoryClickListener
import app.news.adapter.TopCategoryAdapter
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

class DiscoveryCategoryAdapter(val context: Context,
                               val category: List<NewsTopCategory>,
                               val onClickListener: (Int, NewsTopCategory?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var selectedIndex = 0
	var displayMode = 0

	val VIEW_TYPE_CHECKED = 1
	val VIEW_TYPE_UNCHECKED = 2
	val PAYLOAD_CHECK_STATE = 4

	/**
	 * 不带payloads时调用
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val category = this.category[position]
		val itemHolder = holder as TopCategoryAdapter
		// In mode 0, row 0 is selected, row 1 is highlighted with its selected state left
		// untouched, and later rows are unselected. Any other mode unselects every row.
		if (displayMode == 0) {
			when (position) {
				0 -> {
					itemHolder.setSelectedState(true)
				}
				1 -> {
					itemHolder.setHighlightState(true)
				}
				else -> {
					itemHolder.setSelectedState(false)
				}
			}
		} else {
			itemHolder.setSelectedState(false)
		}

		itemHolder.binding.root.text = category.name

		itemHolder.binding.root.setOnDebouncedClickListener(
				CategoryClickListener(itemHolder, position, category)
		)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val itemView = LayoutInflater.from(parent.context).inflate(
				R.layout.item_discovery_category, parent, false
		) as TextView
		val binding = SingleTextBinding(itemView)
		return TopCategoryAdapter(context, binding, onClickListener)
	}

	/**
	 * 带payloads时调用
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
	                              position: Int,
	                              payloads: MutableList<Any>) {
		val itemHolder = holder as TopCategoryAdapter
		if (payloads.isNotEmpty()) {
			if (payloads[0] is Int) {
				// Only the first payload is read. A payload of 0 selects the row and
				// PAYLOAD_CHECK_STATE (4) unselects it. VIEW_TYPE_CHECKED (1) turns highlight on
				// and VIEW_TYPE_UNCHECKED (2) turns it off. Any other Int changes nothing.
				when (payloads[0]) {
					0 -> {
						itemHolder.setSelectedState(true)
					}
					PAYLOAD_CHECK_STATE -> {
						itemHolder.setSelectedState(false)
					}
					VIEW_TYPE_CHECKED -> {
						itemHolder.setHighlightState(true)
					}
					VIEW_TYPE_UNCHECKED -> {
						itemHolder.setHighlightState(false)
					}
				}
			}
		} else {
			// With no payloads, the base implementation falls back to the two-argument bind, so
			// the row is fully rebound.
			super.onBindViewHolder(itemHolder, position, payloads)
		}
	}

	override fun getItemCount(): Int {
		return category.size
	}
}
